/*
 * Hosts the app's four main tabs (home, nearby jobs, saved jobs, settings) in a ViewPager linked
 * to a tab bar, and runs the start-up permission and push-registration flow. initUi builds the
 * fragments and the pager, then asks for notification consent. On API 33+ the launcher's callback
 * goes on to ask for location and, on a grant, registers the Firebase token; older versions
 * register and ask for location straight away. registerFcmToken fetches the token and hands it to
 * RegisterTokenTask, which sends it to the server off the main thread. onPostLoad creates the
 * in-app update manager that onResume passes on, and onBackPressed steps back through tabs and
 * home screens before leaving.
 */
package canada.job.search.activity;

import static android.Manifest.permission.POST_NOTIFICATIONS;
import static android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.ui.adapter.TitledPagerAdapter;

import app.ads.InterstitialAdManager;

import base.BaseActivity;

import canada.job.search.AppConfig;
import canada.job.search.WebUtils;
import canada.job.search.apidata.APIInterface;
import canada.job.search.fragment.NearJobListFragment;
import canada.job.search.views.AppPref;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.R;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.firebase.messaging.FirebaseMessaging;

import core.AppUpdateHelper;
import res.IconIds;
import res.LayoutIds;
import res.ViewIds;

import app.databinding.ActivityMainBinding;

import app.jobsearch.ui.HomeFragment;
import app.jobsearch.ui.SavedJobsFragment;
import app.jobsearch.ui.SettingsFragment;

import java.util.ArrayList;

import network.ApiClient;

