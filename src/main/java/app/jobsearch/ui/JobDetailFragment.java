/*
 * Shows one job, fetched from url. loadContent shows a shimmer and requests the detail; the
 * callback either fills the views through showJob or shows the empty text. The loaded job is kept
 * in job, which the favourite listener and the click handler read. Both of those do nothing until
 * a job has loaded. Favourites are stored as list-row JobDetail objects built by asListJob.
 */
package app.jobsearch.ui;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import app.databinding.JobDetailBinding;

import canada.job.search.AppConfig;
import canada.job.search.apidata.APIInterface;
import canada.job.search.model.jobdetail.Detail_jd;
import canada.job.search.model.jobdetail.PostMeta_jd;
import canada.job.search.model.jobdetail.Value_jd;
import canada.job.search.model.joblist.BaseSalary;
import canada.job.search.model.joblist.JobDetail;
import canada.job.search.model.joblist.PostMeta;
import canada.job.search.model.joblist.Value;
import canada.job.search.views.AppPref;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import network.ApiClient;

import res.LayoutIds;
import res.ViewIds;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * One job, loaded from url: title, company, salary, posted date and description, with apply,
 * favourite and share. A job the server doesn't know shows the empty text.
 */
public class JobDetailFragment extends BaseFragment {

    public JobDetailBinding binding;
    String url;
    APIInterface apiService;
    Detail_jd job;

    /**
     * The URL is fixed per instance and passed unchanged to getJobDetail.
     */
    public JobDetailFragment(String url) {
        this.url = url;
    }

    @Override
    public void prepareData() {
    }

    @Override
    public void setupExtras() {
    }

    @Override
    public void inflateBinding(LayoutInflater inflater, ViewGroup container) {
        binding = DataBindingUtil.inflate(inflater, LayoutIds.fragment_jobdetail, container, false);
        // The API service is created here, before loadContent uses it.
        apiService = ApiClient.getClient().create(APIInterface.class);
    }

    @Override
    public void initVariables() {
    }

    @Override
    public void setupListeners() {
        binding.applyButton.setOnClickListener(this);
        binding.shareContainer.setOnClickListener(this);
        binding.favoriteButton.setOnFavoriteChangeListener((button, favorite) -> {
            // A toggle before the detail arrives is ignored, since there is nothing to store.
            if (job == null) {
                return;
            }
            if (favorite) {
                // Stored in list-row form so the saved list can show it like any other job row.
                AppPref.getInstance(getContext()).addFavorite(asListJob());
            } else {
                AppPref.getInstance(getContext()).removeFavorite(asListJob());
            }
        });
    }

    @Override
    public void setupViews() {
    }

    @Override
    public void loadContent() {
        // Hides the content behind a shimmer until the request completes; showJob makes the scroll
        // view visible again.
        binding.scrollView.setVisibility(View.GONE);
        binding.shimmerLayout.setVisibility(View.VISIBLE);
        binding.shimmerLayout.startShimmer();
        // Retrofit delivers these callbacks on the main thread on Android, so views are touched
        // directly.
        apiService.getJobDetail(url).enqueue(new Callback<Detail_jd>() {
            @Override
            public void onResponse(Call<Detail_jd> call, Response<Detail_jd> response) {
                binding.shimmerLayout.stopShimmer();
                binding.shimmerLayout.setVisibility(View.GONE);
                // An unknown job comes back as an error, with no body.
                job = response.body();
                if (job == null) {
                    binding.emptyText.setVisibility(View.VISIBLE);
                } else {
                    showJob();
                }
            }

            @Override
            public void onFailure(Call<Detail_jd> call, Throwable t) {
                // A network failure ends the same way as an unknown job: shimmer gone, empty text
                // shown, job still null.
                binding.shimmerLayout.stopShimmer();
                binding.shimmerLayout.setVisibility(View.GONE);
                binding.emptyText.setVisibility(View.VISIBLE);
            }
        });
    }

    private void showJob() {
        PostMeta_jd meta = job.getPost_meta();
        binding.scrollView.setVisibility(View.VISIBLE);
        binding.title.setText(job.getTitle());
        // The company name is read from post_meta's hiring organization.
        binding.companyName.setText(meta.getHiringOrganization().getName());
        // Salary is optional. When present it reads as value, then "per", then unit, for example
        // "25 per HOUR". When absent, the salary view keeps its previous text.
        if (meta.getBaseSalary() != null) {
            Value_jd salary = meta.getBaseSalary().getValue();
            binding.salaryText.setText(salary.getValue() + " per " + salary.getUnitText());
        }
        try {
            // Same date text as the job rows, e.g. "Posted 3 days ago".
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
            // The date pattern is parsed in UTC. A missing or differently shaped date throws, and
            // the catch below leaves the posted text empty.
            dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            Date posted = dateFormat.parse(job.getPublishDate());
            binding.postedDate.setText("Posted " + AppConfig.formatDuration(posted, new Date()) + " ago");
        } catch (Exception e) {
            binding.postedDate.setText("");
        }
        // The description is HTML, rendered with no base URL.
        binding.descriptionWeb.loadDataWithBaseURL(null, meta.getDescription(), "text/html", "utf-8", null);
        // The button's initial state comes from the stored favourites keyed by slug, set without
        // animation.
        binding.favoriteButton.setFavorite(AppPref.getInstance(getContext()).isFavorite(job.getSlug()), false);
    }

    /**
     * The job as a list row, the form in which favourites are kept.
     */
    private JobDetail asListJob() {
        // Rebuilds a list-row JobDetail from the detail fields. The salary is carried over only
        // when present, and the employment type comes from post_meta.
        PostMeta_jd meta = job.getPost_meta();
        BaseSalary salary = null;
        if (meta.getBaseSalary() != null) {
            Value_jd value = meta.getBaseSalary().getValue();
            salary = new BaseSalary(new Value(value.getValue(), value.getUnitText()));
        }
        return new JobDetail(job.getTitle(), job.getContent(), job.getExcerpt(), job.getSlug(),
                job.getFeaturedImg(), job.getPublishDate(), new PostMeta(salary, meta.getEmploymentType()));
    }

    @Override
    public View getRootView() {
        return binding.getRoot();
    }

    @Override
    public void onClick(View view) {
        // Clicks before the detail has loaded do nothing.
        if (job == null) {
            return;
        }
        if (view.getId() == ViewIds.applyButton) {
            AppConfig.openInWebActivity(job.getLink(), getActivity());
        } else if (view.getId() == ViewIds.shareContainer) {
            // Shares plain text, with the title as subject and the job link as body, through the
            // system chooser.
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("text/plain");
            share.putExtra(Intent.EXTRA_SUBJECT, job.getTitle());
            share.putExtra(Intent.EXTRA_TEXT, job.getLink());
            startActivity(Intent.createChooser(share, "Share job"));
        }
    }
}
