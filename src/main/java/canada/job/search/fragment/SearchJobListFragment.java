/*
 * Shows a filterable list of job postings fetched over HTTP, with autocomplete on the title and
 * location bars and a way to fill the location from the device's position. Five filter strings are
 * shared state: search confirmations and spinner picks set one of them and call searchJobs, which
 * builds the query from all five, cancels any search in flight and swaps in the parsed results.
 * The location button runs a permission check, a GPS check, one fused location fix, then an
 * address service whose receiver writes the post code into the location bar. inflateBinding must
 * precede setupViews and loadContent, which both dereference binding.
 */
package canada.job.search.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.ResultReceiver;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.ui.adapter.JobAdapter;

import network.ApiClient;

import app.jobsearch.ui.BaseFragment;

import canada.job.search.AppConfig;
import canada.job.search.apidata.APIInterface;
import canada.job.search.model.joblist.JobDetail;
import canada.job.search.utils.locationhelper.FetchAddressIntentServices;
import canada.job.search.utils.materialsearchbar.SimpleSearchActionListener;

import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import app.databinding.FilterBinding;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import listeners.HomeActions;
import listeners.JobClickListener;

import res.IconIds;
import res.LayoutIds;
import res.ViewIds;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Several BaseFragment hooks are left empty here; the real work happens in inflateBinding,
 * setupViews, loadContent and the callbacks they register.
 */
public class SearchJobListFragment extends BaseFragment {
    private HomeActions pageListener;
    APIInterface apiService;

    /**
     * Current search filters. An empty string means searchJobs leaves that parameter out of the
     * query, except title, which it sends even when empty.
     */
    String title = "", location = "", locationType = "", jobType = "", category = "";

    private LinearLayoutManager layoutManager;
    private boolean isLoading = false;
    private int pageThreshold = 3;
    private int page = 1;
    /**
     * Latest search request, kept so a newer searchJobs can cancel it and so its callback can tell
     * a cancelled call from a real failure.
     */
    private Call jobsCall;
    /**
     * One outstanding suggestion request per search bar, so a new keystroke cancels the previous
     * request of the same kind only.
     */
    private Call locationSuggestCall, titleSuggestCall;
    public FilterBinding binding;
    private ArrayList jobs;
    private JobAdapter jobAdapter;
    /**
     * Each label list is parallel by index to its value list: the spinner shows labels, and a
     * selection at position n reads value n.
     */
    List jobTypeLabels, jobTypeValues, locationTypeLabels, locationTypeValues, categoryLabels, categoryValues;
    ArrayList suggestions = new ArrayList<>();

    public void setPageListener(HomeActions pageListener) {
        this.pageListener = pageListener;
    }

    @Override
    public void initVariables() {
    }

    @Override
    public void setupExtras() {

    }

    @Override
    public void prepareData() {

    }

    @Override
    public View getRootView() {
        // Valid only after inflateBinding has assigned binding; an earlier call would throw a
        // NullPointerException.
        return binding.getRoot();
    }

