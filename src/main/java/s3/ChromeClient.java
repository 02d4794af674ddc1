/*
 * Sends a page's file-input request to the system picker. onShowFileChooser keeps the page's
 * callback in fileCallback and starts the picker under FILE_CHOOSER_REQUEST. The activity's result
 * handler then answers through that same field. Because the field is the only shared state, at
 * most one request is open at a time.
 */
package s3;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Opens the system file picker for file inputs in the page. The activity hands the result of
 * request 100 to {@link #fileCallback} and clears it.
 */
public class ChromeClient extends WebChromeClient {
    public static final int FILE_CHOOSER_REQUEST = 100;

    private final Activity activity;
    /**
     * Public so that the activity's result handler can reach it. Null means no request is waiting
     * for an answer.
     */
    public ValueCallback<Uri[]> fileCallback;

    public ChromeClient(Activity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams params) {
        // A pending request must get an answer before a new one starts.
        if (fileCallback != null) {
            fileCallback.onReceiveValue(null);
        }
        fileCallback = filePathCallback;
        Intent intent = params.createIntent();
        try {
            activity.startActivityForResult(intent, FILE_CHOOSER_REQUEST);
        } catch (ActivityNotFoundException e) {
            // When no app can pick files, the page is answered with null at once and the field is
            // cleared, so a later request won't answer this one a second time. Returning false
            // reports that no chooser was shown.
            fileCallback.onReceiveValue(null);
            fileCallback = null;
            return false;
        }
        return true;
    }
}
