/*
 * Checks the home tab's two job lists, latest and remote, along with row binding, paging,
 * favourites and the apply button. pages() starts MainActivity and waits until both pager
 * fragments show rows. Most tests then read rows through ServerTest helpers, or rebind view
 * holders by hand to prove each bind sets every field.
 */
package canada.job.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.JobItemBinding;
import app.jobsearch.ui.SavedJobsFragment;
import app.ui.adapter.JobAdapter;

import canada.job.search.fragment.JobListFragment;
import canada.job.search.fragment.JobListPagerFragment;
import canada.job.search.fragment.SearchFragment;
import canada.job.search.model.joblist.JobDetail;
import canada.job.search.views.AppPref;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeTabTest extends ServerTest {

    /**
     * A raw cast: the search screen's children are taken to be the two pagers, latest first, then
     * remote.
     */
    private List<JobListPagerFragment> pages() {
        startMain();
        SearchFragment search = (SearchFragment) top();
        List<JobListPagerFragment> pages = (List) search.getChildFragmentManager().getFragments();
        waitFor(() -> !titles(pages.get(0).binding.itemList).isEmpty() && !titles(pages.get(1).binding.itemList).isEmpty());
        return pages;
    }

    @Test
    public void latestRowsShowTheJobThenPageOnScrollAndReloadOnPull() throws Exception {
        JobListPagerFragment latest = pages().get(0);
        RecyclerView list = latest.binding.itemList;
        JobItemBinding row = row(list, 0);
        assertEquals("Registered Nurse", text(row.title));
        // The age depends on the current clock, so only its form is checked.
        assertTrue(text(row.date).matches("\\d+ days ago"));
        assertEquals("48.75 per HOUR", text(row.salary));
        assertEquals("FULL_TIME", text(row.employmentType));

        // A page that fails to come is asked for again at the next scroll.
        offline(() -> {
            list.scrollBy(0, 100000);
            waitFor(() -> latest.binding.loadingBar.getVisibility() == View.GONE);
        });
        // A small upward scroll so that the next scroll is a fresh downward one reaching the end.
        list.scrollBy(0, -300);
        // Two pages follow the first five, giving ten and then twelve jobs. idle lets each page
        // settle before the next scroll.
        for (int size : new int[]{10, 12}) {
            list.scrollBy(0, 100000);
            waitFor(() -> titles(list).size() == size);
            idle();
        }
        list.scrollBy(0, 100000);
        waitFor(() -> latest.binding.loadingBar.getVisibility() == View.GONE);
        // The empty page past the end stops paging: scrolling down again asks for nothing.
        list.scrollBy(0, -300);
        list.scrollBy(0, 100000);
        // The bar stays hidden and the count stays at twelve, so no request went out.
        assertEquals(View.GONE, latest.binding.loadingBar.getVisibility());
        assertEquals(12, titles(list).size());

        // Back at the top so the pull can start a refresh, which reloads only the first page of
        // five.
        list.scrollBy(0, -100000);
        pull(latest.binding.refreshLayout);
        waitFor(() -> titles(list).size() == 5);
        // The refresh starts the paging over.
        list.scrollBy(0, 100000);
        waitFor(() -> titles(list).size() == 10);
    }

    @Test
    public void remoteJobsListTheWorkFromHomeJobs() {
        assertEquals(Arrays.asList("Java Developer", "Customer Support Agent", "Data Analyst", "Medical Office Assistant"),
                titles(pages().get(1).binding.itemList));
    }

    @Test
    public void adSlotsHideAndAFavouriteIsSavedAndShownAgainAndApplyOpensTheJob() {
        RecyclerView list = pages().get(0).binding.itemList;
        // Ad slots follow the 1st and 4th job; the ads stand-in never fills, so they hide.
        assertEquals(0, list.getAdapter().getItemViewType(1));
        assertEquals(0, list.getAdapter().getItemViewType(5));
        assertEquals(View.GONE, list.findViewHolderForAdapterPosition(1).itemView.getVisibility());

        JobItemBinding row = row(list, 0);
        row.favorite.performClick();
        // The favourite is stored in AppPref under the id registered-nurse-toronto.
        assertTrue(AppPref.getInstance(main).isFavorite("registered-nurse-toronto"));
        // Rebinding every row proves the star is read from the stored favourite rather than kept
        // from the view's earlier state.
        list.getAdapter().notifyDataSetChanged();
        idle();
        JobItemBinding rebound = row(list, 0);
        assertTrue(rebound.favorite.isFavorite());
        rebound.favorite.performClick();
        assertFalse(AppPref.getInstance(main).isFavorite("registered-nurse-toronto"));

        rebound.apply.performClick();
        Intent page = shadowOf(main).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), page.getComponent().getClassName());
        // Apply opens WebActivity with that job's own URL.
        assertEquals("https://vacancies.example/registered-nurse-toronto", page.getStringExtra("notification_action_url"));
    }

    @Test
    public void aReusedRowShowsOnlyItsOwnJobsSalaryAndType() {
        startMain();
        ((SearchFragment) top()).binding.thirdText.performClick();
        RecyclerView list = ((JobListFragment) top()).binding.itemList;
        waitFor(() -> titles(list).size() == 4);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(0);
        JobItemBinding row = ((JobAdapter.JobHolder) holder).binding;
        // Position 4 is "Cook", a job with neither salary nor type.
        list.getAdapter().bindViewHolder(holder, 4);
        assertEquals("Cook", text(row.title));
        assertEquals("", text(row.salary));
        assertEquals(View.GONE, row.employmentContainer.getVisibility());
        list.getAdapter().bindViewHolder(holder, 0);
        assertEquals("19.50 per HOUR", text(row.salary));
        assertEquals(View.VISIBLE, row.employmentContainer.getVisibility());
        assertEquals("FULL_TIME", text(row.employmentType));
    }

    @Test
    public void aRowsAgeCountsFromItsUtcPublishTimeInAnyTimeZone() {
        RecyclerView list = pages().get(0).binding.itemList;
        // The first job's publish time is set to two hours ago, written in UTC with a literal Z.
        SimpleDateFormat utc = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        utc.setTimeZone(TimeZone.getTimeZone("UTC"));
        ((JobDetail) ((JobAdapter) list.getAdapter()).jobs.get(0)).setPublishDate(utc.format(new Date(System.currentTimeMillis() - 7200000)));
        TimeZone zone = TimeZone.getDefault();
        // The default zone moves to Toronto only for the bind and is restored in finally. The age
        // must still read 2 hours, not shifted by the zone's offset.
        TimeZone.setDefault(TimeZone.getTimeZone("America/Toronto"));
        try {
            list.getAdapter().bindViewHolder(list.findViewHolderForAdapterPosition(0), 0);
        } finally {
            TimeZone.setDefault(zone);
        }
        assertEquals("2 hours ago", text(row(list, 0).date));
    }

    @Test
    public void aFavouriteDroppedOnTheSavedTabIsNoLongerStarredOnHome() {
        RecyclerView list = pages().get(0).binding.itemList;
        row(list, 0).favorite.performClick();
        // Tab 2 holds the saved jobs. Unstarring there must reach the home list once it shows
        // again.
        tabs().viewPager.setCurrentItem(2);
        idle();
        RecyclerView saved = fragment(main.getSupportFragmentManager(), SavedJobsFragment.class).binding.resultsList;
        row(saved, 0).favorite.performClick();
        tabs().viewPager.setCurrentItem(0);
        idle();
        assertFalse(row(list, 0).favorite.isFavorite());
    }

    @Test
    public void ageTextCountsWholeDaysElseHoursElseMinutes() {
        long minute = 60000, hour = 60 * minute, day = 24 * hour;
        Date start = new Date(0);
        // Whole units only, largest first: 2 days 23 hours reads "2 days", 23 hours 59 minutes
        // reads "23 hours", and 59 minutes 59 seconds reads "59 minutes".
        assertEquals("2 days", AppConfig.formatDuration(start, new Date(2 * day + 23 * hour)));
        assertEquals("23 hours", AppConfig.formatDuration(start, new Date(23 * hour + 59 * minute)));
        assertEquals("59 minutes", AppConfig.formatDuration(start, new Date(59 * minute + 59000)));
    }
}
