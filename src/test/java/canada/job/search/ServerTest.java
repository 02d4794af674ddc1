/*
 * Base for the Robolectric tests: one listings server per test class, the app's two base URLs
 * pointed at it before each test, and helpers that drive screens from outside. launch records
 * every activity controller it builds, newest first, so recreate can find one and closeActivities
 * can pause, stop and destroy them all after each test. Waiting happens on the main looper:
 * waitFor idles it in 10 ms steps for up to ten seconds, and idle advances it 200 ms. The other
 * helpers reach into bindings, search bar children, adapters and platform shadows to type,
 * confirm, read and answer as a user or the system would.
 */
package canada.job.search;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.databinding.ActivityMainBinding;
import app.databinding.JobItemBinding;
import app.jobsearch.ui.HomeFragment;
import app.ui.adapter.JobAdapter;

import canada.job.search.activity.MainActivity;
import canada.job.search.model.joblist.JobDetail;
import canada.job.search.utils.materialsearchbar.MaterialSearchBar;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import network.ApiClient;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import res.ViewIds;

import standin.ListingsServer;

/**
 * Runs the stand-in server for a test class, points the app at it, and drives the app's screens.
 */
public abstract class ServerTest {
    /**
     * Static because the class-level hooks start and stop it once for all tests in a class.
     */
    protected static ListingsServer server;
    /**
     * Set by startMain; tests that launch another main screen assign it again.
     */
    protected MainActivity main;
    /**
     * Newest controller first, so teardown closes activities in reverse start order.
     */
    private final List<ActivityController<?>> started = new ArrayList<>();

