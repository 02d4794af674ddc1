/*
 * Covers saved jobs and the dark mode setting on top of ServerTest's main screen helpers.
 * Favourites are starred in the Latest Jobs list, read back on the Saved tab, kept across a new
 * start and removed with a pull to refresh. The dark mode tests render the window natively and
 * read pixel colours to check that the new theme shows at once, and that the mode ThemeStore keeps
 * is put in force again when the application is created anew.
 */
package canada.job.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.JobDetailBinding;
import app.databinding.ResultsBinding;
import app.databinding.SettingsBinding;
import app.jobsearch.ui.JobDetailFragment;
import app.jobsearch.ui.SavedJobsFragment;
import app.jobsearch.ui.SettingsFragment;

import canada.job.search.activity.JobDetailActivity;
import canada.job.search.activity.MainActivity;
import canada.job.search.fragment.SearchFragment;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import res.ThemeMode;

import util.ThemeStore;

@RunWith(RobolectricTestRunner.class)
public class SavedAndSettingsTest extends ServerTest {

    /** The home tab's Latest Jobs list. */
    private RecyclerView latest() {
        // The list is found in the first child fragment of the search screen on top of home, so it
        // depends on that child order.
        return ((SearchFragment) top()).getChildFragmentManager().getFragments().get(0).getView().findViewById(res.ViewIds.resultsList);
    }

    /** The colour of "Job" in the home header's title. */
    private int titleJobColour() {
        Spanned title = (Spanned) home().binding.titleText.getText();
        // The title must be a Spanned with a ForegroundColorSpan over characters 6 to 9; the first
        // span found there gives the colour.
        return title.getSpans(6, 9, ForegroundColorSpan.class)[0].getForegroundColor();
    }

    @Test
    public void favouritesShowInSavedJobsWhenItsTabIsSelectedAndStayAcrossRestarts() throws Exception {
        startMain();
        RecyclerView latest = latest();
        waitFor(() -> !titles(latest).isEmpty());
        // Rows 0 and 2 are picked by on-screen position, so the saved tab is expected to list
        // those two jobs in that order.
        row(latest, 0).favorite.performClick();
        row(latest, 2).favorite.performClick();

        // Item 2 is the saved tab; its fragment is looked up after the switch so the binding
        // belongs to the shown page.
        tabs().viewPager.setCurrentItem(2);
        ResultsBinding saved = fragment(main.getSupportFragmentManager(), SavedJobsFragment.class).binding;
        assertEquals("2 saved jobs", text(saved.countText));
        assertEquals(Arrays.asList("Registered Nurse", "Java Developer"), titles(saved.resultsList));

        // A second startMain checks that the favourites are read back by a new activity instance,
        // not just kept in memory.
        startMain();
        tabs().viewPager.setCurrentItem(2);
        idle();
        ResultsBinding again = fragment(main.getSupportFragmentManager(), SavedJobsFragment.class).binding;
        assertEquals(Arrays.asList("Registered Nurse", "Java Developer"), titles(again.resultsList));
        row(again.resultsList, 0).favorite.performClick();
        // The list is checked only after a pull to refresh, which reloads it and drops the
        // unstarred job.
        pull(again.resultsRefreshLayout);
        assertEquals(Collections.singletonList("Java Developer"), titles(again.resultsList));
        // Lets the reload settle before row 0, now the remaining job, is unstarred.
        idle();
        row(again.resultsList, 0).favorite.performClick();
        pull(again.resultsRefreshLayout);
        // With no favourites left the count reads zero and the empty text shows.
        assertEquals("0 saved jobs", text(again.countText));
        assertEquals(View.VISIBLE, again.emptyText.getVisibility());
    }

    private SettingsBinding settings() {
        return fragment(main.getSupportFragmentManager(), SettingsFragment.class).binding;
    }

    /** Switches dark mode on the Settings tab and goes on in the main screen that the switch starts. */
    private void switchDarkMode() {
        // The switch ends main and starts a new MainActivity; the assertion checks the finish,
        // then the started intent is launched so the test goes on in the new screen.
        settings().toggleSwitch.performClick();
        assertTrue(main.isFinishing());
        // launch records the new controller so it is also closed after the test.
        main = launch(MainActivity.class, shadowOf(main).getNextStartedActivity());
    }

