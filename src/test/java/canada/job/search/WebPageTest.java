/*
 * Robolectric tests that open WebActivity with a URL in the notification_action_url extra and then
 * check the page's WebView through Robolectric's ShadowWebView. The shadow records loads instead
 * of fetching pages, so each test fires the WebViewClient and WebChromeClient callbacks itself.
 * Each test then checks visible views, the next started intent or the shadow's call counters. The
 * cases cover the loader and error views, which hosts stay inside the app, the offline message,
 * pull-to-refresh and the back key, and passing a picked file to the page. PlatformFileChooser
 * replaces the platform's result parsing only in the file-picker test.
 */
package canada.job.search;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWebView;

import res.ViewIds;

@RunWith(RobolectricTestRunner.class)
public class WebPageTest extends ServerTest {

    /**
     * Every test opens its page here, so the URL always arrives in the notification_action_url
     * extra.
     */
    private WebActivity open(String url) {
        Intent intent = new Intent().putExtra("notification_action_url", url);
        WebActivity page = launch(WebActivity.class, intent);
                return page;
    }

    /**
     * Looks the WebView up again on each call. The shadow exposes the last loaded URL, the
     * installed clients, and the reload and go-back counters.
     */
    private static ShadowWebView web(WebActivity page) {
        return shadowOf((WebView) page.findViewById(ViewIds.webview));
    }

    @Test
    public void anAllowedPageLoadsWithTheLoadingViewThenShowsOrTellsItsError() {
        WebActivity page = open("https://www.listings.example/line-cook-vancouver");
        // An allowed listing URL is passed unchanged to loadUrl on the page's own WebView.
        assertEquals("https://www.listings.example/line-cook-vancouver", web(page).getLastLoadedUrl());
        View webView = page.findViewById(ViewIds.webview);
        // A secure page loads no plain http parts.
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, ((WebView) webView).getSettings().getMixedContentMode());

        // No client callbacks run on loadUrl here. Calling onPageStarted by hand makes the
        // activity hide the WebView and show the loader.
        web(page).getWebViewClient().onPageStarted((WebView) webView, web(page).getLastLoadedUrl(), null);
        // The inflated loader stands where its stub stood.
        View loader = ((ViewGroup) webView.getParent().getParent()).getChildAt(3);
        assertEquals(View.GONE, webView.getVisibility());
        assertEquals(View.VISIBLE, loader.getVisibility());
        // Finishing the load reverses the swap, so the WebView shows again and the loader hides.
        web(page).getWebViewClient().onPageFinished((WebView) webView, web(page).getLastLoadedUrl());
        assertEquals(View.VISIBLE, webView.getVisibility());
        assertEquals(View.GONE, loader.getVisibility());

