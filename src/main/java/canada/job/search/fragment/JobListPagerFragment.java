/*
 * Shows a list of jobs fetched from a URL given at construction, with a shimmer on first load and
 * pull-to-refresh, and only the "Latest" type loads more pages on scroll. inflateBinding creates
 * the binding and the Retrofit service, so it must run before setupViews and loadContent. For
 * "Latest", the page number is appended straight to the URL and the body is one object whose docs
 * hold the jobs. Every other type fetches the URL as given and parses a plain job list. page,
 * loading and reachedEnd are shared by the scroll listener and the callbacks.
 */
package canada.job.search.fragment;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.ui.adapter.JobAdapter;

import app.jobsearch.ui.BaseFragment;

import canada.job.search.AppConfig;
import canada.job.search.apidata.APIInterface;
import canada.job.search.model.joblist.JobDetail;
import canada.job.search.model.joblist.JobDetailMain;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import app.databinding.JobListBinding;

import java.util.ArrayList;
import java.util.List;

import listeners.JobClickListener;

import network.ApiClient;

import res.LayoutIds;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import scroll.EndlessScrollListener;

public class JobListPagerFragment extends BaseFragment {

    public JobListBinding binding;

    private JobAdapter adapter;
    /**
     * loadFirstPage reassigns this field, which leaves the list the adapter was built with
     * untouched. The adapter's rows change only through replaceJobs and addJobs.
     */
    private ArrayList items;
    private LinearLayoutManager layoutManager;
    /**
     * Read through isLoading, so a second page is not started while one is pending.
     */
    private boolean loading = false;//Is set to true, when loading
    /**
     * Reset to false only in loadFirstPage.
     */
    private boolean reachedEnd = false;//Is set to true if reached the last page
    private int pageSize = 3;
    /**
     * Numbering starts at 1 here. For "Latest", the first request ends in 1, and each
     * scroll-triggered load raises the number by one.
     */
    private int page = 1;
    String url;
    String type;


    //======RETROFIT =========//
    APIInterface apiService;

    @Override
    public void setupExtras() {

    }


    @Override
    public void initVariables() {

    }

    /**
     * type must not be null, because setupViews and every callback call type.equals on it.
     */
    public JobListPagerFragment(String url, String type) {
        this.url = url;
        this.type = type;
    }

    @Override
    public View getRootView() {
        return binding.getRoot();
    }

    @Override
    public void loadContent() {
        if (binding.shimmerLayout.getVisibility() != View.VISIBLE) {
            binding.shimmerLayout.setVisibility(View.VISIBLE);
            binding.shimmerLayout.startShimmer();
        }
        // Registered before the first load. A pull reruns loadFirstPage, which replaces all rows.
        binding.refreshLayout.setOnRefreshListener(() -> {
            onRefresh();
        });
        loadFirstPage();

    }

    private void onRefresh() {
        loadFirstPage();
    }

    @Override
    public void inflateBinding(LayoutInflater inflater, ViewGroup container) {
        // binding and apiService exist only after this runs, so it must come before setupViews,
        // loadContent and both loaders.
        binding = DataBindingUtil.inflate(inflater, LayoutIds.jobListPager, container, false);
        //====RETROFIT IMPLEMENT ======//
        apiService = ApiClient.getClient().create(APIInterface.class);

        Log.e("ssssssss", ":" + url);
    }

    @Override
    public void setupViews() {
        layoutManager = new LinearLayoutManager(getActivity());
        binding.itemList.setNestedScrollingEnabled(false);
        binding.itemList.setLayoutManager(layoutManager);
        items = new ArrayList<>();
        // The adapter starts empty. A click opens the site root plus the job's slug through
        // AppConfig.openInWebActivity.
        adapter = new JobAdapter(getActivity(), items, new JobClickListener() {
            @Override
            public void onJobClick(JobDetail job) {
                AppConfig.openInWebActivity("https://vacancies.example/" + job.getSlug(), getActivity());
            }
        });
        // The endless-scroll listener below is attached only for type "Latest". Other types show
        // the first response alone and never call loadNextPage.
        binding.itemList.setAdapter(adapter);
        //Adding an scroll change listener to recycler view
        if (type.equals("Latest"))
        binding.itemList.addOnScrollListener(new EndlessScrollListener(layoutManager) {
            // Left empty, so scrolling never switches the swipe-to-refresh gesture on or off here.
            @Override
            protected void setRefreshEnabled(boolean enabled) {
            }

            @Override
            public boolean isReachedEnd() {
                return reachedEnd;
            }

            @Override
            public boolean isLoading() {
                return loading;
            }

            @Override
            protected void loadMore() {
                // Set before advancing the page so the listener does not request the same page
                // twice. It is cleared in onResponse and onFailure.
                loading = true;

                // Raised before the call so that loadNextPage builds its URL from the new number.
                // onFailure lowers it again.
                page += 1;
                loadNextPage();
            }
        });
    }

