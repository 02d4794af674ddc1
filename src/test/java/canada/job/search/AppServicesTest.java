/*
 * Exercises the app's services under Robolectric against the server state inherited from
 * ServerTest. It covers push messages becoming notifications and where a tap on one leads, and
 * device-token registration. It also covers the notification and location permission dialogs, the
 * in-app update flow and the interstitial ad path. Tests drive real services and activities
 * through helpers such as startMain, answer, idle and waitFor. They then assert on shadows of
 * platform managers and on what the server recorded.
 */
package canada.job.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import androidx.core.app.NotificationCompat;

import app.ads.InterstitialAdManager;
import app.ads.PrefsStore;

import canada.job.search.activity.MainActivity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager;
import com.google.android.play.core.install.InstallException;
import com.google.firebase.messaging.RemoteMessage;

import core.AppUpdateHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AppServicesTest extends ServerTest {

    /**
     * Starts a fresh service for each message but reads the shared NotificationManager. The
     * returned list therefore includes notifications posted by earlier calls in the same test,
     * which is why the second push below yields two.
     */
    private List<Notification> pushed(RemoteMessage message) {
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        service.onMessageReceived(message);
        return shadowOf((NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    @Test
    public void aPushShowsItsTitleAndBodyAndOpensTheSplashWhichOpensItsLink() {
        // A data-only message, with no notification title or body, posts nothing.
        assertTrue(pushed(new RemoteMessage.Builder().addData("link", "https://listings.example/a").build()).isEmpty());

        List<Notification> shown = pushed(new RemoteMessage.Builder().setNotification("New job", "Line Cook in Vancouver", null)
                .addData("link", "https://listings.example/line-cook-vancouver").build());
        assertEquals(1, shown.size());
        Notification notification = shown.get(0);
        assertEquals("New job", notification.extras.getString(NotificationCompat.EXTRA_TITLE));
        assertEquals("Line Cook in Vancouver", notification.extras.getString(NotificationCompat.EXTRA_TEXT));
        // The notification must go out on exactly this channel id.
        assertEquals("appilix-app-1", notification.getChannelId());

        Intent opened = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(SplashActivity.class.getName(), opened.getComponent().getClassName());
        // Launching the splash with the saved intent, as a tap would, must start WebActivity with
        // the link under notification_action_url.
        SplashActivity splash = launch(SplashActivity.class, opened);
        Intent page = shadowOf(splash).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("https://listings.example/line-cook-vancouver", page.getStringExtra("notification_action_url"));

        // A later push opens its own link.
        List<Notification> both = pushed(new RemoteMessage.Builder().setNotification("Another job", "Nurse", null)
                .addData("link", "https://listings.example/registered-nurse-toronto").build());
        assertEquals(2, both.size());
        // The shadow's ordering isn't relied on, so the later notification is whichever entry
        // isn't the first.
        Notification later = both.get(both.get(0) == notification ? 1 : 0);
        assertEquals("Another job", later.extras.getString(NotificationCompat.EXTRA_TITLE));
        // Each notification keeps its own link extra, so the second push doesn't reuse the first
        // one's target.
        assertEquals("https://listings.example/registered-nurse-toronto", shadowOf(later.contentIntent).getSavedIntent().getStringExtra("link"));
    }

    @Test
    public void aPushWithAnImageShowsItAsABigPicture() throws Exception {
        // A real PNG written to disk and passed as a file URI, so loading the picture needs no
        // network.
        File image = File.createTempFile("job", ".png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        service.onMessageReceived(new RemoteMessage.Builder().setNotification("New job", "With a picture", image.toURI().toString()).build());
        NotificationManager manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        // The test waits for the notification instead of asserting at once, since it may be posted
        // after onMessageReceived returns.
        waitFor(() -> shadowOf(manager).getAllNotifications().size() == 1);
        assertNotNull(shadowOf(manager).getAllNotifications().get(0).extras.get(NotificationCompat.EXTRA_PICTURE));

        // An image that can't be had leaves the notification without it.
        service.onMessageReceived(new RemoteMessage.Builder().setNotification("New job", "Picture gone", image.toURI() + ".gone").build());
        // Only the count is checked: a picture that fails to load must still leave the second
        // notification posted.
        waitFor(() -> shadowOf(manager).getAllNotifications().size() == 2);
    }

    @Test
    public void theTokenIsRegisteredOnceTheNotificationPermissionIsGrantedAndOnlyOnce() {
        // Baseline counts, so the checks below measure only the records this test adds.
        int devices = server.devices.size(), tokens = server.tokens.size();
        // Without a network the token waits for the next start.
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        // With no active network the grant registers nothing. The saved network info is restored
        // before the second start.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        startMain();
        answer(main, PackageManager.PERMISSION_GRANTED);
        assertEquals(devices, server.devices.size());
        shadowOf(connectivity).setActiveNetworkInfo(network);

        startMain();
        answer(main, PackageManager.PERMISSION_GRANTED);
        // Two records are expected: the device with its token, and the token posted with
        // AppConfig.apiKey. Both must carry the same token.
        waitFor(() -> server.devices.size() == devices + 1 && server.tokens.size() == tokens + 1);
        String token = server.devices.get(devices).get("device_token");
        assertEquals("canada.job.search", server.devices.get(devices).get("package_name"));
        assertEquals("A", server.devices.get(devices).get("device_type"));
        assertEquals(AppConfig.apiKey, server.tokens.get(tokens).get("key"));
        assertEquals(token, server.tokens.get(tokens).get("token"));

        // A further start, with the token already registered, must add no device record. idle lets
        // any request go out before the count.
        startMain();
        idle();
        assertEquals(devices + 1, server.devices.size());
    }

    @Test
    public void aDeniedNotificationPermissionExplainsOrPointsToTheSettings() {
        startMain();
        // With the rationale flag true, a denial shows the explanation dialog rather than the
        // settings prompt.
        shadowOf(main.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS, true);
        answer(main, PackageManager.PERMISSION_DENIED);
        assertEquals("Notification permission is required, to show notification",
                text(ShadowDialog.getLatestDialog().findViewById(android.R.id.message)));

        startMain();
        answer(main, PackageManager.PERMISSION_DENIED);
        // With "don't ask again" the platform gives no rationale, and the settings page is offered.
        shadowOf(main.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS, false);
        startMain();
        answer(main, PackageManager.PERMISSION_DENIED);
        assertEquals("Notification permission is required, Please allow notification permission from setting",
                text(ShadowDialog.getLatestDialog().findViewById(android.R.id.message)));
    }

    @Test
    public void locationIsAskedAtStartWithTheRationaleWhenThePlatformWantsOne() {
        startMain();
        // With the platform wanting a rationale for location, the GPS explanation must appear. Its
        // positive button goes on to the request, which the second answer grants.
        shadowOf(main.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION, true);
        answer(main, PackageManager.PERMISSION_GRANTED);
        assertEquals("Need GPS permission for getting your location",
                text(ShadowDialog.getLatestDialog().findViewById(android.R.id.message)));
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        answer(main, PackageManager.PERMISSION_GRANTED);
        // Coarse location ends up granted as well, so the request covers it.
        assertEquals(PackageManager.PERMISSION_GRANTED, main.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION));
    }

    @Test
    public void withoutPlayTheUpdateCheckOffersNothingAndWithAnUpdateTheFlowRunsToTheInstall() {
        startMain();
        // Under Robolectric the real update manager's check completes with an InstallException,
        // and its error code is pinned exactly as returned.
        Task<?> check = AppUpdateManagerFactory.create(main).getAppUpdateInfo();
        waitFor(check::isComplete);
        assertEquals(-9, ((InstallException) check.getException()).getErrorCode());

        // FakeAppUpdateManager lets the test drive each step itself: an available update, the
        // user's consent, the download start and its completion.
        FakeAppUpdateManager play = new FakeAppUpdateManager(main);
        play.setUpdateAvailable(2);
        // The confirmation dialog becomes visible without the test starting the flow, so
        // registerUpdateListener must start it. After the download completes, the helper must
        // trigger the install screen.
        AppUpdateHelper.registerUpdateListener(play, main);
        idle();
        assertTrue(play.isConfirmationDialogVisible());
        play.userAcceptsUpdate();
        play.downloadStarts();
        play.downloadCompletes();
        idle();
        assertTrue(play.isInstallSplashScreenVisible());

        // A download that finished while the app was away is installed when it comes back.
        FakeAppUpdateManager away = new FakeAppUpdateManager(main);
        // Here the flow is started and finished directly on the fake, with no listener from
        // AppUpdateHelper. Nothing installs until resumeUpdate finds the finished download.
        away.setUpdateAvailable(2);
        away.startUpdateFlowForResult(away.getAppUpdateInfo().getResult(), main,
                com.google.android.play.core.appupdate.AppUpdateOptions.defaultOptions(0), 1);
        away.userAcceptsUpdate();
        away.downloadStarts();
        away.downloadCompletes();
        assertFalse(away.isInstallSplashScreenVisible());
        AppUpdateHelper.resumeUpdate(away, main);
        idle();
        assertTrue(away.isInstallSplashScreenVisible());
    }

    @Test
    public void theAdIdsAreStoredAtStartAndNoAdEverFills() {
        SplashActivity splash = launch(SplashActivity.class, null);
        // Two seconds of main-looper time let the splash store the ad unit ids before they are
        // read.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("ca-app-pub-0000000000000000/0000000003", PrefsStore.getInstance(splash).getString("AdMob_NativeAdId"));
        assertEquals("ca-app-pub-0000000000000000/0000000001", PrefsStore.getInstance(splash).getString("AdMob_BannerAdId"));

        boolean[] followed = new boolean[1];
        InterstitialAdManager.loadAd(splash);
        // With no ad loaded, showAd runs the follow-up at once, so moving on never waits for an
        // ad.
        InterstitialAdManager.showAd(splash, () -> followed[0] = true);
        assertTrue(followed[0]);

        // An ad that loaded but can't show goes straight on too.
        InterstitialAdManager.interstitialAd = new InterstitialAd() {
            private FullScreenContentCallback callback;
            public void setFullScreenContentCallback(FullScreenContentCallback callback) { this.callback = callback; }
            // show reports failure through the content callback that showAd set. showAd must run
            // the follow-up from that failure path.
            public void show(Activity activity) { callback.onAdFailedToShowFullScreenContent(new AdError(0, "Not shown", "test")); }
        };
        // lastShowTime is reset to 0 so an earlier show time can't hold showAd back from trying.
        InterstitialAdManager.lastShowTime = 0;
        followed[0] = false;
        InterstitialAdManager.showAd(splash, () -> followed[0] = true);
        assertTrue(followed[0]);
    }
}
