/*
 * Shows a paged list of jobs fetched from a URL given at construction, with a shimmer while the
 * first page loads, pull-to-refresh, and loading of more pages on scroll. inflateBinding must run
 * first, because it creates the binding and the Retrofit service that every later step uses. Each
 * response body arrives untyped, is written back to JSON and parsed according to the type string:
 * "Categry" takes the jobs of the first category, and any other type reads a plain job list. The
 * fields page, loading and reachedEnd are shared by the scroll listener and the network callbacks
 * to pace requests.
 */
package canada.job.search.fragment;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.ui.adapter.JobAdapter;

import app.jobsearch.ui.BaseFragment;

import canada.job.search.AppConfig;
import canada.job.search.apidata.APIInterface;
import canada.job.search.model.joblist.JobDetail;
import canada.job.search.model.joblist.JobListCategory;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import app.databinding.JobListBinding;

import java.util.ArrayList;
import java.util.List;

import listeners.HomeActions;
import listeners.JobClickListener;

import network.ApiClient;

import res.IconIds;
import res.LayoutIds;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import scroll.EndlessScrollListener;

public class JobListFragment extends BaseFragment {

    public JobListBinding binding;

    private JobAdapter adapter;
    /**
     * loadFirstPage reassigns this field, which does not change the list the adapter was built
     * with. What is shown changes only through replaceJobs and addJobs.
     */
    private ArrayList jobs;
    private LinearLayoutManager layoutManager;
    /**
     * Read by the scroll listener through isLoading, so it does not start another page while one
     * is pending.
     */
    private boolean loading = false;//Is set to true, when loading
    /**
     * Read through isReachedEnd, and reset to false only by loadFirstPage.
     */
    private boolean reachedEnd = false;//Is set to true if reached the last page
    private int pageSize = 3;
    /**
     * Index of the last page requested. Page 0 is the bare URL, and the scroll listener raises it
     * to 1, 2 and so on before each further request.
     */
    private int page = 0;
    String url;
    String type;
    String Title;
    HomeActions pageListener;


    //======RETROFIT =========//
    APIInterface apiService;

    @Override
    public void setupExtras() {

    }

    /**
     * type must not be null, since every response calls type.equals on it. Title is shown by
     * onResume.
     */
    public JobListFragment(String url, String type, String title) {
        this.url = url;
        this.type = type;
        this.Title = title;
    }

    @Override
    public void initVariables() {

    }

    @Override
    public View getRootView() {
        return binding.getRoot();
    }

