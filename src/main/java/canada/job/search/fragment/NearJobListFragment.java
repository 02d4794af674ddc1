/*
 * Shows jobs near a place, where the place is either typed into the search bar or worked out from
 * the device's current position. For the current position, a single fused-location fix is sent to
 * FetchAddressIntentServices for reverse geocoding. AddressResultReceiver gets back a post code
 * and writes it into the title and the search bar. When useCurrentLocation is set, it also stores
 * the post code in location and calls loadNearbyJobs. loadNearbyJobs and loadSuggestions call the
 * API through apiService and fill the JobAdapter or the search bar's suggestion list. binding and
 * apiService are set in inflateBinding, jobAdapter in setupViews and addressReceiver in
 * loadContent, and every path above reads them.
 */
package canada.job.search.fragment;

import android.Manifest;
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
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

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
import com.google.gson.reflect.TypeToken;

import app.databinding.SearchBinding;
import app.jobsearch.ui.BaseFragment;
import app.ui.adapter.JobAdapter;
import res.LayoutIds;
import res.ViewIds;
import listeners.JobClickListener;
import network.ApiClient;
import permission.PermissionHelper;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NearJobListFragment extends BaseFragment {


  private static final String TAG = "NearJobListFragment";
  /**
   * Place text sent as the loc parameter by loadNearbyJobs. It is set from a confirmed search or
   * from a geocoded post code.
   */
  private String location="";
  public SearchBinding binding;
  /**
   * Decides whether a geocoded address also starts a job load. The logo click and becoming visible
   * set it true. The search bar's location button sets it false, so that only the text fields get
   * filled.
   */
  private boolean useCurrentLocation = false;
  /**
   * Filled in loadContent with the fine and coarse location permission names and passed to
   * PermissionHelper.
   */
  ArrayList permissions = new ArrayList();
  PermissionHelper permissionHelper;
  /**
   * Current results. Each load first replaces this with a fresh list, then with the parsed
   * response, which may be null.
   */
  private ArrayList<JobDetail> jobs;
  private JobAdapter jobAdapter;
  private LinearLayoutManager layoutManager;
  APIInterface apiService;
  /**
   * Most recent suggestion request, kept so that the next keystroke can cancel it.
   */
  private Call locationCall;

  /**
   * setCancelable(false) means only the two buttons close the dialog. "Yes" opens the system
   * location-source settings screen.
   */
  private void showGpsDisabledDialog() {
    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
    builder.setMessage("Your GPS seems to be disabled, do you want to enable it?")
    .setCancelable(false).setPositiveButton("Yes", new DialogInterface.OnClickListener() {
    public void onClick(final DialogInterface dialog, final int id) {
      Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
      startActivity(intent);
    }
  }).setNegativeButton("No", new DialogInterface.OnClickListener() {
      public void onClick(final DialogInterface dialog, final int id) {
        dialog.cancel();
      }
    });
    AlertDialog alert = builder.create();
    alert.show();
  }
  /**
   * Receives the reverse-geocoding result from FetchAddressIntentServices on the Handler it was
   * built with in loadContent.
   */
  private class AddressResultReceiver extends ResultReceiver {
    public AddressResultReceiver(Handler handler) {
      super(handler);
    }

    @Override
    protected void onReceiveResult(int resultCode, Bundle resultData) {
      super.onReceiveResult(resultCode, resultData);
      if (resultCode == FetchAddressIntentServices.SUCCESS_RESULT) {
        String currentAddress = resultData.getString(FetchAddressIntentServices.ADDRESS);
        String city = resultData.getString(FetchAddressIntentServices.LOCALITY);
        String state = resultData.getString(FetchAddressIntentServices.STATE);
        // Only the post code is shown; the other parts are checked but not used
        currentAddress.equals("");
        city.equals("");
        state.equals("");
        String postCode = resultData.getString(FetchAddressIntentServices.POST_CODE);
        // The post code becomes both the header title and the pre-filled search text.
        binding.titleText.setText(postCode);
        binding.searchBar.setText(postCode);

        // Set only by the logo click and visibility paths. The location button leaves it false, so
        // its post code waits for the user to confirm the search.
        if(useCurrentLocation) {
          NearJobListFragment.this.location = postCode;
          loadNearbyJobs();
        }

      } else {
        // On any other result code, the service's message stored under RESULT_DATA_KEY is shown as
        // a toast.
        Toast.makeText(activity, resultData.getString(FetchAddressIntentServices.RESULT_DATA_KEY), Toast.LENGTH_SHORT).show();
      }
      // Runs for both outcomes and undoes the loading state that requestLocation switched on.
      binding.logoImage.setVisibility(View.VISIBLE);
      binding.searchProgress.setVisibility(View.GONE);
      binding.searchBar.showProgress(false);
    }
  }

  ResultReceiver addressReceiver ;

  /**
   * The receiver travels as an intent extra and the answer arrives later in AddressResultReceiver,
   * so addressReceiver must already exist when this is called.
   */
  private void fetchAddress(Location location) {
    Intent intent = new Intent(activity, FetchAddressIntentServices.class);
    intent.putExtra(FetchAddressIntentServices.RECEIVER, addressReceiver);
    intent.putExtra(FetchAddressIntentServices.LOCATION_DATA_EXTRA, location);
    activity.startService(intent);
  }

  /**
   * Puts the header into its loading state, then asks for high-accuracy updates every 10000 ms
   * (fastest 3000 ms). The callback unregisters itself on its first result, so in practice one fix
   * is taken.
   */
  private void requestLocation() {

    binding.logoImage.setVisibility(View.GONE);
    binding.searchProgress.setVisibility(View.VISIBLE);
    binding.searchBar.showProgress(true);
    LocationRequest locationRequest = new LocationRequest();
    locationRequest.setInterval(10000);
    locationRequest.setFastestInterval(3000);
    locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);

    // Returns when neither fine nor coarse location permission is granted. No update is requested
    // in that case.
    if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
      return;
    }
    LocationServices.getFusedLocationProviderClient(activity).requestLocationUpdates(locationRequest, new LocationCallback(){
      @Override
      public void onLocationResult(LocationResult locationResult) {
        super.onLocationResult(locationResult);
        // Removing the callback first makes this a one-shot request. Without it, updates would
        // keep arriving and start a new geocoding service call every few seconds.
        LocationServices.getFusedLocationProviderClient(activity).removeLocationUpdates(this);
        if (locationResult != null && locationResult.getLocations().size() > 0){
          // The last entry in the batch is the newest fix. For example, a batch of three locations
          // uses index 2.
          int latestLocationIndex = locationResult.getLocations().size() - 1;
          double latitude =
            locationResult.getLocations().get(latestLocationIndex).getLatitude();
          double longitude =
            locationResult.getLocations().get(latestLocationIndex).getLongitude();
          // Only latitude and longitude are copied into a new Location. The provider name is just
          // a label, and accuracy and time are not carried over.
          Location location = new Location("providerNA");
          location.setLongitude(longitude);
          location.setLatitude(latitude);
          fetchAddress(location);
        } else {
          // With no location in the result, the header leaves its loading state and nothing is
          // geocoded.
          binding.logoImage.setVisibility(View.VISIBLE);
          binding.searchProgress.setVisibility(View.GONE);
          binding.searchBar.showProgress(false);
        }
      }
    }, Looper.getMainLooper());
  }

  /**
   * Shows the shimmer placeholder, hides the empty message, and requests jobs near the current
   * location value. The results are applied asynchronously in the callback.
   */
  public void loadNearbyJobs() {

    if (binding.shimmerLayout.getVisibility() != View.VISIBLE) {
      binding.shimmerLayout.setVisibility(View.VISIBLE);
      binding.shimmerLayout.startShimmer();
    }

    if (binding.emptyText.getVisibility() != View.GONE) {
      binding.emptyText.setVisibility(View.GONE);
    }

    jobs = new ArrayList<>();

    // Uri.encode escapes reserved characters and spaces. For example, "Toronto ON" is sent as
    // "Toronto%20ON".
    Call<Object> call = apiService.getJobList("https://api.listings.example/api/jobs/find-nearby-jobs?loc=" + Uri.encode(location));

    call.enqueue(new Callback<Object>() {
      @Override
      public void onResponse(Call<Object> call, Response<Object> response) {

        // The shimmer is hidden as soon as any response arrives, before parsing.
        if (binding.shimmerLayout.getVisibility() == View.VISIBLE) {
          binding.shimmerLayout.setVisibility(View.GONE);
          binding.shimmerLayout.stopShimmer();
        }

          ArrayList<JobDetail> jobs = null;

          // Retrofit hands back an untyped body. Turning it back into JSON and parsing it with a
          // TypeToken produces a List<JobDetail>. A null body becomes the JSON text "null", which
          // parses to null. Any parse exception also leaves jobs null.
          try {
            Gson gson = new Gson();
            String json = gson.toJson(response.body());
            Gson gson1 = new GsonBuilder().setPrettyPrinting().create();
            Type type = new TypeToken<List<JobDetail>>() {
            }.getType();
            jobs = gson1.fromJson( json, type );
          } catch (Exception e) {
            e.printStackTrace();
          }

        NearJobListFragment.this.jobs = jobs;

        // A null list and an empty list are handled the same way: the adapter is cleared and the
        // empty message shown. Only a non-empty list reaches the adapter.
        if (NearJobListFragment.this.jobs != null) {
          if (NearJobListFragment.this.jobs.size() != 0) {
            jobAdapter.replaceJobs(jobs);
            binding.emptyText.setVisibility(View.GONE);
          } else {
            jobAdapter.replaceJobs(new ArrayList<>());
            binding.emptyText.setVisibility(View.VISIBLE);
          }
        } else {
          jobAdapter.replaceJobs(new ArrayList<>());
          binding.emptyText.setVisibility(View.VISIBLE);
        }

      }

      @Override
      public void onFailure(Call<Object> call, Throwable t) {
        // On a network failure the empty message is shown, but only inside the branch that hides a
        // still-visible shimmer.
        Log.e(TAG, "" + t.getMessage());
        if (binding.shimmerLayout.getVisibility() == View.VISIBLE) {
          binding.shimmerLayout.setVisibility(View.GONE);
          binding.shimmerLayout.stopShimmer();
          binding.emptyText.setVisibility(View.VISIBLE);
        }
      }
    });
  }

  /**
   * Fetches location suggestions for the typed text. Empty text is ignored.
   */
  public void loadSuggestions(String text) {

    Log.e(TAG, "loadhint: " + text);

    if (text.equals("")) {
      return;
    }

    // isExecuted is true once a call has been enqueued, so the previous request is cancelled
    // whether or not it has already answered.
    if (locationCall != null && locationCall.isExecuted()) {
      Log.e(TAG, "loadhint:1 " + text);
      locationCall.cancel();
    }

    String url = "https://api.listings.example/api/jobs/search?location=" + Uri.encode(text) + "&suggestion=true";

    Log.e(TAG, "loadhint: " + url);

    Call<Object> call = apiService.getSuggestions(url);

    locationCall = call;
    call.enqueue(new Callback<Object>() {
      @Override
      public void onResponse(@NonNull Call<Object> call, @NonNull Response<Object> response) {
        Log.e(TAG, "onResponse: " + response.body());

        // A call that was cancelled because newer text arrived must not overwrite the suggestions
        // for that newer text.
        if (call.isCanceled()) {
          return;
        }

        Log.e(TAG, "loadhint: " + response.body());
        ArrayList<String> suggestions = null;
        // Uses the same round-trip conversion as loadNearbyJobs, here into List<String>. A null
        // body or parse failure leaves suggestions null, and the list shown is then left
        // unchanged.
        try {
          Gson gson = new Gson();
          String json = gson.toJson(response.body());
          Gson gson1 = new GsonBuilder().setPrettyPrinting().create();
          Type type = new TypeToken<List<String>>() {
          }.getType();
          suggestions = gson1.fromJson( json, type );
        } catch (Exception e) {
          Log.e(TAG, "onResponse: ", e);
          e.printStackTrace();
        }

        if (suggestions == null) {
          return;
        }

        Log.e(TAG, "onResponse: " + suggestions.size());
        Log.e(TAG, "onResponse: " + suggestions.size());

        binding.searchBar.setSuggestions(suggestions);
      }

      @Override
      public void onFailure(@NonNull Call<Object> call, @NonNull Throwable t) {
        Log.e(TAG, "onFailure: ", t);
      }
    });
  }

  @Override
  public void setupExtras() {

  }

  @Override
  public void prepareData() {

  }

  @Override
  public View getRootView() {
    return binding.getRoot();
  }

  /**
   * Asks PermissionHelper for both location permissions with request code 1, then wires the logo,
   * the text watcher and the search bar actions. addressReceiver is created last.
   */
  @Override
  public void loadContent() {

    permissionHelper = new PermissionHelper(getContext());

    permissions.add(Manifest.permission.ACCESS_FINE_LOCATION);
    permissions.add(Manifest.permission.ACCESS_COARSE_LOCATION);

    permissionHelper.requestPermissions(permissions, "Need GPS permission for getting your location", 1);

    binding.logoImage.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          // Only fine location is checked here. Once it is granted, the GPS provider must also be
          // enabled before a fix is requested; otherwise the enable-GPS dialog is shown.
          if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);
          } else {
            final LocationManager manager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
            if (!manager.isProviderEnabled( LocationManager.GPS_PROVIDER ) ) {
              showGpsDisabledDialog();
            } else {
              useCurrentLocation = true;
              requestLocation();
            }
          }
        }
      });

    binding.searchBar.addTextChangeListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        Log.e(TAG, "loadhint: "+s);
        // Every change of the search text fires a suggestion request, which cancels the one before
        // it.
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

          Log.e(TAG, "onSearchConfirmed: "+text);

          String query = String.valueOf(text);

          // A non-empty query becomes the new location, starts a load, is copied into the title
          // and bar, and hides the search overlay. An empty query only shows a toast.
          if (!query.equals("")) {
            location = query;
            loadNearbyJobs();
            binding.titleText.setText(query);
            binding.searchBar.setText(query);
            binding.rootLayout.setVisibility(View.GONE);
          } else {
            Toast.makeText(activity, "Please Enter Search Text", Toast.LENGTH_SHORT).show();
          }

        }

        @Override
        public void onLocationButtonClicked() {
          super.onLocationButtonClicked();
          if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);
          } else {
            final LocationManager manager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
            if (!manager.isProviderEnabled( LocationManager.GPS_PROVIDER ) ) {
              showGpsDisabledDialog();
            } else {
              // False here, so the geocoded post code only fills the search text and no job load
              // starts until the user confirms.
              useCurrentLocation = false;
              requestLocation();
            }
          }
        }

        @Override
        public void onSearchStateChanged( boolean enabled) {
          super.onSearchStateChanged( enabled);
          // Any change of the search bar's state hides the overlay.
          binding.rootLayout.setVisibility(View.GONE);
        }
      });

    // Handler() binds to the looper of the thread running this, and address results are delivered
    // on that thread.
    addressReceiver = new AddressResultReceiver(new Handler());

  }

  @Override
  public void inflateBinding(LayoutInflater inflater, ViewGroup container) {
    this.binding = DataBindingUtil.inflate( inflater, LayoutIds.fragmentNearJobList, container, false );

    // One Retrofit service instance is shared by the job and suggestion requests.
    apiService = ApiClient.getClient().create(APIInterface.class);
  }

  @Override
  public void setupListeners() {
    // A click on the first container is routed to onClick, which checks the view id.
    binding.firstContainer.setOnClickListener( this::onClick);
  }

  @Override
  public void setupViews() {
    layoutManager = new LinearLayoutManager(getActivity());
    binding.resultsList.setNestedScrollingEnabled(false);
    binding.resultsList.setLayoutManager(layoutManager);
    // The adapter starts on this empty list. Later loads hand their results over through
    // replaceJobs.
    jobs = new ArrayList<>();
    jobAdapter = new JobAdapter( getActivity(), jobs, new JobClickListener( ) {
          @Override
          public void onJobClick(JobDetail jobDetail) {
            // Opens the job's page, built from its slug, in the in-app web activity.
            AppConfig.openInWebActivity("https://listings.example/" + jobDetail.getSlug(), getActivity());
          }
        } );
    binding.resultsList.setAdapter(jobAdapter);
  }

  @Override
  public void initVariables() {

  }

  @Override
  public void onClick(View view) {
    // Reopens the search overlay, pre-filled with the text currently shown as the title.
    if (view.getId() == ViewIds.searchHeader ) {
      binding.rootLayout.setVisibility(View.VISIBLE);
      binding.searchBar.setText(binding.titleText.getText().toString());
    }
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String permissions[],
                                         int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    // Request code 1 is used both by the PermissionHelper request and by the direct fine-location
    // requests. Only the first grant result is checked. A grant starts requestLocation and leaves
    // useCurrentLocation as it was.
    switch (requestCode) {
      case 1: {
        if (grantResults.length > 0) {
          if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            requestLocation();
          } else {
            Toast.makeText(activity, "Permission is denied!", Toast.LENGTH_SHORT).show();
          }
        }
      }
    }
  }

  @Override
  public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
    if (isVisibleToUser && binding != null) {
      if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
        requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);
      } else {
        final LocationManager manager = (LocationManager) getActivity().getSystemService( Context.LOCATION_SERVICE );
        if (!manager.isProviderEnabled( LocationManager.GPS_PROVIDER ) ) {
          showGpsDisabledDialog();
        } else {
          useCurrentLocation = true;
          requestLocation();
        }
      }
    }
  }
}