    @BeforeClass
    public static void startServer() throws IOException {
        server = ListingsServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void pointAppAtServer() {
        // Reset before every test so a URL changed by offline or a test never leaks; the app's web
        // pages come from a path on the same server.
        AppConfig.baseUrl = server.url() + "/app_web";
        ApiClient.listingsUrl = server.url();
    }

    /** Runs the steps while the listings server can't be reached. */
    public static void offline(Runnable steps) {
        // The finally block restores the server URL even when a step fails an assertion, so later
        // steps still reach the server.
        ApiClient.listingsUrl = "http://localhost:1";
        try {
            steps.run();
        } finally {
            ApiClient.listingsUrl = server.url();
        }
    }

    /** Runs the main looper, where answers arrive, until the condition holds. */
    public static void waitFor(BooleanSupplier condition) {
        // Ten seconds of wall-clock time; the looper's own clock advances separately in the loop.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            // Each pass moves the paused main looper's clock 10 ms, running posted tasks and
            // delayed ones that come due.
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(10));
        }
    }

    public static void idle() {
        // Advancing 200 ms runs tasks posted with short delays too, not only those due now.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(200));
    }

    /** Starts an activity as Android would; it is closed after the test. */
    protected <T extends Activity> T launch(Class<T> type, Intent intent) {
        // setup runs create, start, post-create, resume and visible, as a normal launch would.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        // Added at the front so closeActivities ends the newest activity first.
        started.add(0, controller);
        idle();
        return controller.get();
    }

    /** Rebuilds a started activity as the system does for a change it doesn't handle, or after its process died. */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> T recreate(T activity) {
        for (ActivityController<?> controller : started) {
            if (controller.get() == activity) {
                // The controller stays the same but get then returns the rebuilt instance, which
                // is why the lookup compares the old instance and the return reads get again.
                controller.recreate();
                idle();
                return (T) controller.get();
            }
        }
        throw new AssertionError("not started here");
    }

    @After
    public void closeActivities() {
        for (ActivityController<?> controller : started) {
            // Each activity is taken through pause, stop and destroy so its fragments and
            // callbacks end within the test.
            controller.pause().stop().destroy();
        }
        idle();
    }

    protected MainActivity startMain() {
        main = launch(MainActivity.class, null);
        return main;
    }

    /** The main screen's pager and tabs. */
    protected ActivityMainBinding tabs() {
        // The binding is found on the first child of the content view, the root the main layout
        // inflates.
        return DataBindingUtil.getBinding(((ViewGroup) main.findViewById(android.R.id.content)).getChildAt(0));
    }

    protected HomeFragment home() {
        return fragment(main.getSupportFragmentManager(), HomeFragment.class);
    }

    /** The screen on top of the home tab. */
    protected Fragment top() {
        idle();
        // Idles first so pending fragment transactions have committed before the container is
        // read.
        return home().getChildFragmentManager().findFragmentById(ViewIds.fragmentContainer);
    }

    /**
     * Returns the first fragment of that type, or null when none is attached, so callers reading
     * its binding need it present.
     */
    public static <T> T fragment(FragmentManager manager, Class<T> type) {
        for (Fragment fragment : manager.getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        return null;
    }

    public static EditText field(MaterialSearchBar bar) {
        // Depends on the bar's inner layout: its first child group holds the edit text at index 0.
        return (EditText) ((ViewGroup) bar.getChildAt(0)).getChildAt(0);
    }

    public static void type(MaterialSearchBar bar, String text) {
        field(bar).setText(text);
    }

    public static void confirm(MaterialSearchBar bar) {
        // Fires the editor action as the keyboard's search key would, which is what the bar reacts
        // to.
        field(bar).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    public static List<String> suggestions(MaterialSearchBar bar) {
        // Suggestion rows sit in the bar's second child, each read as a TextView.
        ViewGroup rows = (ViewGroup) bar.getChildAt(1);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            texts.add(((TextView) rows.getChildAt(i)).getText().toString());
        }
        return texts;
    }

    /** The job titles a list holds, ad slots left out. */
    public static List<String> titles(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        // Reads the adapter's list rather than the views, so rows scrolled off screen count too;
        // entries flagged by isNativead are skipped.
        for (Object item : ((JobAdapter) list.getAdapter()).jobs) {
            if (!((JobDetail) item).isNativead()) {
                titles.add(((JobDetail) item).getTitle());
            }
        }
        return titles;
    }

    /** A pull to refresh, as the layout reports it to its listener. */
    public static void pull(SwipeRefreshLayout layout) throws ReflectiveOperationException {
        // The listener is private and setRefreshing(true) doesn't call it, so it is fetched by
        // reflection and invoked, as a user's swipe would.
        java.lang.reflect.Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        layout.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
    }

    /** Answers the next permission question the activity put to the platform, as its dialog would. */
    public static void answer(Activity activity, int result) {
        ShadowActivity.IntentForResult asked;
        // Other activities started for result are skipped until the permission request intent is
        // found.
        do {
            asked = shadowOf(activity).getNextStartedActivityForResult();
        } while (!"android.content.pm.action.REQUEST_PERMISSIONS".equals(asked.intent.getAction()));
        String[] names = asked.intent.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
        // Every requested permission gets the same answer; for example, two names answered with
        // PERMISSION_DENIED give results of minus one and minus one.
        int[] results = new int[names.length];
        Arrays.fill(results, result);
        if (result == PackageManager.PERMISSION_GRANTED) {
            // Only a grant changes the shadow's permissions, so later permission checks agree with
            // the answer.
            shadowOf(activity.getApplication()).grantPermissions(names);
        }
        // Dispatches the result under the key the activity's permission launcher uses, with names
        // and results as the platform dialog returns them.
        shadowOf(activity).internalCallDispatchActivityResult("@android:requestPermissions:", asked.requestCode, Activity.RESULT_OK,
                new Intent().putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", names)
                        .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results));
        idle();
    }

    /** Leaves only a browser on the device, for this link. */
    public static void onlyBrowserFor(Activity activity, String url) {
        // With checkActivities on, starting an intent that nothing resolves throws
        // ActivityNotFoundException, so only links the browser entry matches can open.
        shadowOf(activity.getApplication()).checkActivities(true);
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(url)), browser);
    }

    /** The job row a list shows at a position on screen. */
    public static JobItemBinding row(RecyclerView list, int position) {
        // getChildAt counts laid-out children, so position means the row on screen, not the
        // adapter position.
        return DataBindingUtil.getBinding(list.getChildAt(position));
    }

    /** What a view draws: its real colours under GraphicsMode NATIVE. */
    public static Bitmap draw(View view) {
        // Sized to the view; under other graphics modes the drawn pixels are not real colours.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    public static String text(View view) {
        // Casts to TextView, so only views of that kind can be read this way.
        return ((TextView) view).getText().toString();
    }
}