    public void loadFirstPage() {
        // Back to the first page, with reachedEnd cleared so scrolling can resume. loading keeps
        // its value.
        page = 1;
        reachedEnd = false;

        items = new ArrayList<>();
        String pageUrl;
        // Only "Latest" adds the page number, joined directly with no separator, e.g. url + 1.
        // Other types request url unchanged.
        if (type.equals("Latest"))
            pageUrl = url + page;
        else pageUrl = url;

        Log.e("ssssssss", ":" + pageUrl);
        Call<Object> call = apiService.getJobList(pageUrl);

        call.enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                // Runs for any HTTP status. A non-success response has a null body, which ends in
                // the empty text below.
                if (binding.shimmerLayout.getVisibility() == View.VISIBLE) {
                    binding.shimmerLayout.setVisibility(View.GONE);
                    binding.shimmerLayout.stopShimmer();
                }
                binding.refreshLayout.setRefreshing(false);
                List<JobDetail> dataResponseResults = null;
                try {
                    // The untyped body is written back to JSON and read again into the model
                    // classes. A null body becomes the text null and parses to null.
                    Gson plainGson = new Gson();
                    String json = plainGson.toJson(response.body());
                    Gson gson = new GsonBuilder().setPrettyPrinting().create();
                    // A "Latest" body is one object whose docs list holds the jobs. If it parses
                    // to null, the call throws and the catch leaves the result null. The remaining
                    // branches all read a plain list of jobs.
                    if (type.equals("Latest")) {
                        JobDetailMain latestPage = gson.fromJson(json, JobDetailMain.class);
                        dataResponseResults = latestPage.getDocs();
                    } else if (type.equals("Search")) {
                        dataResponseResults = gson.fromJson(json, new TypeToken<List<JobDetail>>() {
                        }.getType());
                    } else if (type.equals("Remot")) {
                        dataResponseResults = gson.fromJson(json, new TypeToken<List<JobDetail>>() {
                        }.getType());

                    } else {
                        dataResponseResults = gson.fromJson(json, new TypeToken<List<JobDetail>>() {
                        }.getType());

                    }


                } catch (Exception e) {
                    // Parse failures are only printed, and the null result falls through to the
                    // empty state.
                    e.printStackTrace();
                }
                items = (ArrayList) dataResponseResults;

                // Null and empty results both clear the adapter and show the empty text.
                if (items != null && items.size() != 0) {
                    adapter.replaceJobs(items);
                    binding.emptyText.setVisibility(View.GONE);
                } else {
                    adapter.replaceJobs(new ArrayList<>());
                    binding.emptyText.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                Log.e("ssssssss", "" + t.getMessage());
                // The empty text appears only if the shimmer was still up, so a failed refresh
                // keeps the old rows.
                if (binding.shimmerLayout.getVisibility() == View.VISIBLE) {
                    binding.shimmerLayout.setVisibility(View.GONE);
                    binding.shimmerLayout.stopShimmer();
                    binding.emptyText.setVisibility(View.VISIBLE);
                }
                binding.refreshLayout.setRefreshing(false);

            }
        });

    }

    public void loadNextPage() {
        // Appends the number directly, e.g. page 3 gives url + 3. Only "Latest" reaches here,
        // because only that type has the scroll listener.
        String pageUrl = url + page;

        Call<Object> call = apiService.getJobList(pageUrl);
        // Later pages show the loading bar rather than the shimmer.
        if (binding.loadingBar.getVisibility() != View.VISIBLE) {
            binding.loadingBar.setVisibility(View.VISIBLE);
        }
        call.enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                // Cleared first, so the listener may ask again even if the handling below throws.
                loading = false;
                try {
                    if (binding.loadingBar.getVisibility() == View.VISIBLE) {
                        binding.loadingBar.setVisibility(View.GONE);
                    }

                    Log.e("ssssssss", "" + response.code());
                    List<JobDetail> dataResponseResults = null;
                    try {
                        Gson plainGson = new Gson();
                        String json = plainGson.toJson(response.body());
                        Gson gson = new GsonBuilder().setPrettyPrinting().create();
                        // Parses as in loadFirstPage. A "Remot" type lands in the fallback, which
                        // reads the same plain list form.
                        if (type.equals("Latest")) {
                            JobDetailMain latestPage = gson.fromJson(json, JobDetailMain.class);
                            dataResponseResults = latestPage.getDocs();
                        } else if (type.equals("Search")) {
                            dataResponseResults = gson.fromJson(json, new TypeToken<List<JobDetail>>() {
                            }.getType());
                        } else {
                            dataResponseResults = gson.fromJson(json, new TypeToken<List<JobDetail>>() {
                            }.getType());

                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // An empty page, a null body or a parse failure marks the end, which stops
                    // further requests until loadFirstPage resets the flag.
                    if (dataResponseResults != null && dataResponseResults.size() != 0) {

                        // The page is appended both to items and to the adapter through addJobs.
                        items.addAll(dataResponseResults);
                        adapter.addJobs((ArrayList) dataResponseResults);
                    } else
                        reachedEnd = true;

                } catch (Exception e) {
                    // Any other error while handling the response also ends paging.
                    reachedEnd = true;
                }

            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                Log.e("ssssssss", "" + t.getMessage());
                if (binding.loadingBar.getVisibility() == View.VISIBLE) {
                    binding.loadingBar.setVisibility(View.GONE);
                }
                // The next scroll asks for this page again.
                page -= 1;
                loading = false;

            }
        });

    }

    @Override
    public void setupListeners() {

    }

    @Override
    public void prepareData() {

    }

    @Override
    public void onClick(View v) {

    }


    @Override
    public void onResume() {
        super.onResume();
    }
}
