/*
 * Lists the stored favourite jobs. setupViews creates an empty adapter, and refreshSavedJobs, run
 * from loadContent, pull-to-refresh and outside callers, replaces its contents with AppPref's
 * favourites and updates the count and empty text.
 */
package app.jobsearch.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.databinding.ResultsBinding;
import app.ui.adapter.JobAdapter;

import canada.job.search.AppConfig;
import canada.job.search.model.joblist.JobDetail;
import canada.job.search.views.AppPref;

import java.util.ArrayList;

import res.LayoutIds;

/**
 * The jobs marked favourite in any list, with their count. The list is read again whenever the tab
 * is selected or pulled to refresh.
 */
public class SavedJobsFragment extends BaseFragment {

    public ResultsBinding binding;
    private JobAdapter adapter;

    @Override
    public void prepareData() {
    }

    @Override
    public void setupExtras() {
    }

    @Override
    public void inflateBinding(LayoutInflater inflater, ViewGroup container) {
        binding = DataBindingUtil.inflate(inflater, LayoutIds.fragment_myjob, container, false);
    }

    @Override
    public void initVariables() {
    }

    @Override
    public void setupViews() {
        binding.resultsList.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Tapping a job opens, in the web activity, a link built from the job's slug.
        adapter = new JobAdapter(getActivity(), new ArrayList(), job ->
                AppConfig.openInWebActivity("https://listings.example/" + job.getSlug(), getActivity()));
        binding.resultsList.setAdapter(adapter);
    }

    @Override
    public void setupListeners() {
        binding.resultsRefreshLayout.setOnRefreshListener(() -> {
            // The refresh is synchronous, so the spinner can be stopped right after it.
            refreshSavedJobs();
            binding.resultsRefreshLayout.setRefreshing(false);
        });
    }

    @Override
    public void loadContent() {
        refreshSavedJobs();
    }

    @Override
    public View getRootView() {
        return binding.getRoot();
    }

    @Override
    public void onClick(View view) {
    }

    /**
     * Shows the stored favourites; does nothing before the view exists.
     */
    public void refreshSavedJobs() {
        // Guards calls made before the view is inflated, when adapter is also still null.
        if (binding == null) {
            return;
        }
        ArrayList<JobDetail> jobs = AppPref.getInstance(getContext()).getFavorites();
        adapter.replaceJobs(jobs);
        // The count is the raw list size, for example "0 saved jobs", and the empty text shows
        // exactly when the list is empty.
        binding.countText.setText(jobs.size() + " saved jobs");
        binding.emptyText.setVisibility(jobs.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
