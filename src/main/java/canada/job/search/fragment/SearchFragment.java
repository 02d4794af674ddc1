/*
 * Drives the main search screen. It shows a two-page tab pager ("Latest Jobs", "Remote Jobs")
 * backed by JobPagerAdapter, a search bar that fetches job-title suggestions as the user types,
 * and option views whose clicks are forwarded to a SearchListener. A confirmed query is not
 * searched here: it goes to the listener, and the search overlay is hidden. listener is read
 * without a null check, so setListener has to be called before an option click or a confirmed
 * search.
 */
package canada.job.search.fragment;

import android.net.Uri;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import canada.job.search.apidata.APIInterface;
import canada.job.search.utils.materialsearchbar.SimpleSearchActionListener;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import app.databinding.MainBinding;
import app.jobsearch.ui.BaseFragment;
import app.ui.adapter.JobPagerAdapter;
import res.LayoutIds;
import res.ViewIds;
import network.ApiClient;
import listeners.SearchListener;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SearchFragment extends BaseFragment {
  /**
   * Mandatory Constructor for instantiating the Fragment
   */
  public SearchFragment() {

  }


  public MainBinding binding;
  /**
   * Receives searches and option clicks; set through setListener.
   */
  SearchListener listener;

  APIInterface apiService;
  /**
   * Most recent title-suggestion request, cancelled when newer text arrives.
   */
  private Call suggestionCall;

  @Override
  public void prepareData() {
  }

  @Override
  public void setupExtras() {
  }

  @Override
  public View getRootView() {
    return binding.getRoot();
  }

  /**
   * The tab count is read after both tabs are added, so the pager gets two pages. An offscreen
   * limit of 2 keeps both pages alive. The page listener updates the tabs on swipes, and the tab
   * listener moves the pager on taps.
   */
  @Override
  public void loadContent() {

    binding.tabLayout.addTab(binding.tabLayout.newTab().setText("Latest Jobs"));
    binding.tabLayout.addTab(binding.tabLayout.newTab().setText("Remote Jobs"));


    binding.tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
    JobPagerAdapter adapter = new JobPagerAdapter(getChildFragmentManager(), binding.tabLayout.getTabCount());
    binding.pager.setAdapter(adapter);
    binding.pager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(binding.tabLayout));
    binding.pager.setOffscreenPageLimit(2);
    binding.tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
          @Override
          public void onTabSelected(TabLayout.Tab tab) {
            binding.pager.setCurrentItem(tab.getPosition());
          }

          @Override
          public void onTabUnselected(TabLayout.Tab tab) {

          }

          @Override
          public void onTabReselected(TabLayout.Tab tab) {

          }
        });

  }

  @Override
  public void inflateBinding(LayoutInflater inflater, ViewGroup container) {
    binding = DataBindingUtil.inflate(inflater, LayoutIds.fragmentSearch, container, false);
    // One Retrofit service instance serves all suggestion requests from this screen.
    apiService = ApiClient.getClient().create(APIInterface.class);
  }

  @Override
  public void setupListeners() {
    // All four views share onClick, which tells them apart by view id.
    binding.firstText.setOnClickListener( this);
    binding.secondText.setOnClickListener( this);
    binding.thirdText.setOnClickListener( this);
    binding.tabContainer.setOnClickListener( this);
  }

  @Override
  public void setupViews() {

    binding.searchBar.addTextChangeListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        Log.e("ssssssss", "loadhint: "+s);
        // Every change of the text fires a suggestion request, which cancels the one before it.
        loadSuggestions(String.valueOf(s));
      }

      @Override
      public void afterTextChanged(Editable s) {

      }
    });

    binding.searchBar.setOnSearchActionListener(new SimpleSearchActionListener() {
        @Override
        public void onButtonClicked( int buttonCode) {
          super.onButtonClicked( buttonCode);
        }

        @Override
        public void onSearchConfirmed(CharSequence text) {
          super.onSearchConfirmed( text);

          Log.e("ssssssss", "onSearchConfirmed: "+text);

          String query = String.valueOf(text);

          // A non-empty query is passed on with an empty second argument, shown as the title, and
          // the overlay is closed. An empty query only shows a toast.
          if (!query.equals("")) {
              listener.onJobListSearch(query, "");
              binding.titleText.setText(query);
              binding.rootLayout.setVisibility(View.GONE);
          } else {
            Toast.makeText(activity, "Please Enter Search Text", Toast.LENGTH_SHORT).show();
          }
        }



        @Override
        public void onSearchStateChanged( boolean enabled) {
          super.onSearchStateChanged( enabled);
          // Any change of the search bar's state hides the overlay.
          binding.rootLayout.setVisibility(View.GONE);
        }
      });
  }

  @Override
  public void initVariables() {

  }

  /**
   * Works like NearJobListFragment.loadSuggestions, but asks for suggestions by title. Empty text
   * is ignored, the previous call is cancelled, and a null or unparsable response leaves the list
   * unchanged.
   */
  public void loadSuggestions(String text) {

    Log.e("ssssssss", "loadhint: " + text);

    if (text.equals("")) {
      return;
    }

    if (suggestionCall != null && suggestionCall.isExecuted()) {
      Log.e("ssssssss", "loadhint:1 " + text);
      suggestionCall.cancel();
    }

    String url = "https://api.listings.example/api/jobs/search?title=" + Uri.encode(text) + "&suggestion=true";

    Log.e("ssssssss", "loadhint: " + url);

    Call<Object> call = apiService.getSuggestions(url);

    suggestionCall = call;
    call.enqueue(new Callback<Object>() {
          @Override
          public void onResponse(@NonNull Call<Object> call, @NonNull Response<Object> response) {
            Log.e("ssssssss", "onResponse: " + response.body());

            if (call.isCanceled()) {
              return;
            }

            Log.e("ssssssss", "loadhint: " + response.body());
            ArrayList<String> suggestions = null;
            try {
              Gson gson = new Gson();
              String json = gson.toJson(response.body());
              Gson gson1 = new GsonBuilder().setPrettyPrinting().create();
              Type type = new TypeToken<List<String>>() {
              }.getType();
              suggestions = gson1.fromJson(json, type);
            } catch (Exception e) {
              Log.e("ssssssss", "onResponse: ", e);
              e.printStackTrace();
            }

            if (suggestions == null) {
              return;
            }

            Log.e("ssssssss", "onResponse: " + suggestions.size());

            binding.searchBar.setSuggestions(suggestions);
          }

          @Override
          public void onFailure(@NonNull Call<Object> call, @NonNull Throwable t) {
            Log.e("ssssssss", "onFailure: ", t);
          }
        });
  }

  public void onSearchCleared() {}

  /**
   * Redraws the rows of both job pages, e.g. so that their favourite marks are current.
   */
  public void refresh() {
    // Every child fragment is cast to JobListPagerFragment, and its item list adapter is told to
    // rebind all rows.
    for (Fragment page : getChildFragmentManager().getFragments()) {
      ((JobListPagerFragment) page).binding.itemList.getAdapter().notifyDataSetChanged();
    }
  }

  public void setListener(SearchListener listener){
      this.listener = listener;
  }

  @Override
  public void onClick(View view) {
    // The three option ids map to the category, location and LMIA callbacks. The search button id
    // opens the overlay.
    if (view.getId() == ViewIds.firstOption){
      listener.onCategoryClick();
    } else if (view.getId() == ViewIds.secondOption) {
        listener.onLocationClick();
    } else if (view.getId() == ViewIds.thirdOption) {
        listener.onLmiaClick();
    } else if (view.getId() == ViewIds.searchButton) {
        binding.rootLayout.setVisibility(View.VISIBLE);
    }
  }

  @Override
  public void onResume() {
    super.onResume();
  }
}
