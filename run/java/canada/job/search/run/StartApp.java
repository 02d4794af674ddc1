/*
 * Launches the app under Robolectric against a local ListingsServer, follows the splash screen
 * into the main activity, waits for the first two job pages to load, then prints the tab icons,
 * the header and each page's job titles. start() first silences System.out and System.err. It then
 * points AppConfig and ApiClient at the server before any activity exists, builds the launcher
 * activity and lets its posted work run. After that it builds the activity the splash asked for
 * and polls until the pages fill or a deadline passes.
 */
package canada.job.search.run;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.databinding.ActivityMainBinding;
import app.jobsearch.ui.HomeFragment;
import app.ui.adapter.JobAdapter;

import canada.job.search.AppConfig;
import canada.job.search.fragment.JobListPagerFragment;
import canada.job.search.fragment.SearchFragment;
import canada.job.search.model.joblist.JobDetail;

import com.google.android.material.tabs.TabLayout;

import java.io.OutputStream;
import java.io.PrintStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import network.ApiClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import res.ViewIds;

import standin.ListingsServer;

/**
 * Starts the app as Android would, under Robolectric (its host here): the stand-in server, the
 * manifest's launcher activity and the splash's hand-over to the next screen; then prints what the
 * first screen shows. Run by the README's start command; it is not one of the tests.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    /** The report goes here; the app's own logging is left out of it. */
    private final PrintStream out = System.out;

    @Test
    public void start() throws Exception {
        // Both streams go to a sink before anything else runs, so app logging is dropped. The
        // field out was captured when this object was built, before the swap, so the report still
        // reaches the real console.
        PrintStream quiet = new PrintStream(OutputStream.nullOutputStream());
        System.setOut(quiet);
        System.setErr(quiet);
        ListingsServer server = ListingsServer.start();
        // Both URLs are set before any activity is built, so every screen started below talks to
        // this server. The base URL gets "/app_web" appended; the listings URL is the bare server
        // address.
        AppConfig.baseUrl = server.url() + "/app_web";
        ApiClient.listingsUrl = server.url();
        out.println("Stand-in server: " + server.url());

        // The intent is resolved from the manifest's launcher entry, the same one a tap on the app
        // icon would use.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity splash = start(launch);
        out.println("Launched " + splash.getClass().getSimpleName());
        // Advances the main looper by two seconds of virtual time, so work the splash posted with
        // a delay of up to two seconds, such as its hand-over, runs now.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Robolectric only records the intent the splash passed to startActivity, so that activity
        // is built here explicitly through the same start(Intent) path.
        FragmentActivity main = (FragmentActivity) start(shadowOf(splash).getNextStartedActivity());
        out.println("Handed over to " + main.getClass().getSimpleName());

        // Assumes the home fragment is first in main's manager and the search fragment is home's
        // first child. Any other order throws ClassCastException.
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().getFragments().get(0);
        SearchFragment search = (SearchFragment) home.getChildFragmentManager().getFragments().get(0);
        List<Fragment> pages = search.getChildFragmentManager().getFragments();
        // Polls for at most 15 seconds of wall time. Each round idles the main looper and sleeps
        // 20 ms, so network results from other threads get delivered. The loop stops once both of
        // the first two pages list a title. On timeout, printing goes on with whatever has loaded.
        // Fewer than two pages throws IndexOutOfBoundsException.
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end && (titles(pages.get(0)).isEmpty() || titles(pages.get(1)).isEmpty())) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(20);
        }

        // The content frame's first child is activity_main's root, and DataBindingUtil returns the
        // binding attached to it.
        ActivityMainBinding binding = DataBindingUtil.getBinding(((ViewGroup) main.findViewById(android.R.id.content)).getChildAt(0));
        TabLayout tabs = binding.tabLayout;
        StringBuilder icons = new StringBuilder();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            ImageView icon = tabs.getTabAt(i).getCustomView().findViewById(ViewIds.tabIcon);
            // The drawable's shadow gives the resource id the icon was created from. Its entry
            // name is printed, and names after the first are preceded by ", ".
            int resId = shadowOf(icon.getDrawable()).getCreatedFromResId();
            icons.append(i == 0 ? "" : ", ").append(main.getResources().getResourceEntryName(resId));
        }
        out.println("Tabs (" + tabs.getTabCount() + "): " + icons);
        out.println("Header: " + home.binding.titleText.getText());
        for (int i = 0; i < pages.size(); i++) {
            // Page labels come from the search fragment's own tab row, which is indexed like
            // pages.
            out.println(search.binding.tabLayout.getTabAt(i).getText() + ":");
            for (String title : titles(pages.get(i))) {
                out.println("  - " + title);
            }
        }
        server.stop();
        // Only stdout is given back; System.err stays on the sink.
        System.setOut(out);
    }

    /**
     * Loads the class named in the intent's component and runs it through Robolectric's setup
     * (create, start, resume, visible), so its views and fragments exist on return. A class that
     * is not an Activity fails in asSubclass.
     */
    private static Activity start(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The job titles a job page's list holds, ad slots left out. */
    private static List<String> titles(Fragment page) {
        // Assumes every page is a JobListPagerFragment whose list adapter is a JobAdapter, and
        // that every item in adapter.jobs is a JobDetail. An adapter with no jobs yields an empty
        // list, which keeps start() polling.
        JobAdapter adapter = (JobAdapter) ((JobListPagerFragment) page).binding.itemList.getAdapter();
        List<String> titles = new ArrayList<>();
        for (Object item : adapter.jobs) {
            if (!((JobDetail) item).isNativead()) {
                titles.add(((JobDetail) item).getTitle());
            }
        }
        return titles;
    }
}