    @Override
    public void loadContent() {
        // Starts the shimmer only when it is not already visible, so a repeat call does not
        // restart it. Either callback of loadFirstPage hides it again.
        if (binding.shimmerLayout.getVisibility() != View.VISIBLE) {
            binding.shimmerLayout.setVisibility(View.VISIBLE);
            binding.shimmerLayout.startShimmer();
        }
        // The first page is requested before the refresh listener is set. A pull reruns the same
        // first-page load, replacing any rows added by scrolling.
        loadFirstPage();
        binding.refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadFirstPage();

            }
        });
    }


    @Override
    public void inflateBinding(LayoutInflater inflater, ViewGroup container) {
        // binding and apiService stay null until this runs, so it must come before setupViews,
        // loadContent and both loaders.
        binding = DataBindingUtil.inflate(inflater, LayoutIds.jobList, container, false);
        //====RETROFIT IMPLEMENT ======//
        apiService = ApiClient.getClient().create(APIInterface.class);

        Log.e("ssssssss", ":" + url);
    }

    @Override
    public void setupViews() {
        layoutManager = new LinearLayoutManager(getActivity());
        binding.itemList.setNestedScrollingEnabled(false);
        binding.itemList.setLayoutManager(layoutManager);
        jobs = new ArrayList<>();
        adapter = new JobAdapter(getActivity(), jobs, new JobClickListener() {
            @Override
            public void onJobClick(JobDetail job) {
                AppConfig.openInWebActivity("https://vacancies.example/" + job.getSlug(), getActivity());
            }
        });
        binding.itemList.setAdapter(adapter);
        //Adding an scroll change listener to recycler view
        binding.itemList.addOnScrollListener(new EndlessScrollListener(layoutManager) {
            // The listener decides when to call this, and here it only switches the
            // swipe-to-refresh gesture on or off.
            @Override
            protected void setRefreshEnabled(boolean enabled) {
                binding.refreshLayout.setEnabled(enabled);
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
                // Set before the page advances so the listener does not fire again for the same
                // page. It is cleared when a response or a failure arrives.
                loading = true;

                // Advanced before the call so that loadNextPage builds its URL from the new value.
                // onFailure steps it back.
                page += 1;
                loadNextPage();
            }
        });
    }

    /**
     * Resets paging so scrolling can resume after an earlier end. loading keeps its value, and the
     * results replace the adapter contents rather than adding to them.
     */
    public void loadFirstPage() {
        page = 0;
        reachedEnd = false;

        jobs = new ArrayList<>();

        Log.e("ssssssss", ":" + url);
        // Page 0 uses the URL with no page parameter.
        Call<Object> call = apiService.getJobList(url);

        call.enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                // Runs for any HTTP status, so the shimmer and refresh spinner stop either way. A
                // non-success response has a null body, which ends in the empty state.
                if (binding.shimmerLayout.getVisibility() == View.VISIBLE) {
                    binding.shimmerLayout.setVisibility(View.GONE);
                    binding.shimmerLayout.stopShimmer();
                }
                binding.refreshLayout.setRefreshing(false);

                List<JobDetail> dataResponseResults = null;
                try {
                    // The body is a generic object graph, so it is written back to JSON and then
                    // read again into the concrete model types. A null body becomes the text null,
                    // which parses to null.
                    Gson plainGson = new Gson();
                    String json = plainGson.toJson(response.body());
                    Gson gson = new GsonBuilder().setPrettyPrinting().create();

                    // A "Categry" response is a list of categories, and only the first category's
                    // jobs are shown. An empty list throws inside the try and leaves the result
                    // null. The two other branches parse the same way.
                    if (type.equals("Categry")) {
                        List<JobListCategory> categories = gson.fromJson(json, new TypeToken<List<JobListCategory>>() {
                        }.getType());
                        dataResponseResults = categories.get(0).getJobs();
                    } else if (type.equals("Search")) {
                        dataResponseResults = gson.fromJson(json, new TypeToken<List<JobDetail>>() {
                        }.getType());
                    } else {
                        dataResponseResults = gson.fromJson(json, new TypeToken<List<JobDetail>>() {
                        }.getType());
                    }

                } catch (Exception e) {
                    // A parse or lookup failure is only printed, and the null result leads to the
                    // empty text below.
                    e.printStackTrace();
                }
                jobs = (ArrayList) dataResponseResults;
                // Null and empty results are handled alike: the adapter is cleared and the empty
                // text is shown.
                if (jobs != null && jobs.size() != 0) {
                    adapter.replaceJobs(jobs);
                    binding.emptyText.setVisibility(View.GONE);
                } else {
                    adapter.replaceJobs(new ArrayList<>());
                    binding.emptyText.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                Log.e("ssssssss", "" + t.getMessage());
                // The empty text appears only if the shimmer was still up, that is, on the first
                // load. A failed pull-to-refresh keeps the rows already shown.
                if (binding.shimmerLayout.getVisibility() == View.VISIBLE) {
                    binding.shimmerLayout.setVisibility(View.GONE);
                    binding.shimmerLayout.stopShimmer();
                    binding.emptyText.setVisibility(View.VISIBLE);
                }
                binding.refreshLayout.setRefreshing(false);

            }
        });

    }

    /**
     * Requests the page number the scroll listener set just before this call.
     */
    public void loadNextPage() {
        // Adds the page as a query parameter, e.g. page 2 gives url + "?page=2".
        String pageUrl = url + "?page=" + page;

        Log.e("ssssssss", ":" + pageUrl);
        Call<Object> call = apiService.getJobList(pageUrl);
        // Later pages show the loading bar instead of the shimmer.
        if (binding.loadingBar.getVisibility() != View.VISIBLE) {
            binding.loadingBar.setVisibility(View.VISIBLE);
        }
        call.enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                // Cleared first, so the listener can ask again even if the steps below throw.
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

                        if (type.equals("Categry")) {
                            List<JobListCategory> categories = gson.fromJson(json, new TypeToken<List<JobListCategory>>() {
                            }.getType());
                            dataResponseResults = categories.get(0).getJobs();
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

                    // An empty page, a null body or a parse failure all count as the last page.
                    // The listener then stops asking until loadFirstPage resets reachedEnd.
                    if (dataResponseResults != null && dataResponseResults.size() != 0) {

                        // The page is appended to jobs and, separately, to the adapter through
                        // addJobs.
                        jobs.addAll(dataResponseResults);
                        adapter.addJobs((ArrayList) dataResponseResults);
                    } else
                        reachedEnd = true;

                } catch (Exception e) {
                    // Any other error while handling the response also stops further paging.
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

    public void refreshAdapter() {
        // Redraws every row from the adapter's current data.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onResume() {
        super.onResume();
        // pageListener is set only by setPageListener, which must be called before the fragment
        // resumes, or this line throws a NullPointerException.
        pageListener.setTitleAndIcon(Title, IconIds.jobIcon);
    }

    public void setPageListener(HomeActions listener) {
        pageListener = listener;
    }
}
