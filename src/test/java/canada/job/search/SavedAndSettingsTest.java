package canada.job.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.JobItemBinding;
import app.databinding.ResultsBinding;
import app.jobsearch.ui.SavedJobsFragment;
import app.jobsearch.ui.SettingsFragment;

import canada.job.search.fragment.SearchFragment;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SavedAndSettingsTest extends ServerTest {

    private static JobItemBinding row(RecyclerView list, int position) {
        return DataBindingUtil.getBinding(list.getChildAt(position));
    }

    /** The colour of "Job" in the home header's title. */
    private int titleJobColour() {
        Spanned title = (Spanned) home().binding.titleText.getText();
        return title.getSpans(6, 9, ForegroundColorSpan.class)[0].getForegroundColor();
    }

    @Test
    public void favouritesShowInSavedJobsWhenItsTabIsSelectedAndStayAcrossRestarts() throws Exception {
        startMain();
        RecyclerView latest = ((SearchFragment) top()).getChildFragmentManager().getFragments().get(0).getView().findViewById(res.ViewIds.resultsList);
        waitFor(() -> !titles(latest).isEmpty());
        row(latest, 0).favorite.performClick();
        row(latest, 2).favorite.performClick();

        tabs().viewPager.setCurrentItem(2);
        ResultsBinding saved = fragment(main.getSupportFragmentManager(), SavedJobsFragment.class).binding;
        assertEquals("2 saved jobs", text(saved.countText));
        assertEquals(Arrays.asList("Registered Nurse", "Java Developer"), titles(saved.resultsList));

        startMain();
        tabs().viewPager.setCurrentItem(2);
        idle();
        ResultsBinding again = fragment(main.getSupportFragmentManager(), SavedJobsFragment.class).binding;
        assertEquals(Arrays.asList("Registered Nurse", "Java Developer"), titles(again.resultsList));
        row(again.resultsList, 0).favorite.performClick();
        pull(again.resultsRefreshLayout);
        assertEquals(Collections.singletonList("Java Developer"), titles(again.resultsList));
        idle();
        row(again.resultsList, 0).favorite.performClick();
        pull(again.resultsRefreshLayout);
        assertEquals("0 saved jobs", text(again.countText));
        assertEquals(View.VISIBLE, again.emptyText.getVisibility());
    }

    @Test
    public void darkModeIsStoredAppliedAndInForceAtTheNextStart() {
        startMain();
        assertEquals(0xFF000000, titleJobColour());
        tabs().viewPager.setCurrentItem(3);
        fragment(main.getSupportFragmentManager(), SettingsFragment.class).binding.toggleSwitch.performClick();
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());

        // A fresh start: the app puts the stored mode in force, and the header follows it.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        main.getApplication().onCreate();
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        startMain();
        assertEquals(0xFFFFFFFF, titleJobColour());
        assertSame(Boolean.TRUE, fragment(main.getSupportFragmentManager(), SettingsFragment.class).binding.toggleSwitch.isChecked());
    }
}
