/*
 * Hosts a header and one container in which search, category, location and job list screens are
 * stacked as child fragments. Each show method sets the header's title, search bar and back
 * button, then adds a new child over the current one. The header back button removes the top child
 * and, after a short wait, resets the header to match the child then on top. The class also
 * listens to its children, so their clicks and searches return here and open the next screen.
 * loadContent must run before any method that reads childFragmentManager.
 */
package app.jobsearch.ui;

import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Handler;
import android.text.Html;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.databinding.HomeBinding;

import canada.job.search.fragment.JobListFragment;
import canada.job.search.fragment.SearchFragment;
import canada.job.search.fragment.SearchJobListFragment;

import res.AttrIds;
import res.LayoutIds;
import res.ViewIds;
import res.ThemeMode;

import listeners.CategoryNavigator;
import listeners.HomeActions;
import listeners.SearchListener;

import util.ThemeStore;

public class HomeFragment extends BaseFragment implements SearchListener, CategoryNavigator, HomeActions {

    public HomeBinding binding;
    /**
     * Each of these holds the latest instance made by its show method, which is not always the
     * child on top.
     */
    SearchFragment searchFragment;
    CategoryFragment categoryFragment;
    CategoryFragment locationFragment;
    JobListFragment jobListFragment;
    SearchJobListFragment searchJobListFragment;
    /**
     * Assigned in loadContent; popToHome, isSearchShowing and refreshCurrentScreen throw on null
     * if called earlier.
     */
    FragmentManager childFragmentManager;
    public String searchTag = "searchFragment";
    public String categoryTag  = "categoryFragment";
    public String locationTag = "locationFragment";

    public String jobListTag = "jobListFragment";

    @Override
    public void prepareData() {

    }

