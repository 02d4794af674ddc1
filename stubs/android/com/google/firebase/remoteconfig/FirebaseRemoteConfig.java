// Stand-in for the Firebase Remote Config class of this name: no server, the defaults become active.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.util.HashMap;
import java.util.Map;

public class FirebaseRemoteConfig {
    private static FirebaseRemoteConfig instance;

    private final Map<String, Object> defaults = new HashMap<>();
    private final Map<String, Object> active = new HashMap<>();

    private FirebaseRemoteConfig() {
    }

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    public synchronized Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        // The settings are ignored here, while Firebase applies them, for example the minimum
        // fetch interval.
        return Tasks.forResult(null);
    }

    public synchronized Task<Void> setDefaultsAsync(Map<String, Object> values) {
        defaults.clear();
        if (values != null) {
            defaults.putAll(values);
        }
        return Tasks.forResult(null);
    }

    // Nothing to fetch: the defaults given become the active values.
    public synchronized Task<Boolean> fetchAndActivate() {
        active.clear();
        active.putAll(defaults);
        // Always true here, and the task is complete before it is returned.
        return Tasks.forResult(true);
    }

    // The active value as a String, "" when absent.
    public synchronized String getString(String key) {
        Object value = active.get(key);
        return value == null ? "" : String.valueOf(value);
    }
}
