// Stand-in for the native web loader SDK class of this name: the WebView loads everything itself.
package ca;

import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

public class WebLoader {
    private static final WebLoader INSTANCE = new WebLoader();

    private WebLoader() {
    }

    public static WebLoader getInstance() {
        return INSTANCE;
    }

    public void loadPage(WebView webView, String url) {
        webView.loadUrl(url);
    }

    // Null: nothing intercepted, the WebView fetches the URL itself.
    public WebResourceResponse interceptUrl(String url) {
        return null;
    }

    public WebResourceResponse interceptRequest(WebResourceRequest request) {
        return null;
    }
}