        // A second load fails with -2, the host-lookup error code, between start and finish. The
        // error layout must still show after onPageFinished, so the finish must not wipe out the
        // recorded error.
        web(page).getWebViewClient().onPageStarted((WebView) webView, "https://listings.example/gone", null);
        web(page).getWebViewClient().onReceivedError((WebView) webView, -2, "net::ERR_NAME_NOT_RESOLVED", "https://listings.example/gone");
        web(page).getWebViewClient().onPageFinished((WebView) webView, "https://listings.example/gone");
        assertEquals(View.VISIBLE, page.findViewById(ViewIds.errorLayout).getVisibility());
        assertEquals("The page could not be loaded.", text(page.findViewById(ViewIds.errorText)));
        // The ads stand-in never fills the banner.
        assertEquals(View.GONE, ((ViewGroup) page.findViewById(ViewIds.banner_container)).getChildAt(0).getVisibility());
    }

    @Test
    public void anotherHostGoesToTheBrowserAndOnlyListingHostsAreAllowed() {
        // The host is not a listing host, so nothing loads in the WebView. The URL goes out as an
        // ACTION_VIEW intent, read here as the next started activity.
        WebActivity page = open("https://vacancies.example/line-cook-vancouver");
        Intent view = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://vacancies.example/line-cook-vancouver", view.getDataString());

        // The cast is needed because isAllowedUrl exists only on the activity's own client class,
        // not on WebViewClient.
        WebActivity.CustomWebViewClient client = (WebActivity.CustomWebViewClient) web(page).getWebViewClient();
        // A subdomain of the listing host passes. A host that only ends in the same letters fails,
        // and so does a mailto link that contains the host.
        assertTrue(client.isAllowedUrl("https://jobs.listings.example/a"));
        assertFalse(client.isAllowedUrl("https://notlistings.example/a"));
        assertFalse(client.isAllowedUrl("mailto:someone@listings.example"));
        // The same client then allows another host, so openExternalOnly is read on every check
        // rather than fixed when the client is made.
        page.openExternalOnly = "0";
        assertTrue(client.isAllowedUrl("https://vacancies.example/a"));
    }

    @Test
    public void withNoNetworkItSaysSo() {
        ConnectivityManager connectivity = (ConnectivityManager) org.robolectric.RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the activity show the offline text without loading, so the
        // shadow's last loaded URL stays null.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        WebActivity page = open("https://listings.example/line-cook-vancouver");
        assertEquals("No internet connection.", text(page.findViewById(ViewIds.errorText)));
        assertEquals(null, web(page).getLastLoadedUrl());
    }

    @Test
    public void pullReloadsAndBackGoesBackInHistoryElseCloses() throws Exception {
        WebActivity page = open("https://listings.example/line-cook-vancouver");
        // Brings the page to its loaded state and gives it a history entry before the pull.
        web(page).performSuccessfulPageLoadClientCallbacks();
        web(page).pushEntryToHistory("https://listings.example/line-cook-vancouver");
        // One pull must lead to exactly one reload() call.
        pull((SwipeRefreshLayout) page.findViewById(ViewIds.swipe_container));
        assertEquals(1, web(page).getReloadInvocations());

        // With history, the back key calls goBack. Without history, the same key finishes the
        // activity.
        web(page).setCanGoBack(true);
        page.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(1, web(page).getGoBackInvocations());
        web(page).setCanGoBack(false);
        page.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(page.isFinishing());
    }

    /** The platform's reading of a file picker's result, which needs the WebView provider Robolectric lacks. */
    @Implements(WebChromeClient.FileChooserParams.class)
    public static class PlatformFileChooser {
        /**
         * On RESULT_OK with an intent, returns that intent's data URI as a one-element array;
         * otherwise returns null. An OK intent with no URI gives an array holding one null.
         */
        @Implementation
        protected static Uri[] parseResult(int resultCode, Intent data) {
            return resultCode == Activity.RESULT_OK && data != null ? new Uri[]{data.getData()} : null;
        }
    }

    @Test
    @Config(shadows = PlatformFileChooser.class)
    public void aPickedFileReachesThePage() {
        WebActivity page = open("https://listings.example/apply");
        // A one-slot array, so the lambda can store the value it receives.
        Uri[][] received = new Uri[1][];
        ValueCallback<Uri[]> input = value -> received[0] = value;
        Intent picker = new Intent(Intent.ACTION_GET_CONTENT).setType("*/*");
        // createIntent returns this same picker intent, so the result sent back later matches the
        // intent the activity started.
        web(page).getWebChromeClient().onShowFileChooser((WebView) page.findViewById(ViewIds.webview), input,
                new WebChromeClient.FileChooserParams() {
                    public int getMode() { return MODE_OPEN; }
                    public String[] getAcceptTypes() { return new String[]{"*/*"}; }
                    public boolean isCaptureEnabled() { return false; }
                    public CharSequence getTitle() { return null; }
                    public String getFilenameHint() { return null; }
                    public Intent createIntent() { return picker; }
                });
        // The picker must be started for a result, with request code 100.
        assertEquals(100, shadowOf(page).peekNextStartedActivityForResult().requestCode);
        Uri resume = Uri.parse("content://files/resume.pdf");
        // The result reaches the activity for the started picker, and the shadowed parseResult
        // turns it into the array that the page's callback receives.
        shadowOf(page).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(resume));
        assertArrayEquals(new Uri[]{resume}, received[0]);
    }
}
