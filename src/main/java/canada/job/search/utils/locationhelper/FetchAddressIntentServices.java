/*
 * Reverse-geocodes one location per request on the IntentService worker thread and answers through
 * the ResultReceiver that arrives in the intent. The caller puts the receiver under RECEIVER and a
 * Location under LOCATION_DATA_EXTRA. onHandleIntent asks the Geocoder for at most one match,
 * joins its address lines and adds locality, admin area and postal code to the reply. Every
 * failure after the receiver is found becomes a FAILURE_RESULT bundle holding only a message. If
 * there is no receiver, nothing is sent at all.
 */
package canada.job.search.utils.locationhelper;

import android.app.IntentService;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Bundle;
import android.os.ResultReceiver;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

/**
 * Turns a location into an address with the platform Geocoder and sends it back to the caller's
 * ResultReceiver: code 1 with the address parts, or code 0 with an error message.
 */
public class FetchAddressIntentServices extends IntentService {
    /**
     * The receiver tells success from failure only by this number, because the two bundles carry
     * different keys.
     */
    public static final int SUCCESS_RESULT = 1;
    public static final int FAILURE_RESULT = 0;
    // Key names as the callers spell them, typos included.
    public static final String RECEIVER = "com.example.currentaddress.RECEVIER";
    public static final String LOCATION_DATA_EXTRA = "com.example.currentaddress.LOCATION_DATA_EXTRA";
    public static final String RESULT_DATA_KEY = "com.example.currentaddress.RESULT_DATA_KEY";
    public static final String ADDRESS = "com.example.currentaddress.ADDRESS";
    public static final String LOCALITY = "com.example.currentaddress.LOCAITY";
    public static final String STATE = "com.example.currentaddress.STATE";
    public static final String POST_CODE = "com.example.currentaddress.POST_CODE";

    public FetchAddressIntentServices() {
        super("FetchAddressIntentServices");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // The platform can hand a restarted service a null intent, and there is nothing to answer
        // then.
        if (intent == null) {
            return;
        }
        ResultReceiver receiver = intent.getParcelableExtra(RECEIVER);
        // With no receiver there is nowhere to report, so even the failure cases below stay
        // silent.
        if (receiver == null) {
            return;
        }
        Location location = intent.getParcelableExtra(LOCATION_DATA_EXTRA);
        if (location == null) {
            sendFailure(receiver, "No location data provided");
            return;
        }

        List<Address> addresses;
        try {
            // Locale.getDefault makes the returned address text follow the device language.
            Geocoder geocoder = new Geocoder(this, Locale.getDefault());
            // The limit is 1 because only the best match, addresses.get(0), is used. A missing
            // network or geocoder backend surfaces as IOException, and out-of-range coordinates
            // surface as IllegalArgumentException.
            addresses = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
        } catch (IOException e) {
            sendFailure(receiver, "Service not available");
            return;
        } catch (IllegalArgumentException e) {
            sendFailure(receiver, "Invalid latitude or longitude used");
            return;
        }
        if (addresses == null || addresses.isEmpty()) {
            sendFailure(receiver, "No address found");
            return;
        }

        Address address = addresses.get(0);
        StringBuilder lines = new StringBuilder();
        for (int i = 0; i <= address.getMaxAddressLineIndex(); i++) {
            if (i > 0) {
                lines.append(", ");
            }
            lines.append(address.getAddressLine(i));
        }
        // Missing parts are sent as "" because the receiver calls equals on each of them.
        Bundle bundle = new Bundle();
        bundle.putString(ADDRESS, lines.toString());
        bundle.putString(LOCALITY, orEmpty(address.getLocality()));
        bundle.putString(STATE, orEmpty(address.getAdminArea()));
        bundle.putString(POST_CODE, orEmpty(address.getPostalCode()));
        receiver.send(SUCCESS_RESULT, bundle);
    }

    /**
     * A failure bundle holds only RESULT_DATA_KEY, so none of the address keys exist in it.
     */
    private void sendFailure(ResultReceiver receiver, String message) {
        Bundle bundle = new Bundle();
        bundle.putString(RESULT_DATA_KEY, message);
        receiver.send(FAILURE_RESULT, bundle);
    }

    private static String orEmpty(String value) {
        return value == null ? "" : value;
    }
}