import permission.PermissionHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MainActivity extends BaseActivity implements PermissionHelper.PermissionCallback {

    /**
     * Set in initUi. Its pages follow the tab order, at indexes 0 to 3.
     */
    TitledPagerAdapter pagerAdapter;

    /**
     * Created in initUi. The notification callback uses it to ask for location, and
     * onRequestPermissionsResult hands it the answer.
     */
    PermissionHelper permissionHelper;
    private HomeFragment homeFragment;
    private SavedJobsFragment savedJobsFragment;
    private NearJobListFragment nearJobsFragment;

    private SettingsFragment settingsFragment;

    private AppUpdateManager appUpdateManager;

    private APIInterface apiService;

    /**
     * Registered as a field initializer, so the launcher exists before the activity starts, as
     * registerForActivityResult requires.
     */
    private ActivityResultLauncher<String> notificationPermissionLauncher =
            registerForActivityResult(
                    new ActivityResultContracts.RequestPermission(),
                    new ActivityResultCallback<Boolean>() {
                        @Override
                        public void onActivityResult(Boolean result) {
                            // The location question waits for this answer (see initUi).
                            permissionHelper.requestPermissions(permissions, "Need GPS permission for getting your location", 1);
                            // On a grant, the token is registered only if the preference says it
                            // has not been yet.
                            if (result) {
                                if (!AppPref.getInstance(MainActivity.this).isTokenRegistered()){
                                    registerFcmToken();
                                }
                                Toast.makeText(MainActivity.this, "notification permission granted", Toast.LENGTH_SHORT).show();
                            } else {
                                // The dialogs apply only on API 33+, which are also the only
                                // versions where this launcher is started.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                                    if (shouldShowRequestPermissionRationale(POST_NOTIFICATIONS)) {
                                        // User denied permission, but didn't check "Don't ask again"
                                        showNotificationRationaleDialog();
                                    } else {
                                        // User denied permission and checked "Don't ask again"
                                        showSettingsDialog();
                                    }
                                }
                            }
                        }
                    }
            );

    /**
     * Shown after a denial the user may still revisit. Ok asks again through the same launcher, so
     * its callback runs once more, and that includes another location request.
     */
    private void showNotificationRationaleDialog() {
        new MaterialAlertDialogBuilder(this, R.style.ThemeOverlay_MaterialComponents_MaterialAlertDialog)
                .setTitle("Alert")
                .setMessage("Notification permission is required, to show notification")
                .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            notificationPermissionLauncher.launch(POST_NOTIFICATIONS);
                        }
                    }
                })
                .setNegativeButton("Cancel", null)
                .show();
    }

    /**
     * Shown when the system will no longer ask. Ok opens this app's system details page, addressed
     * by a "package:" URI built from its own package name, where the permission can be switched on
     * by hand.
     */
    private void showSettingsDialog() {
        new MaterialAlertDialogBuilder(this, R.style.ThemeOverlay_MaterialComponents_MaterialAlertDialog)
                .setTitle("Notification Permission")
                .setMessage("Notification permission is required, Please allow notification permission from setting")
                .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        Intent intent = new Intent(ACTION_APPLICATION_DETAILS_SETTINGS);
                        intent.setData(Uri.parse("package:" + getPackageName()));
                        startActivity(intent);
                    }
                })
                .setNegativeButton("Cancel",null)
                .show();
    }

    /**
     * Set by bindLayout. initUi, setupTabIcons and onBackPressed reach the pager and tab bar
     * through it.
     */
    private ActivityMainBinding binding;


    /**
     * Must run after setupWithViewPager in initUi has made one tab per page. getTabAt(i) matches
     * pager page i, so tab 0 gets the home icon and tab 3 the settings icon. Each tab inflates its
     * own view, because a view can have only one parent.
     */
    private void setupTabIcons() {
        View tabView1 = LayoutInflater.from(this).inflate(LayoutIds.tabItem, null);
        ImageView image1 = tabView1.findViewById(ViewIds.tabIcon);
        image1.setImageResource(IconIds.homeTabIcon);
        binding.tabLayout.getTabAt(0).setCustomView(tabView1);

        View tabView2 = LayoutInflater.from(this).inflate(LayoutIds.tabItem, null);
        ImageView image2 = tabView2.findViewById(ViewIds.tabIcon);
        image2.setImageResource(IconIds.nearJobsTabIcon);
        binding.tabLayout.getTabAt(1).setCustomView(tabView2);

        View tabView3 = LayoutInflater.from(this).inflate(LayoutIds.tabItem, null);
        ImageView image3 = tabView3.findViewById(ViewIds.tabIcon);
        image3.setImageResource(IconIds.savedJobsTabIcon);
        binding.tabLayout.getTabAt(2).setCustomView(tabView3);

        View tabView4 = LayoutInflater.from(this).inflate(LayoutIds.tabItem, null);
        ImageView image4 = tabView4.findViewById(ViewIds.tabIcon);
        image4.setImageResource(IconIds.settingsTabIcon);
        binding.tabLayout.getTabAt(3).setCustomView(tabView4);


    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Its fragments are made with their arguments and listeners, which the system can't give
        // them again: a screen the system rebuilds starts them afresh instead of restoring them.
        super.onCreate(null);
    }

    @Override
    public void initUi() {
        homeFragment = new HomeFragment();
        nearJobsFragment = new NearJobListFragment();
        savedJobsFragment = new SavedJobsFragment();
        settingsFragment = new SettingsFragment();

        ArrayList<Fragment> fragmentArrayList = new ArrayList<>();
        fragmentArrayList.add(homeFragment);
        fragmentArrayList.add(nearJobsFragment);
        fragmentArrayList.add(savedJobsFragment);
        fragmentArrayList.add(settingsFragment);

        ArrayList<String> tabTitles = new ArrayList<>();
        // The titles are single spaces, so the tabs carry no text, and their look comes from the
        // icon views that setupTabIcons sets.
        tabTitles.add(" ");
        tabTitles.add(" ");
        tabTitles.add(" ");
        tabTitles.add(" ");

        // With four pages, a limit of 3 keeps every page within range. From page 0 the three pages
        // to the right stay created, and from page 3 the three to the left, so no page is dropped
        // for distance when tabs change.
        binding.viewPager.setOffscreenPageLimit(3);
        // The adapter gets the fragment list and the title list in matching order.
        pagerAdapter = new TitledPagerAdapter(getSupportFragmentManager(), fragmentArrayList, tabTitles);
        binding.viewPager.setAdapter(pagerAdapter);
        binding.tabLayout.setupWithViewPager(binding.viewPager);

        // The launching intent may pick the start tab through its "tab" extra, and without that
        // extra the pager opens on home (0).
        binding.viewPager.setCurrentItem(getIntent().getIntExtra("tab", 0));
        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Selecting the home tab resets its inner navigation and redraws the screen on top.
                if (position == 0) {
                    homeFragment.handleBack();
                    // Runs now whatever handleBack committed on the child manager, so
                    // refreshCurrentScreen sees the reset stack rather than the one before it.
                    homeFragment.getChildFragmentManager().executePendingTransactions();
                    homeFragment.refreshCurrentScreen();
                } else if (position == 2) {
                    // The saved list is reloaded each time that tab is selected.
                    if(savedJobsFragment != null) {
                        savedJobsFragment.refreshSavedJobs();
                    }
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Made before any question goes out: on a rebuilt screen whose question is still open, the
        // platform answers a new one at once.
        permissionHelper = new PermissionHelper(this);

        // On API 33+ posting notifications needs run-time consent, so the question goes out here
        // and token registration waits for the answer. Below that no question is needed, and the
        // token is registered straight away unless the preference says it already was.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            notificationPermissionLauncher.launch(POST_NOTIFICATIONS);
        } else {
            if (!AppPref.getInstance(this).isTokenRegistered()){
                registerFcmToken();
            }
        }

        setupTabIcons();
        InterstitialAdManager.loadAd(this);

        // Filled after the launch above, and the launcher's callback reads this same list when the
        // answer comes back.
        permissions.add(Manifest.permission.ACCESS_FINE_LOCATION);
        permissions.add(Manifest.permission.ACCESS_COARSE_LOCATION);

        // On API 33+ the notification question is open now, and the platform drops a second
        // request made meanwhile: there the location permissions are asked once it is answered.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            permissionHelper.requestPermissions(permissions, "Need GPS permission for getting your location", 1);
        }
    }

    @Override
    public void bindLayout() {
        // Keeps the binding that initUi and the other methods read, so this has to run before
        // them.
        binding = DataBindingUtil.setContentView(MainActivity.this, LayoutIds.activityMain);
    }

    @Override
    public void onPreLoad() {
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onPostLoad() {
        // Kept in a field, because onResume hands this same manager to
        // AppUpdateHelper.resumeUpdate.
        appUpdateManager = AppUpdateManagerFactory.create(this);
        AppUpdateHelper.registerUpdateListener(appUpdateManager, this);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // Back first returns to the home tab. On home, if the search screen is showing,
        // finishAffinity finishes this activity and those below it in the task; otherwise
        // homeFragment goes back to its root screen.
        if (binding.viewPager.getCurrentItem() != 0) {
            binding.viewPager.setCurrentItem(0);
        } else {
            if(homeFragment.isSearchShowing()){
                finishAffinity();
            }else{
                homeFragment.popToHome();
            }

        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the location request's result to permissionHelper, which made that request with
        // code 1. The four PermissionCallback methods below are empty, so no result changes this
        // screen.
        permissionHelper.handlePermissionResult(requestCode, permissions, grantResults);
    }


    @Override
    public void onPermissionGranted(int requestCode) {
    }

    @Override
    public void onPermissionDenied(int requestCode) {
    }

    @Override
    public void onPermissionsRejected(int requestCode, ArrayList<String> rejectedPermissions) {

    }


    @Override
    public void onPermissionRationale(int requestCode) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, handing the helper the manager made in onPostLoad.
        AppUpdateHelper.resumeUpdate(appUpdateManager, this);
    }

    public void registerFcmToken() {
        // The flag is set only once the token is sent, so a failed fetch or missing network is
        // tried again by the checks in initUi and the permission callback at the next start.
        FirebaseMessaging.getInstance().getToken()
                .addOnCompleteListener(new OnCompleteListener<String>() {
                    @Override
                    public void onComplete(@NonNull Task<String> task) {
                        if (!task.isSuccessful()) {
                            return;
                        }

                        String token = task.getResult();
                        // With no network nothing is sent and the flag stays unset. With a
                        // network, the flag is written before RegisterTokenTask runs, not after
                        // the server replies.
                        if (WebUtils.isNetworkAvailable(context)) {
                            AppPref.getInstance(MainActivity.this).setTokenRegistered(true);
                            new RegisterTokenTask().execute(token);
                        }
                    }
                });
    }

    /**
     * Sends the FCM token to the server in two ways. The first is a Retrofit registerDevice call
     * whose reply is only logged; the second is a fetch of register_token.php whose text is
     * returned to onPostExecute.
     */
    class RegisterTokenTask extends AsyncTask<String, Void, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... strings) {
            String packageName = getPackageName();
            // Passed unchanged as the device type argument of registerDevice.
            String deviceType = "A";
            // strings[0] is the FCM token from registerFcmToken; it goes in the device_token field
            // of the API call.
            String token =strings[0];

            Log.e("sdjbasjbc",":"+packageName+":"+deviceType+":");

            // A new Retrofit service is built on each run and stored in the activity's apiService
            // field.
            apiService = ApiClient.getClient().create(APIInterface.class);

            Call<Object> call = apiService.registerDevice(packageName, deviceType, token);

            // enqueue returns at once, and Retrofit calls onResponse or onFailure later, apart
            // from the rest of this method and from onPostExecute.
            call.enqueue(new Callback<Object>() {
                @Override
                public void onResponse(Call<Object> call, Response<Object> response) {

                    try{
                        Log.e(logTag, "onResponse::");
                    }catch (Exception e){
                        e.printStackTrace();
                        Log.e(logTag, "Exceptionz:"+e.getMessage()+":");
                    }
                }

                @Override
                public void onFailure(Call<Object> call, Throwable t) {
                    Log.e(logTag, "Exception:a" + t.getMessage() + ":");
                }
            });

            // The token is also sent as a query parameter with the API key from AppConfig. This
            // fetch runs on the background thread, and its text becomes the task's result.
            String url = AppConfig.baseUrl + "/register_token.php?key=" + AppConfig.apiKey+"&token="+strings[0];
            return WebUtils.fetchText(url);
        }

        @Override
        protected void onPostExecute(String s) {
            // Runs on the main thread with doInBackground's return value, which onRegisterResult
            // then ignores.
            onRegisterResult(s);
        }

        public void onRegisterResult(String result) {

        }
    }

    /**
     * Initialized when the activity is constructed, so it holds the class's simple name before any
     * callback logs with it.
     */
    private String logTag = MainActivity.class.getSimpleName();

     /**
      * Raw list of permission names, filled in initUi and shared with the notification callback.
      * Each initUi call appends the two location permissions again.
      */
     ArrayList permissions = new ArrayList();
}
