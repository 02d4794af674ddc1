/*
 * Exercises the title search flow of the home tab against the listings server. A search starts on
 * SearchFragment, where typing fills suggestions and confirming puts SearchJobListFragment on top;
 * the search helper waits until its shimmer is hidden and the list has rows. The results screen's
 * spinners and its title and location panels then narrow or rerun the query, and the tests compare
 * the listed titles.
 */
package canada.job.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import app.databinding.FilterBinding;

import canada.job.search.fragment.SearchFragment;
import canada.job.search.fragment.SearchJobListFragment;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SearchTest extends ServerTest {

    /** Searches from the search screen and returns the results screen. */
    private FilterBinding search(String title) {
        startMain();
        SearchFragment search = (SearchFragment) top();
        // The tab container is clicked first to show the search layout before anything is typed.
        search.binding.tabContainer.performClick();
        type(search.binding.searchBar, title);
        confirm(search.binding.searchBar);
        FilterBinding results = ((SearchJobListFragment) top()).binding;
        // Both conditions are awaited so the spinners later act on a loaded, non-empty list.
        waitFor(() -> results.shimmerLayout.getVisibility() == View.GONE && results.resultsList.getAdapter().getItemCount() > 0);
        return results;
    }

    @Test
    public void typingSuggestsTitlesAndConfirmingShowsOnlyTheMatchingJobs() {
        startMain();
        SearchFragment search = (SearchFragment) top();
        search.binding.tabContainer.performClick();
        assertEquals(View.VISIBLE, search.binding.rootLayout.getVisibility());
        type(search.binding.searchBar, "nurse");
        // Suggestions come from the server after typing, so their count is waited for before the
        // order is checked.
        waitFor(() -> suggestions(search.binding.searchBar).size() == 2);
        assertEquals(Arrays.asList("Registered Nurse", "Licensed Practical Nurse"), suggestions(search.binding.searchBar));

        confirm(search.binding.searchBar);
        assertEquals("nurse", text(search.binding.titleText));
        // Confirming hides the search layout and puts the results screen on top, with the raw
        // query as its title.
        assertEquals(View.GONE, search.binding.rootLayout.getVisibility());
        FilterBinding results = ((SearchJobListFragment) top()).binding;
        waitFor(() -> titles(results.resultsList).size() == 2);
        assertEquals(Arrays.asList("Registered Nurse", "Licensed Practical Nurse"), titles(results.resultsList));
        // The home header title changes to the results screen's heading too.
        assertEquals("JobList", text(home().binding.titleText));
    }

    @Test
    public void confirmingEmptyTextAsksForText() {
        startMain();
        SearchFragment search = (SearchFragment) top();
        confirm(search.binding.searchBar);
        assertEquals("Please Enter Search Text", ShadowToast.getTextOfLatestToast());
        // On empty text the search screen stays on top; no results screen is pushed.
        assertTrue(top() instanceof SearchFragment);
    }

    @Test
    public void eachSpinnerNarrowsTheResultsAndNoMatchShowsTheEmptyView() {
        // A one-letter query matches widely, so each spinner has rows to narrow.
        FilterBinding results = search("a");
        // Spinner positions index the adapter entries, so these expected lists depend on the order
        // the screen fills them.
        results.locationSpinner.setSelection(2);
        waitFor(() -> titles(results.resultsList).equals(Arrays.asList("Java Developer", "Customer Support Agent", "Data Analyst", "Medical Office Assistant")));
        results.sortSpinner.setSelection(3);
        // Sort position 3 on top of the location choice leaves a single job.
        waitFor(() -> titles(results.resultsList).equals(Arrays.asList("Customer Support Agent")));
        results.categorySpinner.setSelection(2);
        // Category position 2 on top of the other two matches nothing, so the empty view shows.
        waitFor(() -> results.emptyText.getVisibility() == View.VISIBLE);
        assertTrue(titles(results.resultsList).isEmpty());
    }

    @Test
    public void titleAndLocationPanelsSuggestAndRunTheSearchAgain() {
        FilterBinding results = search("cook");
        // Both cook jobs are listed in the order the server returns them.
        assertEquals(Arrays.asList("Line Cook", "Cook"), titles(results.resultsList));

        results.secondContainer.performClick();
        assertEquals(View.VISIBLE, results.bottomPanel.getVisibility());
        type(results.secondarySearchBar, "kelowna");
        waitFor(() -> suggestions(results.secondarySearchBar).equals(Arrays.asList("Kelowna, British Columbia")));
        // Confirming the location bar closes the bottom panel, puts the location in the start
        // label and reruns the search with it.
        confirm(results.secondarySearchBar);
        assertEquals(View.GONE, results.bottomPanel.getVisibility());
        assertEquals("kelowna", text(results.startLabel));
        waitFor(() -> titles(results.resultsList).equals(Arrays.asList("Cook")));

        results.firstContainer.performClick();
        assertEquals(View.VISIBLE, results.topPanel.getVisibility());
        type(results.primarySearchBar, "nurse");
        waitFor(() -> suggestions(results.primarySearchBar).size() == 2);
        confirm(results.primarySearchBar);
        assertEquals("nurse", text(results.titleText));
        // Two nurse titles are suggested, yet the rerun search is empty while the kelowna location
        // is still set.
        waitFor(() -> results.emptyText.getVisibility() == View.VISIBLE);
    }
}
