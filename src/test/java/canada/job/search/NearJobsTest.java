/*
 * Checks the near-jobs tab and the address lookup behind it, with the platform geocoder replaced
 * by KnownPlaces so only one latitude resolves to an address. A test usually opens the tab through
 * near, grants location permission, clicks a locate button, then calls fix, which feeds a GPS
 * location to the shadow LocationManager and runs by hand the FetchAddressIntentServices start the
 * app requested. The postal code the service finds then shows up in the search bar text, the title
 * and a nearby jobs query to the listings server. The last test calls the service directly with a
 * ResultReceiver to check both of its result codes.
 */
package canada.job.search;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.view.View;
import android.view.ViewGroup;

import app.databinding.FilterBinding;
import app.databinding.SearchBinding;

import canada.job.search.fragment.NearJobListFragment;
import canada.job.search.fragment.SearchJobListFragment;
import canada.job.search.utils.locationhelper.FetchAddressIntentServices;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = NearJobsTest.KnownPlaces.class)
public class NearJobsTest extends ServerTest {

    /** The platform geocoder, knowing one place by the King Street fix; elsewhere it finds nothing. */
    @Implements(Geocoder.class)
    public static class KnownPlaces {
        /**
         * Listed in the class's shadows, this replaces getFromLocation for every Geocoder the app
         * builds during these tests; the longitude and max arguments are ignored.
         */
        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int max) {
            // The exact double comparison holds because the tests pass the same literal to fix;
            // any other latitude, such as the 10 in the no-address test, gets an empty list.
            if (latitude != 43.6453) {
                return Collections.emptyList();
            }
            // Only the address line, locality, admin area and postal code are filled, the parts
            // the tests read back.
            Address address = new Address(Locale.CANADA);
            address.setAddressLine(0, "301 Front St W");
            address.setLocality("Toronto");
            address.setAdminArea("Ontario");
            address.setPostalCode("M5V 1A1");
            return Collections.singletonList(address);
        }
    }

    private SearchBinding near() {
        startMain();
        // The near fragment must already be among the main activity's fragments once it has
        // started, or fragment returns null here.
        return fragment(main.getSupportFragmentManager(), NearJobListFragment.class).binding;
    }

    /** Grants location, gives the device a GPS fix and runs the address service it starts. */
    private void fix(double latitude, double longitude) {
        // Both permissions are granted here even when a test granted fine location before, so fix
        // also works on its own.
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        LocationManager manager = (LocationManager) main.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).simulateLocation(location);
        // Lets the location callback run on the main looper before the service intent is looked
        // for.
        idle();
        // The app only asks for the service to start; Robolectric records that request without
        // running it, so the intent is taken from the shadow application and the service is built
        // and started here with flags 0 and start id 1.
        Intent service = shadowOf(main.getApplication()).getNextStartedService();
        Robolectric.buildIntentService(FetchAddressIntentServices.class, service).create().startCommand(0, 1);
    }

    @Test
    public void aConfirmedLocationLoadsTheJobsNearItAndTypingSuggestsPlaces() {
        SearchBinding near = near();
        type(near.searchBar, "kelow");
        // Suggestions arrive from the server after typing, so the list is waited for; this prefix
        // is expected to match exactly one place.
        waitFor(() -> suggestions(near.searchBar).equals(Arrays.asList("Kelowna, British Columbia")));
        type(near.searchBar, "T2P 3H7");
        // Confirming puts the raw text in the title, hides the root layout and runs the search,
        // which for this postal code yields one job.
        confirm(near.searchBar);
        assertEquals("T2P 3H7", text(near.titleText));
        assertEquals(View.GONE, near.rootLayout.getVisibility());
        waitFor(() -> titles(near.resultsList).equals(Arrays.asList("Food Service Supervisor")));

        type(near.searchBar, "");
        confirm(near.searchBar);
        // Confirming an empty bar is answered with this toast.
        assertEquals("Please Enter Search Text", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theGpsFixBecomesAPostCodeAndItsNearbyJobs() {
        SearchBinding near = near();
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // The logo click is the tab's locate action; the progress view shows while the fix is
        // awaited.
        near.logoImage.performClick();
        assertEquals(View.VISIBLE, near.searchProgress.getVisibility());
        fix(43.6453, -79.3806);
        // The postal code, not the street line or the city, becomes both the title and the search
        // text.
        waitFor(() -> "M5V 1A1".equals(text(near.titleText)));
        assertEquals("M5V 1A1", field(near.searchBar).getText().toString());
        assertEquals(View.GONE, near.searchProgress.getVisibility());
        waitFor(() -> titles(near.resultsList).equals(Arrays.asList("Hotel Front Desk Agent")));
    }

    @Test
    public void theSearchBarsLocateButtonOnlyFillsTheText() {
        SearchBinding near = near();
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        ((ViewGroup) near.searchBar.getChildAt(0)).getChildAt(2).performClick();
        fix(43.6453, -79.3806);
        waitFor(() -> "M5V 1A1".equals(field(near.searchBar).getText().toString()));
        // An extra idle gives any search time to start, so the hidden shimmer and empty list below
        // show this button fills the text without searching.
        idle();
        assertEquals(View.GONE, near.shimmerLayout.getVisibility());
        assertEquals(0, titles(near.resultsList).size());
    }

    @Test
    public void aFixWithNoAddressShowsTheServicesMessage() {
        SearchBinding near = near();
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        near.logoImage.performClick();
        // KnownPlaces returns an empty list for this latitude, which the service reports as no
        // address.
        fix(10, 10);
        idle();
        assertEquals("No address found", ShadowToast.getTextOfLatestToast());
        // The logo is still visible after the failed lookup.
        assertEquals(View.VISIBLE, near.logoImage.getVisibility());
    }

    @Test
    public void aDeniedPermissionIsToldAndGpsOffOffersTheSettings() {
        SearchBinding near = near();
        // Two permission requests are already pending from start-up and both are denied first, so
        // the third answer goes to the request the logo click makes.
        answer(main, PackageManager.PERMISSION_DENIED);
        answer(main, PackageManager.PERMISSION_DENIED);
        near.logoImage.performClick();
        answer(main, PackageManager.PERMISSION_DENIED);
        assertEquals("Permission is denied!", ShadowToast.getTextOfLatestToast());

        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // With permission granted but the GPS provider off, the click asks in a dialog whether to
        // open the settings instead of locating.
        shadowOf((LocationManager) main.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        near.logoImage.performClick();
        assertEquals("Your GPS seems to be disabled, do you want to enable it?",
                text(ShadowDialog.getLatestDialog().findViewById(android.R.id.message)));
    }

    @Test
    public void theResultsScreensLocateButtonPutsThePostCodeInItsLocationBar() {
        startMain();
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // Runs a title search with an empty location straight through HomeFragment, skipping the
        // search screen's bar.
        home().onJobListSearch("cook", "");
        FilterBinding results = ((SearchJobListFragment) top()).binding;
        // Opens the location panel, whose bar keeps its locate button at the same child position
        // as on the near tab.
        results.secondContainer.performClick();
        ((ViewGroup) results.secondarySearchBar.getChildAt(0)).getChildAt(2).performClick();
        fix(43.6453, -79.3806);
        // Only the text is checked: this locate fills the location bar with the postal code.
        waitFor(() -> "M5V 1A1".equals(field(results.secondarySearchBar).getText().toString()));
    }

    @Test
    public void theAddressServiceAnswersOneWithTheAddressPartsElseZeroWithWhy() {
        Bundle[] answers = new Bundle[2];
        // With a null handler, send calls onReceiveResult directly on the sending thread; the
        // result code doubles as the array index, so 1 gets the success bundle and 0 the failure.
        ResultReceiver receiver = new ResultReceiver(null) {
            @Override
            protected void onReceiveResult(int code, Bundle data) {
                answers[code] = data;
            }
        };
        Location place = new Location("gps");
        place.setLatitude(43.6453);
        place.setLongitude(-79.3806);
        // One run with the known place and one with a null location, each through a freshly
        // created service sharing the same receiver.
        for (Location location : new Location[]{place, null}) {
            // These keys must match the service's own strings character for character.
            Intent intent = new Intent().putExtra("com.example.currentaddress.RECEVIER", receiver)
                    .putExtra("com.example.currentaddress.LOCATION_DATA_EXTRA", location);
            // onStartCommand hands the intent to the service's worker thread, so answers come
            // later, hence the wait below.
            Robolectric.buildIntentService(FetchAddressIntentServices.class, intent).create().get().onStartCommand(intent, 0, 1);
        }
        waitFor(() -> answers[0] != null && answers[1] != null);
        assertEquals("301 Front St W", answers[1].getString("com.example.currentaddress.ADDRESS"));
        assertEquals("Toronto", answers[1].getString("com.example.currentaddress.LOCAITY"));
        assertEquals("Ontario", answers[1].getString("com.example.currentaddress.STATE"));
        // The null location is answered with code 0 and the reason under the result key.
        assertEquals("No location data provided", answers[0].getString("com.example.currentaddress.RESULT_DATA_KEY"));
    }
}
