/*
 * Fetches ad settings from Firebase Remote Config, copies them into PrefsStore, and reports the
 * outcome through a ConfigCallback. start hands off to initIfOnline, which builds and fetches the
 * config only when a network is connected and otherwise reports fallback at once.
 * setupRemoteConfig initializes Firebase and applies the settings and defaults. fetchConfig then
 * reads one JSON string under the "data" key, stores five ad unit strings and COUNT, initializes
 * MobileAds and reports success. The manager is a lazily created single instance that keeps the
 * remote config object in a field.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import app.config.RemoteDefaults;

import org.json.JSONException;
import org.json.JSONObject;

public class RemoteConfigManager {
    private static RemoteConfigManager instance;
    private FirebaseRemoteConfig remoteConfig;

    private RemoteConfigManager() {
        // Private constructor to prevent instantiation
    }

    public static RemoteConfigManager getInstance() {
        if (instance == null) {
            instance = new RemoteConfigManager();
        }
        return instance;
    }

    /**
     * Must run before fetchConfig, because it assigns the remoteConfig field that the fetch and
     * its completion listener read.
     */
    private void setupRemoteConfig(Activity activity, final ConfigCallback callback) {
        FirebaseApp.initializeApp(activity);
        remoteConfig = FirebaseRemoteConfig.getInstance();
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder().build();
        remoteConfig.setConfigSettingsAsync(configSettings);
        remoteConfig.setDefaultsAsync(RemoteDefaults.defaults);
        fetchConfig(activity, callback);
    }

    private void fetchConfig(Activity activity, final ConfigCallback callback) {
        remoteConfig.fetchAndActivate().addOnCompleteListener(new OnCompleteListener<Boolean>() {
            @Override
            public void onComplete(Task<Boolean> task) {
                Log.e("aaabbbccc", ":"+task.isSuccessful());
                if (task.isSuccessful()) {
                    String data = remoteConfig.getString("data");
                    PrefsStore ps = PrefsStore.getInstance(activity.getBaseContext());
                    try {
                        // Keys are saved in order, so a missing key throws part way through. If
                        // COUNT is absent, the five ad IDs are already written when the
                        // JSONException jumps to the catch and onFallback runs.
                        JSONObject config = new JSONObject(data);
                        ps.saveString("AdMob_Id", config.getString("AdMob_Id"));
                        ps.saveString("AdMob_BannerAdId", config.getString("AdMob_BannerAdId"));
                        ps.saveString("AdMob_InterstitialAdId", config.getString("AdMob_InterstitialAdId"));
                        ps.saveString("AdMob_NativeAdId", config.getString("AdMob_NativeAdId"));
                        ps.saveString("AdMob_RewordAdId", config.getString("AdMob_RewordAdId"));
                        ps.saveInt("COUNT", config.getInt("COUNT"));
                        // MobileAds starts only after the IDs are stored. onSuccess is called
                        // right away, without waiting for the initialization listener, which is
                        // empty.
                        MobileAds.initialize(activity, new OnInitializationCompleteListener() {
                            @Override
                            public void onInitializationComplete(InitializationStatus initializationStatus) {
                            }
                        });
                        if (callback != null) {
                            callback.onSuccess();
                            // Returning here keeps the success path from falling through to
                            // onFallback below. With a null callback, neither method is called.
                            return;  // Exit after successful initialization
                        }
                    } catch (JSONException e) {
                        Log.e("aaabbbccc", ":fail"+task.isSuccessful());
                    }
                    // Call the fallback if JSON parsing failed
                    if (callback != null) {
                        callback.onFallback();
                    }
                } else {
                    // Call the fallback if fetch and activate wasn't successful
                    if (callback != null) {
                        callback.onFallback();
                    }
                }
            }
        });
    }

    public void initIfOnline(Activity activity, final ConfigCallback callback) {
        if (isNetworkAvailable(activity)) {
            setupRemoteConfig(activity, callback);
        } else {
            // With no connection the callback gets onFallback at once, and no Firebase setup
            // happens.
            callback.onFallback();
        }
    }

    public void start(Activity activity, ConfigCallback callback) {
        initIfOnline(activity, callback);
    }

    public boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            // Counts as online only when an active network exists and reports itself both
            // available and connected. A missing ConnectivityManager gives false.
            return activeNetworkInfo != null && activeNetworkInfo.isAvailable() && activeNetworkInfo.isConnected();
        }
        return false;
    }


}
