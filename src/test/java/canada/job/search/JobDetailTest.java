/*
 * Drives the job detail screen against the listings server that ServerTest starts, opening a job
 * by its slug and checking what the fragment binds. Each test goes through open, which launches
 * the activity, finds its JobDetailFragment and waits until the shimmer placeholder is gone, so
 * the bound views hold server data before any assertion reads them. Clicks are then checked
 * through the intents the activity starts and through the favourites AppPref stores.
 */
package canada.job.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import app.databinding.JobDetailBinding;
import app.jobsearch.ui.JobDetailFragment;

import canada.job.search.activity.JobDetailActivity;
import canada.job.search.views.AppPref;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class JobDetailTest extends ServerTest {
    /**
     * Set by the latest open call; a second open replaces it, and tests read started intents from
     * whichever activity it holds.
     */
    private JobDetailActivity activity;

    private JobDetailBinding open(String slug) {
        Intent intent = new Intent().putExtra("notification_action_url", slug);
        activity = launch(JobDetailActivity.class, intent);
        JobDetailBinding detail = fragment(activity.getSupportFragmentManager(), JobDetailFragment.class).binding;
        // The shimmer turning GONE is the signal that the answer has been bound; reading views
        // before then would race the network reply.
        waitFor(() -> detail.shimmerLayout.getVisibility() == View.GONE);
        return detail;
    }

    @Test
    public void aServedJobShowsItsDetailAndCanBeAppliedToSavedAndShared() {
        JobDetailBinding detail = open("line-cook-vancouver");
        assertEquals("Line Cook", text(detail.title));
        assertEquals("Harbour Ember Bistro", text(detail.companyName));
        assertEquals("19.50 per HOUR", text(detail.salaryText));
        // The age is matched by pattern because the day count depends on when the test runs
        // relative to the posting date the server gives.
        assertTrue(text(detail.postedDate).matches("Posted \\d+ days ago"));
        // The description goes into a WebView, so it is checked through the HTML the shadow last
        // received rather than through a text view.
        assertTrue(shadowOf(detail.descriptionWeb).getLastLoadDataWithBaseURL().data.contains("grill and saute stations"));

        detail.applyButton.performClick();
        // getNextStartedActivity takes the intent off the queue, so each click's intent must be
        // read before the next click.
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("https://listings.example/line-cook-vancouver", page.getStringExtra("notification_action_url"));

        detail.favoriteButton.performClick();
        assertEquals("Line Cook", AppPref.getInstance(activity).getFavorites().get(0).getTitle());
        // The saved entry keeps its salary as a string nested in post meta, the same value the
        // salary text shows above.
        assertEquals("19.50", AppPref.getInstance(activity).getFavorites().get(0).getPostMeta().getBaseSalary().getValue().getValue());

        detail.shareContainer.performClick();
        // Sharing goes through a chooser, so the SEND intent is the one wrapped under EXTRA_INTENT
        // in the intent that was started.
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("https://listings.example/line-cook-vancouver", share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void aRebuiltDetailScreenShowsItsJobOnce() {
        open("line-cook-vancouver");
        // Going through the same controller keeps the rebuilt instance in the list that is closed
        // after the test.
        activity = recreate(activity);
        // A single fragment after the rebuild shows the restored fragment is not added a second
        // time.
        assertEquals(1, activity.getSupportFragmentManager().getFragments().size());
        JobDetailBinding detail = fragment(activity.getSupportFragmentManager(), JobDetailFragment.class).binding;
        waitFor(() -> detail.shimmerLayout.getVisibility() == View.GONE);
        assertEquals("Line Cook", text(detail.title));
    }

    @Test
    public void aJobWithoutSalaryShowsNoneAndAnUnknownJobShowsTheEmptyText() {
        JobDetailBinding detail = open("cook-kelowna");
        assertEquals("Cook", text(detail.title));
        // A job with no salary shows an empty string here, not a placeholder.
        assertEquals("", text(detail.salaryText));

        // A second open launches a fresh activity; the first stays in the started list until
        // teardown.
        JobDetailBinding unknown = open("no-such-job");
        assertEquals(View.VISIBLE, unknown.emptyText.getVisibility());
        // For an unknown slug the content scroll view is hidden and only the empty text shows.
        assertEquals(View.GONE, unknown.scrollView.getVisibility());
    }

    @Test
    public void headerButtonsGoBackAndOpenTheStoreLinks() {
        open("cook-kelowna");
        activity.findViewById(res.ViewIds.crsCalculatorButton).performClick();
        // Before activity checking is turned on, Robolectric records any started intent, so the
        // store scheme link is what comes out first.
        assertEquals("market://details?id=crs.calculator.app", shadowOf(activity).getNextStartedActivity().getDataString());
        activity.findViewById(res.ViewIds.resumeBuilderButton).performClick();
        assertEquals("market://details?id=canadian.resume.builder", shadowOf(activity).getNextStartedActivity().getDataString());
        // Once only a browser resolves the web link, the same click can no longer use the store
        // scheme, and the started intent carries the web link instead.
        onlyBrowserFor(activity, "https://play.google.com/store/apps/details?id=crs.calculator.app");
        activity.findViewById(res.ViewIds.crsCalculatorButton).performClick();
        assertEquals("https://play.google.com/store/apps/details?id=crs.calculator.app", shadowOf(activity).getNextStartedActivity().getDataString());
        activity.findViewById(res.ViewIds.backButton).performClick();
        // Back finishes the activity rather than popping a fragment.
        assertTrue(activity.isFinishing());
    }
}