    @Override
    public void setupExtras() {

    }


    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == ViewIds.backButton){
            handleBack();
        }else if (id == ViewIds.calculatorButton){
            try {
                // Tries the store app's market link first; if no activity handles it, opens the
                // web page of the same listing.
                startActivity(new Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=com.example.calculator")));
            } catch (android.content.ActivityNotFoundException anfe) {
                startActivity(
                        new Intent(
                                Intent.ACTION_VIEW,
                                Uri.parse("https://play.google.com/store/apps/details?id=com.example.calculator")));
            }
        }else if (id == ViewIds.resumeBuilderButton){
            try {
                startActivity(new Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=com.example.resumebuilder")));
            } catch (android.content.ActivityNotFoundException anfe) {
                startActivity(
                        new Intent(
                                Intent.ACTION_VIEW,
                                Uri.parse("https://play.google.com/store/apps/details?id=com.example.resumebuilder")));
            }
        }
    }

    @Override
    public View getRootView() {
        return binding.getRoot();
    }

    @Override
    public void loadContent() {

        TypedValue typedValue = new TypedValue();
        Resources.Theme theme = activity.getTheme();
        theme.resolveAttribute(AttrIds.colorPrimary, typedValue, true);


        //show first screen
        childFragmentManager = getChildFragmentManager();
        // The search screen is added first, so it stays at the bottom of the container under every
        // later screen.
        showSearch();
    }

    @Override
    public void inflateBinding(LayoutInflater inflater, ViewGroup container) {
        binding = DataBindingUtil.inflate(inflater, LayoutIds.fragmentHome, container, false);
    }

    @Override
    public void setupListeners() {

        binding.backButton.setOnClickListener(this);
        binding.calculatorButton.setOnClickListener(this);
        binding.resumeBuilderButton.setOnClickListener(this);
    }

    @Override
    public void setupViews() {

    }

    @Override
    public void initVariables() {

    }

    /**
     * Uses add, not replace, and no back stack, so earlier screens stay in the container
     * underneath and only popToHome removes them; findFragmentById reports the most recently added
     * one as the top.
     */
    public void addFragment(Fragment fragment, String tag){

        FragmentTransaction ft = getChildFragmentManager().beginTransaction();

        // Add the fragment
        ft.add(ViewIds.fragmentContainer, fragment, tag);

        ft.commit();
    }

    /**
     * Removes only the current top child, so each call goes back one screen.
     */
    public void popToHome() {
        FragmentTransaction transaction = childFragmentManager.beginTransaction();
        Fragment topFragment = childFragmentManager.findFragmentById(ViewIds.fragmentContainer);
        if (topFragment != null) {
            transaction.remove(topFragment);
            transaction.commit();
            transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_CLOSE);
        }

        // commit only schedules the removal, so the header is checked 100 ms later, once the next
        // child has become the top.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Fragment topFragment = childFragmentManager.findFragmentById(ViewIds.fragmentContainer);
                if (topFragment instanceof SearchFragment){
                    String htmlText;
                    // Only the middle word's color follows the dark theme setting, kept readable
                    // on the background.
                    if (ThemeStore.getMode(getContext()) == ThemeMode.DARK){
                            htmlText = "<font color='#0064C7'>Canada</font><font color='#ffffff'>Job</font><font color='#0064C7'>Search</font>";
                    }else {
                            htmlText = "<font color='#0064C7'>Canada</font><font color='#000000'>Job</font><font color='#0064C7'>Search</font>";
                    }
                    binding.titleText.setText(Html.fromHtml(htmlText), TextView.BufferType.SPANNABLE);
                    binding.searchBar.setVisibility(View.VISIBLE);
                    binding.backButton.setVisibility(View.GONE);
                }else if (topFragment instanceof CategoryFragment && topFragment != locationFragment){
                    binding.titleText.setText("Category");
                    binding.searchBar.setVisibility(View.GONE);
                    binding.backButton.setVisibility(View.VISIBLE);
                }else if (topFragment == locationFragment){
                    binding.titleText.setText("Location");
                    binding.searchBar.setVisibility(View.GONE);
                    binding.backButton.setVisibility(View.VISIBLE);
                }else if (topFragment instanceof JobListFragment){
                    binding.titleText.setText("Job List");
                    binding.searchBar.setVisibility(View.GONE);
                    binding.backButton.setVisibility(View.VISIBLE);
                } else {
                    String htmlText;
                    if (ThemeStore.getMode(getContext()) == ThemeMode.DARK){
                        htmlText = "<font color='#0064C7'>Canada</font><font color='#ffffff'>Job</font><font color='#0064C7'>Search</font>";
                    }else {
                        htmlText = "<font color='#0064C7'>Canada</font><font color='#000000'>Job</font><font color='#0064C7'>Search</font>";
                    }
                    binding.titleText.setText(Html.fromHtml(htmlText), TextView.BufferType.SPANNABLE);
                    binding.searchBar.setVisibility(View.VISIBLE);
                    binding.backButton.setVisibility(View.GONE);
                }

            }
        },100);
    }

    /**
     * The header back button's step: goes back one screen unless the search screen is on top.
     */
    public void handleBack(){
        // The search screen is the bottom of the stack, so it is never removed.
        if (!isSearchShowing()){
            popToHome();
        }
    }

    public boolean isSearchShowing(){
        Fragment topFragment = childFragmentManager.findFragmentById(ViewIds.fragmentContainer);
        return topFragment instanceof SearchFragment;
    }

    // Refreshes the search or job list screen when it is the one on top
    public void refreshCurrentScreen(){
        // Refreshes through the stored fields, which point at the most recently created search or
        // job list screen.
        Fragment topFragment = childFragmentManager.findFragmentById(ViewIds.fragmentContainer);
        if (topFragment instanceof SearchFragment){
            searchFragment.refresh();
        }else if (topFragment instanceof JobListFragment){
            jobListFragment.refreshAdapter();
        }
    }

    public void showCategory(){
        // The header is set at once here, not by popToHome's delayed check, since adding needs no
        // wait to know the new screen.
        binding.titleText.setText("Category");
        binding.searchBar.setVisibility(View.GONE);
        binding.backButton.setVisibility(View.VISIBLE);
        // The slug picks which parent category's children the screen lists.
        categoryFragment = new CategoryFragment("job-category", "Category");
        categoryFragment.setNavigator(this);
        addFragment(categoryFragment, categoryTag);
    }

    public void showLocation(){
        binding.titleText.setText("Location");
        binding.searchBar.setVisibility(View.GONE);
        binding.backButton.setVisibility(View.VISIBLE);
        // The location screen reuses CategoryFragment with a different slug and title.
        locationFragment = new CategoryFragment("province", "Location");
        locationFragment.setNavigator(this);
        addFragment(locationFragment, locationTag);
    }

    public void showSearch(){
        String htmlText;
        if (ThemeStore.getMode(getContext()) == ThemeMode.DARK){
            htmlText = "<font color='#0064C7'>Canada</font><font color='#ffffff'>Job</font><font color='#0064C7'>Search</font>";
        }else {
            htmlText = "<font color='#0064C7'>Canada</font><font color='#000000'>Job</font><font color='#0064C7'>Search</font>";
        }
        // SPANNABLE keeps the colored spans from the HTML on the title.
        binding.titleText.setText(Html.fromHtml(htmlText), TextView.BufferType.SPANNABLE);
        binding.searchBar.setVisibility(View.VISIBLE);
        binding.backButton.setVisibility(View.GONE);
        searchFragment = new SearchFragment();
        searchFragment.setListener(this);
        addFragment(searchFragment, searchTag);
    }

    public void showJobList(String link, String listType, String title){
        binding.titleText.setText("Job List");
        binding.searchBar.setVisibility(View.GONE);
        binding.backButton.setVisibility(View.VISIBLE);
        jobListFragment = new JobListFragment(link, listType, title);
        jobListFragment.setPageListener(this);
        addFragment(jobListFragment, jobListTag);
    }

    public void showSearchJobList(String title, String location){
        binding.titleText.setText("Job List");
        binding.searchBar.setVisibility(View.GONE);
        binding.backButton.setVisibility(View.VISIBLE);
        // Added under the same tag as a category job list.
        searchJobListFragment = new SearchJobListFragment(title, location);
        searchJobListFragment.setPageListener(this);
        addFragment(searchJobListFragment, jobListTag);
    }

    /**
     * Called from CategoryFragment.onResume; it replaces the back button's image with the given
     * icon as well as setting the title.
     */
    @Override
    public void setTitleAndIcon(String title, int icon) {
        binding.titleText.setText(title);
        binding.backButton.setImageResource(icon);
    }

    @Override
    public void onCategoryClick() {
        showCategory();
    }

    @Override
    public void onLocationClick() {
        showLocation();
    }


    @Override
    public void onCategoryItemClick(String link, String title) {
        // The list type is passed as the literal "Categry", and the clicked name is passed as
        // title.
        showJobList(link,"Categry", title);
    }

    @Override
    public void onJobListSearch(String title, String location) {
        showSearchJobList(title, location);
    }

    @Override
    public void onLmiaClick() {
        // Opens a fixed category listing along the same job list path as a sub category tap.
        showJobList("https://api.listings.example/api/jobs/category/lmia-jobs","Categry", "LMIA Jobs");
    }
}