    /** What the window shows within a view's bounds. */
    private static Bitmap shownIn(Activity activity, View view) {
        int[] at = new int[2];
        // The offset is taken in window coordinates, matching the decor view that draw renders, so
        // the crop lines up with the view.
        view.getLocationInWindow(at);
        return Bitmap.createBitmap(draw(activity.getWindow().getDecorView()), at[0], at[1], view.getWidth(), view.getHeight());
    }

    /** The red part (0 to 255) of what the window shows at a view's lower left corner. */
    private static int shownAt(Activity activity, View view) {
        // The pixel two in from the left and two up from the bottom keeps clear of the edge.
        return Color.red(shownIn(activity, view).getPixel(2, view.getHeight() - 2));
    }

    /** How far apart in brightness the darkest and the lightest that the window shows within a view are. */
    private static int contrast(Activity activity, View view) {
        Bitmap shown = shownIn(activity, view);
        // Starting least at 255 and most at 0 means a view of one flat colour gives 0.
        int least = 255, most = 0;
        for (int x = 0; x < shown.getWidth(); x++) {
            for (int y = 0; y < shown.getHeight(); y++) {
                least = Math.min(least, Color.red(shown.getPixel(x, y)));
                most = Math.max(most, Color.red(shown.getPixel(x, y)));
            }
        }
        // For example, reds running from 20 to 230 give 210, above the 128 the star tests require.
        return most - least;
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theDarkModeSwitchShowsTheNewLookAtOnceOnTheSettingsTab() {
        startMain();
        tabs().viewPager.setCurrentItem(3);
        switchDarkMode();
        // The settings tab stays selected after the restart rather than the pager going back to
        // its first page.
        assertEquals(3, tabs().viewPager.getCurrentItem());
        // A red value under 64 at the root's corner means a dark background, and over 192 a light
        // one.
        assertTrue(shownAt(main, settings().getRoot()) < 64);
        assertTrue(Color.red(settings().labelOne.getCurrentTextColor()) > 192);
        // The title's word turns white in dark mode and black in the light look.
        assertEquals(0xFFFFFFFF, titleJobColour());

        switchDarkMode();
        assertEquals(3, tabs().viewPager.getCurrentItem());
        assertTrue(shownAt(main, settings().getRoot()) > 192);
        assertTrue(Color.red(settings().labelOne.getCurrentTextColor()) < 64);
        assertEquals(0xFF000000, titleJobColour());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void favouriteStarsStandOutInTheDarkLook() {
        // The mode is stored before start, so the first main screen already comes up dark.
        ThemeStore.setMode(RuntimeEnvironment.getApplication(), ThemeMode.DARK);
        startMain();
        RecyclerView latest = latest();
        waitFor(() -> !titles(latest).isEmpty());
        idle();
        // The star must differ from its surroundings by more than 128 in red both in a list row
        // and on the detail screen.
        assertTrue(contrast(main, row(latest, 0).favorite) > 128);

        // The detail page is launched beside main, and both are closed after the test.
        JobDetailActivity page = launch(JobDetailActivity.class, new Intent().putExtra("notification_action_url", "line-cook-vancouver"));
        JobDetailBinding detail = fragment(page.getSupportFragmentManager(), JobDetailFragment.class).binding;
        waitFor(() -> detail.shimmerLayout.getVisibility() == View.GONE);
        idle();
        assertTrue(contrast(page, detail.favoriteButton) > 128);
    }

    @Test
    public void darkModeIsStoredAppliedAndInForceAtTheNextStart() {
        startMain();
        assertEquals(0xFF000000, titleJobColour());
        tabs().viewPager.setCurrentItem(3);
        fragment(main.getSupportFragmentManager(), SettingsFragment.class).binding.toggleSwitch.performClick();
        // The switch puts night mode in force at once through AppCompatDelegate's default.
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());

        // A fresh start: the app puts the stored mode in force, and the header follows it.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        main.getApplication().onCreate();
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        startMain();
        assertEquals(0xFFFFFFFF, titleJobColour());
        // The switch itself comes up checked at the new start, not only the theme.
        assertSame(Boolean.TRUE, fragment(main.getSupportFragmentManager(), SettingsFragment.class).binding.toggleSwitch.isChecked());
    }
}
