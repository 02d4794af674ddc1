/*
 * Wraps the Play Core flexible-update flow in two static entry points. registerUpdateListener
 * attaches an install-state listener, then asks Play asynchronously for update info and launches
 * the flow when a flexible update exists. Once that listener is in place, a download finishing at
 * any later point leads to completeUpdate. resumeUpdate only reads the current install status and
 * completes a download that has already finished. Failures of either info request are logged and
 * otherwise ignored.
 */
package core;

import android.app.Activity;
import android.content.IntentSender;
import android.util.Log;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateOptions;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.play.core.install.model.UpdateAvailability;

/**
 * Offers a flexible in-app update from Google Play and installs it once it has downloaded.
 */
public class AppUpdateHelper {
    private static final String TAG = "AppUpdateHelper";

    /** Request code of the update flow started for the activity. */
    public static final int UPDATE_REQUEST_CODE = 500;

    /**
     * Installs a finished download as soon as it is reported, then starts the flexible update
     * flow if Play has an update. Without Play (as under Robolectric) nothing is offered.
     */
    public static void registerUpdateListener(AppUpdateManager manager, Activity activity) {
        // As soon as Play reports a finished download, completeUpdate asks Play to install it and
        // restart the app.
        InstallStateUpdatedListener listener = state -> {
            if (state.installStatus() == InstallStatus.DOWNLOADED) {
                manager.completeUpdate();
            }
        };
        // The listener is registered before the info request, so a DOWNLOADED state reported while
        // that request runs is still caught.
        manager.registerListener(listener);

        manager.getAppUpdateInfo()
                .addOnSuccessListener(info -> {
                    // Both conditions must hold: an update must exist and Play must allow the
                    // flexible type for it. Otherwise no dialog is shown.
                    if (info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
                            && info.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)) {
                        startFlexibleUpdate(manager, info, activity);
                    }
                })
                .addOnFailureListener(e -> Log.e(TAG, "Update check failed", e));
    }

    /** Installs an update that finished downloading while the app was in the background. */
    public static void resumeUpdate(AppUpdateManager manager, Activity activity) {
        // A null manager is accepted and simply ignored.
        if (manager == null) {
            return;
        }
        manager.getAppUpdateInfo()
                .addOnSuccessListener(info -> {
                    if (info.installStatus() == InstallStatus.DOWNLOADED) {
                        manager.completeUpdate();
                    }
                })
                .addOnFailureListener(e -> Log.e(TAG, "Update check failed", e));
    }

    /**
     * Opens Play's update dialog. If the intent cannot be sent, the error is logged and no update
     * starts.
     */
    private static void startFlexibleUpdate(AppUpdateManager manager, AppUpdateInfo info, Activity activity) {
        try {
            manager.startUpdateFlowForResult(info, activity,
                    AppUpdateOptions.defaultOptions(AppUpdateType.FLEXIBLE), UPDATE_REQUEST_CODE);
        } catch (IntentSender.SendIntentException e) {
            Log.e(TAG, "Could not start the update flow", e);
        }
    }
}
