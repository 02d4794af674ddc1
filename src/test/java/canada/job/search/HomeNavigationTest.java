/*
 * Drives the home tab's stack of screens in MainActivity. The search screen's three entries open
 * category, location and LMIA lists, each row opens a paged job list, and the header's title, back
 * button and icon follow each level. Back pops one level at a time, then returns to the first tab,
 * then finishes the activity. The tests rely on ServerTest helpers such as top, home, tabs and
 * waitFor, and on the server's fixed data.
 */
package canada.job.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.ActivityMainBinding;
import app.databinding.FilterBinding;
import app.databinding.HomeBinding;
import app.jobsearch.ui.CategoryFragment;

import canada.job.search.fragment.JobListFragment;
import canada.job.search.fragment.SearchFragment;
import canada.job.search.fragment.SearchJobListFragment;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import res.IconIds;
import res.ViewIds;

@RunWith(RobolectricTestRunner.class)
public class HomeNavigationTest extends ServerTest {

    /**
     * Joins the messageText of each attached row, in order, with ", ". Only laid-out children
     * count, so callers wait on the child count first.
     */
    private static String names(RecyclerView list) {
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.append(i == 0 ? "" : ", ").append(text(list.getChildAt(i).findViewById(res.ViewIds.messageText)));
        }
        return names.toString();
    }

    @Test
    public void categoryOpensItsPagedJobsAndBackReturnsOneLevelAtATime() {
        startMain();
        HomeBinding header = home().binding;
        ((SearchFragment) top()).binding.firstText.performClick();
        CategoryFragment categories = (CategoryFragment) top();
        // Waiting on the child count makes sure all three rows exist before their text is read.
        waitFor(() -> categories.binding.recyclerView.getChildCount() == 3);
        assertEquals("Healthcare, Information Technology, Hospitality", names(categories.binding.recyclerView));
        assertEquals("Category", text(header.titleText));
        assertEquals(View.VISIBLE, header.backButton.getVisibility());
        // The back button's icon follows the level: the category icon here, and the job icon one
        // level deeper.
        assertEquals(IconIds.category, shadowOf(header.backButton.getDrawable()).getCreatedFromResId());

        categories.binding.recyclerView.getChildAt(0).performClick();
        JobListFragment jobs = (JobListFragment) top();
        waitFor(() -> titles(jobs.binding.itemList).size() == 4);
        assertEquals("Healthcare", text(header.titleText));
        assertEquals(IconIds.jobIcon, shadowOf(header.backButton.getDrawable()).getCreatedFromResId());

        // The header button and the system back each pop one level. At the root the app title
        // returns and the button hides, and one more back finishes the activity.
        header.backButton.performClick();
        assertTrue(top() instanceof CategoryFragment);
        assertEquals("Category", text(header.titleText));
        main.onBackPressed();
        assertTrue(top() instanceof SearchFragment);
        assertEquals("CanadaJobSearch", text(header.titleText));
        assertEquals(View.GONE, header.backButton.getVisibility());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void locationListsProvincesWhoseJobsArePagedWithPageN() throws Exception {
        startMain();
        HomeBinding header = home().binding;
        ((SearchFragment) top()).binding.secondText.performClick();
        CategoryFragment provinces = (CategoryFragment) top();
        waitFor(() -> provinces.binding.recyclerView.getChildCount() == 3);
        assertEquals("Ontario, British Columbia, Alberta", names(provinces.binding.recyclerView));
        assertEquals("Location", text(header.titleText));

        provinces.binding.recyclerView.getChildAt(0).performClick();
        JobListFragment jobs = (JobListFragment) top();
        waitFor(() -> titles(jobs.binding.itemList).size() == 5);
        // A page that fails to come is asked for again at the next scroll.
        offline(() -> {
            jobs.binding.itemList.scrollBy(0, 100000);
            waitFor(() -> jobs.binding.loadingBar.getVisibility() == View.GONE);
        });
        // A small upward scroll first, so the next large scroll is again a downward move that
        // reaches the end. That is what triggers a new request.
        jobs.binding.itemList.scrollBy(0, -300);
        jobs.binding.itemList.scrollBy(0, 100000);
        // The second page takes the count from 5 to 7.
        waitFor(() -> titles(jobs.binding.itemList).size() == 7);
        // The scroll after the last page must end with the loading bar hidden.
        jobs.binding.itemList.scrollBy(0, 100000);
        waitFor(() -> jobs.binding.loadingBar.getVisibility() == View.GONE);
        // Past the last page, a pull to refresh (at the top) starts the paging over.
        jobs.binding.itemList.scrollBy(0, -100000);
        pull(jobs.binding.refreshLayout);
        waitFor(() -> titles(jobs.binding.itemList).size() == 5);
        // The refresh ends with the spinner stopped and only the first page's five jobs left.
        assertFalse(jobs.binding.refreshLayout.isRefreshing());
        jobs.binding.itemList.scrollBy(0, 100000);
        // Paging works again after the refresh, reaching seven jobs.
        waitFor(() -> titles(jobs.binding.itemList).size() == 7);
        header.backButton.performClick();
        // Back returns to the very same provinces fragment, not a new one.
        assertTrue(top() == provinces);
        assertEquals("Location", text(header.titleText));
    }

    @Test
    public void aRebuiltMainScreenStartsAgainOnASingleSearchScreen() {
        startMain();
        SearchFragment search = (SearchFragment) top();
        search.binding.firstText.performClick();
        // onJobListSearch is called directly, which stacks a search-result list on top of the
        // category screen.
        home().onJobListSearch("nurse", "");
        assertTrue(top() instanceof SearchJobListFragment);

        // After recreation the stacked screens are gone, and the home tab holds a single child,
        // the search screen.
        main = recreate(main);
        assertEquals(1, home().getChildFragmentManager().getFragments().size());
        assertTrue(top() instanceof SearchFragment);
        // Back on tab 2 first selects tab 0, and only the next back finishes.
        tabs().viewPager.setCurrentItem(2);
        main.onBackPressed();
        idle();
        assertEquals(0, tabs().viewPager.getCurrentItem());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    /** Whether the search screen adds anything to what the home tab's container draws. */
    private boolean searchShows(SearchFragment search) {
        // idle lets pending fragment transactions and layout finish before the first draw.
        idle();
        View container = home().getView().findViewById(ViewIds.fragmentContainer);
        Bitmap with = draw(container);
        search.getView().setVisibility(View.INVISIBLE);
        Bitmap without = draw(container);
        search.getView().setVisibility(View.VISIBLE);
        // Equal bitmaps mean hiding the search view changed nothing, so whatever is stacked above
        // covers it fully.
        return !with.sameAs(without);
    }

    /**
     * Native graphics mode makes draw render real pixels, which the bitmap comparison in
     * searchShows depends on.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void screensStackedOnTheSearchScreenHideIt() {
        startMain();
        SearchFragment search = (SearchFragment) top();
        assertTrue(searchShows(search));
        search.binding.firstText.performClick();
        CategoryFragment categories = (CategoryFragment) top();
        waitFor(() -> categories.binding.recyclerView.getChildCount() == 3);
        assertFalse(searchShows(search));

        categories.binding.recyclerView.getChildAt(0).performClick();
        JobListFragment jobs = (JobListFragment) top();
        waitFor(() -> titles(jobs.binding.itemList).size() == 4);
        assertFalse(searchShows(search));

        main.onBackPressed();
        main.onBackPressed();
        // Two backs bring the search screen to the top again. Typing into the search bar and
        // confirming then stacks the results list.
        search.binding.tabContainer.performClick();
        type(search.binding.searchBar, "nurse");
        confirm(search.binding.searchBar);
        FilterBinding results = ((SearchJobListFragment) top()).binding;
        waitFor(() -> titles(results.resultsList).size() == 2);
        assertFalse(searchShows(search));
    }

    @Test
    public void lmiaListsTheLmiaJobs() {
        startMain();
        ((SearchFragment) top()).binding.thirdText.performClick();
        JobListFragment jobs = (JobListFragment) top();
        waitFor(() -> titles(jobs.binding.itemList).size() == 4);
        // The LMIA list keeps the server's order.
        assertEquals(Arrays.asList("Line Cook", "Food Service Supervisor", "Licensed Practical Nurse", "Cook"), titles(jobs.binding.itemList));
        assertEquals("LMIA Jobs", text(home().binding.titleText));
    }

    @Test
    public void backOnAnotherTabReturnsToHome() {
        startMain();
        ActivityMainBinding binding = tabs();
        // Back from the last of the four tabs selects tab 0, and the activity stays open.
        binding.viewPager.setCurrentItem(3);
        main.onBackPressed();
        assertEquals(0, binding.viewPager.getCurrentItem());
        assertTrue(!main.isFinishing());
    }

    @Test
    public void storeButtonsOpenTheMarketLinkElseTheWebPage() {
        startMain();
        home().binding.calculatorButton.performClick();
        // When a store app can take it, the market link is started directly.
        assertEquals("market://details?id=com.example.calculator", shadowOf(main).getNextStartedActivity().getDataString());

        // With no store app, only a browser handles the link.
        String web = "https://play.google.com/store/apps/details?id=com.example.resumebuilder";
        // onlyBrowserFor leaves only a browser able to handle the web link, so the button falls
        // back to it.
        onlyBrowserFor(main, web);
        home().binding.resumeBuilderButton.performClick();
        assertEquals(web, shadowOf(main).getNextStartedActivity().getDataString());
    }
}
