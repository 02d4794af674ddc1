/*
 * Lists the sub categories of one parent category, chosen by slug, and passes a tapped item to a
 * navigator. BaseFragment runs the steps in order: inflateBinding makes the binding and an empty
 * list, setupViews builds the adapter over it, and loadContent fetches all parents and keeps the
 * matching parent's children. setNavigator must be called before the fragment resumes.
 */
package app.jobsearch.ui;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.CategoryBinding;
import app.ui.adapter.CategoryAdapter;

import canada.job.search.apidata.APIInterface;
import canada.job.search.model.category.Category;
import canada.job.search.model.category.CategoryMain;

import res.IconIds;
import res.LayoutIds;

import java.util.ArrayList;
import java.util.List;

import network.ApiClient;

import listeners.CategoryNavigator;
import listeners.CategoryClickListener;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CategoryFragment extends BaseFragment {

    public CategoryBinding binding;
    private CategoryAdapter adapter;
    private ArrayList categories;
    String slug;
    String title;
    /**
     * Set through setNavigator; onResume and item taps throw on null without it.
     */
    CategoryNavigator navigator;
    APIInterface apiInterface;

    // Slug of the parent category whose sub categories are listed, and the screen title
    public CategoryFragment(String slug, String title) {
        this.slug = slug;
        this.title = title;
    }

    @Override
    public void prepareData() {

    }

    @Override
    public void setupExtras() {

    }

    @Override
    public void onClick(View view) {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to the foreground, so the header shows this screen's title and icon
        // again after another screen covered it.
        navigator.setTitleAndIcon(title, IconIds.category);
    }

    @Override
    public View getRootView() {
        return binding.getRoot();
    }

    @Override
    public void loadContent() {
        String url = "https://api.listings.example/api/jobs/sub-categories";

        apiInterface = ApiClient.getClient().create(APIInterface.class);
        // Starts the shimmer only when it is not already shown, so a repeated load does not
        // restart it.
        if (binding.loader.getVisibility() != View.VISIBLE) {
            binding.loader.setVisibility(View.VISIBLE);
            binding.loader.startShimmer();
        }
        Log.e("ssssssss", url+":");
        // Retrofit on Android delivers both callbacks on the main thread, where the binding views
        // can be touched.
        apiInterface.getCategory(url).enqueue(new Callback<List<CategoryMain>>() {
            @Override
            public void onResponse(Call<List<CategoryMain>> call, Response<List<CategoryMain>> response) {
                if (binding.loader.getVisibility() == View.VISIBLE) {
                    binding.loader.setVisibility(View.GONE);
                    binding.loader.stopShimmer();
                }
                Log.e("ssssssss", response.code()+"");
                // body() is null for an error status; the loop then throws, the catch logs it, and
                // the empty list makes the empty view show.
                List<CategoryMain> result = response.body();
                ArrayList<Category> temp = new ArrayList<>();
                try {
                    for (CategoryMain cat: result){
                        // Given parents job-category and province, a fragment built with province
                        // collects only province's children; several matching parents append their
                        // children in response order.
                        if (cat.getSlug().equals(slug)){
                            for (Category sub: cat.getSub_categories()){
                                temp.add(sub);
                            }

                        }

                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
                categories = temp;

                if (temp != null) {
                    if (temp.size() != 0) {
                        adapter.setItems(categories);
                        binding.emptyView.setVisibility(View.GONE);
                    } else {

                        // Clears earlier items so no stale list sits under the empty view.
                        adapter.setItems(new ArrayList<Category>());
                        binding.emptyView.setVisibility(View.VISIBLE);
                    }
                } else {

                    adapter.setItems(new ArrayList<Category>());
                    binding.emptyView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Call<List<CategoryMain>> call, Throwable t) {
                Log.e("ssssssss", ""+t.getMessage());
                call.cancel();
                if (binding.loader.getVisibility() == View.VISIBLE) {
                    binding.loader.setVisibility(View.GONE);
                    binding.loader.stopShimmer();
                    binding.emptyView.setVisibility(View.VISIBLE);
                }
            }
        });


    }

    @Override
    public void inflateBinding(LayoutInflater inflater, ViewGroup container) {

        binding = DataBindingUtil.inflate(inflater, LayoutIds.fragmentCategory, container, false);
        // Created here because setupViews, which runs later, hands this list to the adapter.
        categories = new ArrayList<>();
    }

    @Override
    public void setupListeners() {

    }

    @Override
    public void setupViews() {
        binding.recyclerView.setNestedScrollingEnabled(false);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity());
        binding.recyclerView.setLayoutManager(layoutManager);
        // A tap builds the job listing address from the sub category's slug and sends it with the
        // name to the navigator; HomeFragment then opens a job list.
        adapter = new CategoryAdapter(getContext(), categories, new CategoryClickListener() {
            @Override
            public void onCategoryClick(Category category) {
                String url = "https://api.listings.example/api/jobs/category/"+category.getSlug();
                String title = category.getName();
                navigator.onCategoryItemClick(url, title);
            }
        });
        binding.recyclerView.setAdapter(adapter);
    }

    @Override
    public void initVariables() {

    }


    public void setNavigator(CategoryNavigator navigator) {
        this.navigator = navigator;
    }
}