    /**
     * Load data to the views in this module.
     */
    @Override
    public void loadContent() {
        // Index 0 is a prompt label and index 1 means no filter, so both map to an empty value
        // that searchJobs omits; picking "Remote Job" at index 2 sends
        // job_location_type=TELECOMMUTE.
        locationTypeLabels = new ArrayList();
        locationTypeLabels.add("Job Location Type");
        locationTypeLabels.add("All");
        locationTypeLabels.add("Remote Job");

        locationTypeValues = new ArrayList();
        locationTypeValues.add("");
        locationTypeValues.add("");
        locationTypeValues.add("TELECOMMUTE");

        binding.locationSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Each selection, including the callback Android usually makes for the initial
                // position 0, sets the filter and starts a fresh search; searchJobs cancels
                // whichever earlier request is still running.
                locationType = (String) locationTypeValues.get(position);
                searchJobs();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }

        });
        ArrayAdapter locationTypeAdapter = new ArrayAdapter<>(getContext(), LayoutIds.spinnerItem, locationTypeLabels);
        locationTypeAdapter.setDropDownViewResource(LayoutIds.spinnerDropdownItem);
        binding.locationSpinner.setAdapter(locationTypeAdapter);

        // Same layout as the location type lists: "Job Type" and "Both" send nothing, while "Part
        // Time" at index 3 sends job_type=PART_TIME.
        jobTypeLabels = new ArrayList();
        jobTypeLabels.add("Job Type");
        jobTypeLabels.add("Both");
        jobTypeLabels.add("Full Time");
        jobTypeLabels.add("Part Time");

        jobTypeValues = new ArrayList();
        jobTypeValues.add("");
        jobTypeValues.add("");
        jobTypeValues.add("FULL_TIME");
        jobTypeValues.add("PART_TIME");

        binding.sortSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                jobType = (String) jobTypeValues.get(position);
                searchJobs();

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }

        });
        ArrayAdapter jobTypeAdapter = new ArrayAdapter<>(getContext(), LayoutIds.spinnerItem, jobTypeLabels);
        jobTypeAdapter.setDropDownViewResource(LayoutIds.spinnerDropdownItem);
        binding.sortSpinner.setAdapter(jobTypeAdapter);

        // Indices 0 and 1 send no category; index 2 sends the lowercase value "lmia jobs".
        categoryLabels = new ArrayList();
        categoryLabels.add("Category");
        categoryLabels.add("All");
        categoryLabels.add("LMIA Jobs");

        categoryValues = new ArrayList();
        categoryValues.add("");
        categoryValues.add("");
        categoryValues.add("lmia jobs");

        binding.categorySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                category = (String) categoryValues.get(position);
                searchJobs();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }

        });
        ArrayAdapter categoryAdapter = new ArrayAdapter<>(getContext(), LayoutIds.spinnerItem, categoryLabels);
        categoryAdapter.setDropDownViewResource(LayoutIds.spinnerDropdownItem);
        binding.categorySpinner.setAdapter(categoryAdapter);

        // First search, using the title and location passed to the constructor and no spinner
        // filters yet.
        searchJobs();
        binding.refreshLayout.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        // The refresh indicator is cleared by a fixed one second timer, not by the
                        // search callback, so it can disappear before results arrive or linger
                        // after they do.
                        searchJobs();

                        Runnable swipeTimer = new Runnable() {
                            @Override
                            public void run() {
                                binding.refreshLayout.setRefreshing(false);
                            }
                        };

                        // A Handler built without a looper binds to the calling thread's looper;
                        // this refresh callback runs on the main thread, so the timer fires there
                        // too.
                        Handler handle = new Handler();
                        handle.postDelayed(swipeTimer, 1000);
                    }
                });
    }

    /**
     * Initialize binding variable.
     * Here we are initializing api end point variables as well.
     *
     * @param inflater  {@link LayoutInflater}
     * @param container {@link ViewGroup}
     */
    @Override
    public void inflateBinding(LayoutInflater inflater, ViewGroup container) {
        // attachToRoot is false so the container adds the view itself; the API service is created
        // here because searchJobs and both suggestion loaders go through it.
        binding = DataBindingUtil.inflate(inflater, LayoutIds.fragmentSearchJobList, container, false);
        apiService = ApiClient.getClient().create(APIInterface.class);
    }

    @Override
    public void setupListeners() {

    }

    /**
     * The initial title and location seed both the labels and the search bars in setupViews and
     * the first query made in loadContent.
     */
    public SearchJobListFragment(String title,String location){
        this.title = title;
        this.location = location;
        baseUrl ="https://api.listings.example/api/jobs/search";
    }
    String baseUrl;
    @Override
    public void setupViews() {

        layoutManager = new LinearLayoutManager(getActivity());
        binding.resultsList.setNestedScrollingEnabled(true);
        binding.resultsList.setLayoutManager(layoutManager);
        jobs = new ArrayList();
        // The adapter starts on an empty list; searchJobs later hands it whole new lists through
        // replaceJobs rather than adding to this one.
        jobAdapter = new JobAdapter(getActivity(), jobs, new JobClickListener() {
            @Override
            public void onJobClick(JobDetail jobDetail) {
                // A click opens the posting's page in the in-app web activity, addressed by the
                // job's slug.
                AppConfig.openInWebActivity("https://listings.example/" + jobDetail.getSlug(), getActivity());
            }
        });

        binding.resultsList.setAdapter(jobAdapter);

        // The collapsed label and the search bar show the same text; the confirm handlers below
        // keep the two in step.
        binding.titleText.setText(title);
        binding.primarySearchBar.setText(title);
        binding.startLabel.setText(location);
        binding.secondarySearchBar.setText(location);

        binding.primarySearchBar.addTextChangeListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                Log.e("aassddff", "loadhint: " + charSequence);
                // Every keystroke fires a suggestion request; loadTitleSuggestions drops empty
                // text and cancels the previous request, so results for the latest text win.
                loadTitleSuggestions(String.valueOf(charSequence));
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        binding.primarySearchBar.setOnSearchActionListener(new SimpleSearchActionListener() {
            @Override
            public void onButtonClicked(int buttonCode) {
                super.onButtonClicked(buttonCode);
            }

            @Override
            public void onSearchConfirmed(CharSequence charSequence) {
                super.onSearchConfirmed(charSequence);
                Log.e("aassddff", "onSearchConfirmed: " + charSequence);
                String text = String.valueOf(charSequence);
                // An empty confirmation keeps the previous title and shows a toast instead of
                // searching; a non-empty one such as "welder" replaces title, reruns the search
                // and hides the title panel.
                if (!text.equals("")) {
                    title = text;
                    searchJobs();
                    binding.titleText.setText(text);
                    binding.primarySearchBar.setText(text);
                    binding.topPanel.setVisibility(View.GONE);
                } else {
                    Toast.makeText(activity, "Please Enter Search Text", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onSearchStateChanged(boolean enabled) {
                super.onSearchStateChanged(enabled);
                // Any change of search state, opening or closing, hides the title panel.
                binding.topPanel.setVisibility(View.GONE);
            }
        });

        binding.secondarySearchBar.addTextChangeListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                Log.e("aassddff", "loadhint: " + charSequence);
                loadLocationSuggestions(String.valueOf(charSequence));
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });


        binding.secondarySearchBar.setOnSearchActionListener(new SimpleSearchActionListener() {
            @Override
            public void onLocationButtonClicked() {
                super.onLocationButtonClicked();
                // Request code 1 is the value onRequestPermissionsResult checks to resume the
                // location fetch after the user answers.
                if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);
                } else {
                    LocationManager locationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
                    // With permission held but the GPS provider off, the user is offered the
                    // location settings instead of a fix being requested.
                    if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                        showGpsDisabledDialog();
                    } else {
                        requestCurrentLocation();
                    }
                }
            }

            @Override
            public void onButtonClicked(int buttonCode) {
                super.onButtonClicked(buttonCode);
            }

            @Override
            public void onSearchConfirmed(CharSequence charSequence) {
                super.onSearchConfirmed(charSequence);
                Log.e("aassddff", "onSearchConfirmed: " + charSequence);
                String text = String.valueOf(charSequence);
                // Unlike the title bar, an empty location is accepted: location becomes "" and
                // searchJobs then omits the location parameter, widening the search.
                location = text;
                searchJobs();
                binding.startLabel.setText(text);
                binding.secondarySearchBar.setText(text);
                binding.bottomPanel.setVisibility(View.GONE);
            }

            @Override
            public void onSearchStateChanged(boolean enabled) {
                super.onSearchStateChanged(enabled);
                binding.bottomPanel.setVisibility(View.GONE);
            }
        });

        // Both containers share onClick, which picks the panel to show from the clicked view's id.
        binding.secondContainer.setOnClickListener(this::onClick);
        binding.firstContainer.setOnClickListener(this::onClick);

        // Created on the main thread, so Handler() binds to the main looper and onReceiveResult
        // can update views directly.
        addressReceiver = new AddressResultReceiver(new Handler());

    }

    /**
     * The dialog cannot be dismissed by back or an outside touch, so the user must choose; "Yes"
     * opens the system location settings screen.
     */
    private void showGpsDisabledDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setMessage("Your GPS seems to be disabled, do you want to enable it?")
                .setCancelable(false)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, final int id) {
                        startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                    }
                })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, final int id) {
                        dialog.cancel();
                    }
                });
        final AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * The receiver travels in the intent as a Parcelable; the service reports back through it to
     * AddressResultReceiver.onReceiveResult.
     */
    private void startAddressService(Location location) {

        Intent intent = new Intent(activity, FetchAddressIntentServices.class);
        intent.putExtra(FetchAddressIntentServices.RECEIVER, addressReceiver);
        intent.putExtra(FetchAddressIntentServices.LOCATION_DATA_EXTRA, location);
        activity.startService(intent);
    }

    @SuppressLint("MissingPermission")
    private void requestCurrentLocation() {

        // This progress indicator is hidden by the address receiver after the lookup, or straight
        // away if the fix comes back empty.
        binding.secondarySearchBar.showProgress(true);
        LocationRequest locationRequest = new LocationRequest();
        // Nominally a 10 s interval with updates no faster than 3 s, but the callback unregisters
        // itself on its first result, so one fix is used per button press.
        locationRequest.setInterval(10000);
        locationRequest.setFastestInterval(3000);
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);

        // Setting Location Request
        // instantiated object of the fusedLocationProviderClient by passing current activity context.
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED){
                    // The callback is stored in locationCallback so onDestroy can unregister it;
                    // delivery on the main looper lets it update the search bar.
                    LocationServices.getFusedLocationProviderClient(activity).requestLocationUpdates(locationRequest, locationCallback = new LocationCallback() {
                        @Override
                        public void onLocationResult(@NonNull LocationResult locationResult) {
                            super.onLocationResult(locationResult);
                            LocationServices.getFusedLocationProviderClient(activity).removeLocationUpdates(this);

                                if (locationResult != null && locationResult.getLocations().size() > 0) {
                                        // Locations in a result are ordered oldest to newest, so
                                        // the last index is the most recent fix; with three fixes
                                        // the index is 2.
                                        int latestLocationIndex = locationResult.getLocations().size() - 1;
                                        double latitude =
                                                locationResult.getLocations().get(latestLocationIndex).getLatitude();
                                        double longitude =
                                                locationResult.getLocations().get(latestLocationIndex).getLongitude();
                                        // A new Location carrying just the coordinates is what the
                                        // address service receives.
                                        Location location = new Location("providerNA");
                                        location.setLongitude(longitude);
                                        location.setLatitude(latitude);
                                        startAddressService(location);

                                } else {
                                        binding.secondarySearchBar.showProgress(false);
                                }
                            }
                    }, Looper.getMainLooper());

        }



    }

    public void searchJobs() {

        binding.emptyText.setVisibility(View.GONE);
        // Once enqueued a call reports isExecuted as true; cancelling it makes its onFailure run
        // with isCanceled true, which that callback uses to leave the UI to this newer search.
        if (jobsCall != null) {
            if (jobsCall.isExecuted()) {
                jobsCall.cancel();
            }
        }

        binding.shimmerLayout.setVisibility(View.VISIBLE);
        binding.shimmerLayout.startShimmer();
        // Each search starts over at page 1 with a fresh list, discarding earlier results.
        page = 1;
        this.jobs = new ArrayList();
        Log.e("aassddff", ":" + baseUrl);
        // title is always put in the map, even when empty; the other four go in only when
        // non-empty. For title "driver", jobType "PART_TIME" and the rest empty, the map is
        // {title=driver, job_type=PART_TIME}.
        Map<String, String> qMap = new HashMap<>();
        qMap.put("title", title);
        if (!jobType.equals("")) {
            qMap.put("job_type", jobType);
            Log.e("aassddff", ":" + jobType);
        }

        if (!locationType.equals("")) {
            qMap.put("job_location_type", locationType);
            Log.e("aassddff", ":" + locationType);
        }
        if (!category.equals("")) {
            qMap.put("category", category);
            Log.e("aassddff", ":" + category);
        }
        if (!location.equals("")) {
            qMap.put("location", location);
            Log.e("aassddff", ":" + location);
        }
        jobsCall = apiService.searchJobs(qMap);
        jobsCall.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, Throwable throwable) {
                Log.e("aassddff", ":onFailure" + throwable.getMessage());
                Log.e("aassddff", throwable.getMessage() + ":" + call.isCanceled());
                // A cancelled call was replaced by a newer search whose shimmer must keep running,
                // so only real failures stop it and show the empty message.
                if (!call.isCanceled()) {
                    binding.shimmerLayout.setVisibility(View.GONE);
                    binding.shimmerLayout.stopShimmer();
                    binding.emptyText.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onResponse(Call call, Response response) {
                Log.e("aassddff", ":onResponse");

                // onResponse runs for any HTTP status; an error response has a null body and ends
                // in the empty state below.
                binding.shimmerLayout.setVisibility(View.GONE);
                binding.shimmerLayout.stopShimmer();
                try {
                    Gson gson = new Gson();
                    // The raw Call yields an untyped body, so it is serialized back to JSON and
                    // parsed as List<JobDetail>; a null body becomes "null", parses to null and
                    // reaches the final else branch.
                    String json = gson.toJson(response.body());
                    GsonBuilder builder = new GsonBuilder();
                    Gson gson1 = builder.setPrettyPrinting().create();
                    Type listType = new TypeToken<List<JobDetail>>() {
                    }.getType();
                    jobs = gson1.fromJson(json, listType);
                } catch (JsonSyntaxException e) {
                    jobs = new ArrayList<>();
                }

                // Every branch replaces the adapter contents, so results from an earlier search
                // never stay on screen next to the empty message.
                if (jobs != null) {
                    if (jobs.size() == 0) {
                        binding.emptyText.setVisibility(View.VISIBLE);
                        jobAdapter.replaceJobs(jobs);
                    } else {
                        jobAdapter.replaceJobs(jobs);
                        binding.emptyText.setVisibility(View.GONE);


                    }
                } else {

                    binding.emptyText.setVisibility(View.VISIBLE);
                    jobAdapter.replaceJobs(new ArrayList<>());

                }
            }
        });
    }

    /**
     * Called by the location bar's text watcher; empty text returns early and leaves the previous
     * suggestions in place.
     */
    public void loadLocationSuggestions(String s) {
        Log.e("aassddff", "loadhint: " + s);
        if (s.equals("")) return;
        if (locationSuggestCall != null) {
            if (locationSuggestCall.isExecuted()) {
                Log.e("aassddff", "loadhint:1 " + s);
                locationSuggestCall.cancel();
            }
        }
        // Uri.encode escapes the typed text, so "Red Deer" is sent as location=Red%20Deer; the
        // whole URL is passed to getSuggestions rather than a query map.
        String url = "https://api.listings.example/api/jobs/search?location=" + Uri.encode(s) + "&suggestion=true";
        Log.e("aassddff", "loadhint: " + url);
        locationSuggestCall = apiService.getSuggestions(url);
        locationSuggestCall.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, Throwable throwable) {
                Log.e("aassddff", "onFailure: ", throwable);
            }

            @Override
            public void onResponse(Call call, Response response) {
                Log.e("aassddff", "onResponse: " + response.body());
                // A response for a call that was already cancelled is ignored, so an older
                // keystroke cannot overwrite newer suggestions.
                if (!call.isCanceled()) {
                    List<String> locations = null;
                    Log.e("aassddff", "loadhint: " + response.body());

                    // Same JSON round trip as in searchJobs, here into List<String>; any exception
                    // leaves locations null and the bar keeps its current suggestions.
                    try {
                        Gson gson = new Gson();
                        String json = gson.toJson(response.body());
                        GsonBuilder builder = new GsonBuilder();
                        Gson gson1 = builder.setPrettyPrinting().create();
                        Type listType = new TypeToken<List<String>>() {
                        }.getType();
                        locations = gson1.fromJson(json, listType);
                    } catch (Exception e) {
                        Log.e("aassddff", "onResponse: ", e);
                        e.printStackTrace();
                    }
                    // No usable suggestions in the response
                    if (locations == null) {
                        return;
                    }
                    Log.e("aassddff", "onResponse: " + locations.size());
                    Log.e("aassddff", "onResponse: " + locations.size());

                    // Replaces the location bar's suggestion list with the strings from the
                    // server.
                    binding.secondarySearchBar.setSuggestions(locations);
                }
            }
        });
    }

    /**
     * Counterpart of loadLocationSuggestions for the title bar, with its own call field so title
     * and location requests never cancel each other.
     */
    public void loadTitleSuggestions(String s) {
        Log.e("aassddff", "loadhint: " + s);
        if (s.equals("")) return;
        if (titleSuggestCall != null) {
            if (titleSuggestCall.isExecuted()) {
                Log.e("aassddff", "loadhint:1 " + s);
                titleSuggestCall.cancel();
            }
        }
        String url = "https://api.listings.example/api/jobs/search?title=" + Uri.encode(s) + "&suggestion=true";
        Log.e("aassddff", "loadhint: " + url);
        // Title suggestions go through the same getSuggestions method. Only the query parameter in
        // the URL differs.
        titleSuggestCall = apiService.getSuggestions(url);
        titleSuggestCall.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, Throwable throwable) {
                Log.e("aassddff", "onFailure: ", throwable);
            }

            @Override
            public void onResponse(Call call, Response response) {
                Log.e("aassddff", "onResponse: " + response.body());
                if (!call.isCanceled()) {
                    List<String> titles = null;
                    Log.e("aassddff", "loadhint: " + response.body());

                    try {
                        Gson gson = new Gson();
                        String json = gson.toJson(response.body());
                        GsonBuilder builder = new GsonBuilder();
                        Gson gson1 = builder.setPrettyPrinting().create();
                        Type listType = new TypeToken<List<String>>() {
                        }.getType();
                        // Any parsing exception leaves titles null, so the title bar keeps
                        // whatever suggestions it already had.
                        titles = gson1.fromJson(json, listType);
                    } catch (Exception e) {
                        Log.e("aassddff", "onResponse: ", e);
                        e.printStackTrace();
                    }
                    // No usable suggestions in the response
                    if (titles == null) {
                        return;
                    }
                    Log.e("aassddff", "onResponse: " + titles.size());

                    binding.primarySearchBar.setSuggestions(titles);
                }
            }
        });
    }

    /**
     * Listen clicks on current view
     * here.
     *
     * @param view
     */
    @Override
    public void onClick(View view) {
        View box;
        int id = view.getId();
        // A click from a view with any other id returns without changing visibility; the panels
        // are hidden again by the search bars' confirm and state-change handlers.
        if (id == ViewIds.openLocationButton) {
            box = binding.bottomPanel;
        } else if (id == ViewIds.openTitleButton) {
            box = binding.topPanel;
        } else {
            return;
        }
        box.setVisibility(View.VISIBLE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty grantResults, which Android delivers when the permission request is
        // interrupted, is ignored.
        if (requestCode == 1 && grantResults.length > 0) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED){
                // On a grant the fix is requested at once, which shows the progress indicator in
                // the location bar.
                requestCurrentLocation();
            } else {
                Toast.makeText(activity, "Permission is denied!", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Receives the address lookup's outcome on the Handler given in setupViews, which is the main
     * thread.
     */
    private class AddressResultReceiver extends ResultReceiver {

        public AddressResultReceiver(Handler handler) {
            super(handler);
        }

        @Override
        protected void onReceiveResult(int resultCode, Bundle resultData) {
            super.onReceiveResult(resultCode, resultData);

            if (resultCode == FetchAddressIntentServices.SUCCESS_RESULT) {
                String address = resultData.getString(FetchAddressIntentServices.ADDRESS);
                String city = resultData.getString(FetchAddressIntentServices.LOCALITY);
                String state = resultData.getString(FetchAddressIntentServices.STATE);
                // Results of these checks are not used
                address.equals("");
                city.equals("");
                state.equals("");

                // Only the post code becomes the location bar's text; this code neither assigns
                // location nor calls searchJobs.
                String postCode = resultData.getString(FetchAddressIntentServices.POST_CODE);
                binding.secondarySearchBar.setText(postCode);
            } else {
                // On failure the message the service put under RESULT_DATA_KEY is shown as a
                // toast.
                Toast.makeText(activity, resultData.getString(FetchAddressIntentServices.RESULT_DATA_KEY), Toast.LENGTH_SHORT).show();
            }
            // Runs for both outcomes, ending the progress indicator started in
            // requestCurrentLocation.
            binding.secondarySearchBar.showProgress(false);
        }
    }

    /**
     * Assigned in setupViews and requestCurrentLocation respectively; locationCallback stays null
     * until a fix has been requested.
     */
    ResultReceiver addressReceiver;
    LocationCallback locationCallback;

    @Override
    public void onDestroy() {
        // A fix still awaited when the screen goes is no longer asked for.
        if (locationCallback != null) {
            LocationServices.getFusedLocationProviderClient(activity).removeLocationUpdates(locationCallback);
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        // On each resume, including the return from the location settings screen, the host's title
        // and icon are set for this list.
        super.onResume();
        // setPageListener must be called before this fragment resumes, because pageListener is used here
        // without a null check.
        pageListener.setTitleAndIcon("JobList", IconIds.jobList);

    }
}
