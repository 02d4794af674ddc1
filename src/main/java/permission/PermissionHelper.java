/*
 * Reduces a permission list to the ones not yet granted and sends the platform request for those,
 * sometimes behind a rationale dialog first. Results do not come back here on their own: the
 * activity must forward onRequestPermissionsResult to handlePermissionResult with the same request
 * code, and that method turns them into callback calls. The callback is fixed at construction from
 * the context. A context that does not implement PermissionCallback still gets the requests but
 * receives no notifications.
 */
package permission;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;

/**
 * Asks for runtime permissions and reports the outcome to the context, when that context
 * implements {@link PermissionCallback}. The context is expected to be an Activity.
 */
public class PermissionHelper {
    private final Context context;
    private final PermissionCallback callback;

    public PermissionHelper(Context context) {
        this.context = context;
        this.callback = context instanceof PermissionCallback ? (PermissionCallback) context : null;
    }

    /**
     * Requests the permissions not yet granted. When the platform wants a rationale, a dialog
     * with the given text is shown first, and its OK button sends the request.
     */
    public void requestPermissions(ArrayList<String> permissions, String rationale, int requestCode) {
        // Checking first means a list that is already fully granted succeeds at once, with no
        // system dialog.
        ArrayList<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        // An empty input list also lands here and counts as granted.
        if (missing.isEmpty()) {
            if (callback != null) {
                callback.onPermissionGranted(requestCode);
            }
            return;
        }

        // This point is reached only when something is missing, and the context must then be an
        // Activity or the cast throws.
        Activity activity = (Activity) context;
        String[] missingArray = missing.toArray(new String[0]);
        boolean showRationale = false;
        // One permission needing a rationale is enough to show the dialog for the whole batch. For
        // example, if A needs one and B does not, both wait for OK.
        for (String permission : missingArray) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                showRationale = true;
            }
        }
        if (!showRationale) {
            ActivityCompat.requestPermissions(activity, missingArray, requestCode);
            return;
        }

        // onPermissionRationale fires before the dialog appears, while the user's answer is still
        // pending.
        if (callback != null) {
            callback.onPermissionRationale(requestCode);
        }
        new AlertDialog.Builder(activity)
                .setMessage(rationale)
                .setPositiveButton(android.R.string.ok,
                        (dialog, which) -> ActivityCompat.requestPermissions(activity, missingArray, requestCode))
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> {
                    if (callback != null) {
                        callback.onPermissionDenied(requestCode);
                    }
                })
                .show();
    }

    /** Reports the result forwarded from onRequestPermissionsResult. */
    public void handlePermissionResult(int requestCode, String[] permissions, int[] grantResults) {
        ArrayList<String> rejected = new ArrayList<>();
        // The loop stops at the shorter of the two arrays, so it never indexes past either one.
        for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                rejected.add(permissions[i]);
            }
        }
        if (callback == null) {
            return;
        }
        // Empty results mean the request was cancelled.
        if (grantResults.length > 0 && rejected.isEmpty()) {
            callback.onPermissionGranted(requestCode);
        } else {
            // A denial produces two calls in this order: first the rejected list, which is empty
            // for a cancelled request, then onPermissionDenied.
            callback.onPermissionsRejected(requestCode, rejected);
            callback.onPermissionDenied(requestCode);
        }
    }

    public interface PermissionCallback {
        void onPermissionGranted(int requestCode);

        void onPermissionDenied(int requestCode);

        void onPermissionsRejected(int requestCode, ArrayList<String> rejectedPermissions);

        void onPermissionRationale(int requestCode);
    }
}
