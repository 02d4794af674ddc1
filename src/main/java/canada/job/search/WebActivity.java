package canada.job.search;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewStub;
import android.webkit.DownloadListener;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import ca.WebLoader;

import canada.job.search.activity.MainActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import base.BaseActivity;

import res.ColorRes;
import res.LayoutIds;
import res.StringRes;
import res.ViewIds;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import app.ads.PrefsStore;

import s3.ChromeClient;

public class WebActivity extends BaseActivity {
    Context appContext = this;
    Activity activity = this;

    WebView webView;
    SwipeRefreshLayout refreshLayout;
    public ProgressBar progressBar;
    ViewStub loaderStub;
    LinearLayout errorLayout;
    TextView errorText;

    public static WebActivity getInstance() {
        return instance;
    }

    private static WebActivity instance = null;
    public boolean loadFailed = false;
    String launchUrl;

    List allowedHosts = new ArrayList();

    String openExternalOnly = "1";


    public class CustomWebViewClient extends WebViewClient {
        CustomWebViewClient() {
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            if (!WebActivity.this.loadFailed) {
                showWebView();
            } else {
                showError(getString(StringRes.webpage_error));
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            WebActivity.this.loadFailed = false;
            showLoading();
            // The launch page that loadContent loaded has started: it is not loaded again.
            if (url.equals(WebActivity.this.launchUrl)) WebActivity.this.launchUrl = null;
            if (WebActivity.this.launchUrl != null) {

                if (isAllowedUrl(launchUrl)) {
                    if (AppConfig.useNativeLoader.contentEquals("1")) {
                        Log.e("lodabhenchod", ":413" + launchUrl);
                        WebLoader.getInstance().loadPage(WebActivity.this.webView, WebActivity.this.launchUrl);
                    } else {
                        Log.e("lodabhenchod", ":416" + launchUrl);
                        webView.loadUrl(WebActivity.this.launchUrl);

                    }
                    showLoading();
                } else {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(WebActivity.this.launchUrl)));
                }
                WebActivity.this.launchUrl = null;

            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            if (isAllowedUrl(url)) {
                if (AppConfig.useNativeLoader.contentEquals("1")) {
                    Log.e("lodabhenchod", ":386" + url);
                    WebLoader.getInstance().loadPage(WebActivity.this.webView, url);
                } else {
                    Log.e("lodabhenchod", ":390" + url);
                    WebActivity.this.webView.loadUrl(url);
                }
                return true;
            }
            try {
                WebActivity.this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            } catch (Exception e) {
            }
            return true;

        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            if (AppConfig.useNativeLoader.contentEquals("1")) {
                return WebLoader.getInstance().interceptUrl(url);
            }
            return super.shouldInterceptRequest(view, url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {

            String url = request.getUrl().toString();
            // URLs without a dot (e.g. tel:) have no extension
            int dotIndex = url.lastIndexOf(".");
            String ext = dotIndex >= 0 ? url.substring(dotIndex + 1) : "";
            if (ext.equals("html"))
                return false;
            if (isAllowedUrl(request.getUrl().toString())) {
                if (AppConfig.useNativeLoader.contentEquals("1")) {
                    Log.e("lodabhenchod", ":366" + request.getUrl().toString());
                    WebLoader.getInstance().loadPage(WebActivity.this.webView, request.getUrl().toString());
                    return true;
                } else {
                    Log.e("lodabhenchod", ":370" + request.getUrl().toString());
                    WebActivity.this.webView.loadUrl(request.getUrl().toString());
                    return true;
                }
            }
            try {
                WebActivity.this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(request.getUrl().toString())));
            } catch (Exception e) {
            }
            return true;

        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            if (request.isForMainFrame()) {
                WebActivity.this.loadFailed = true;
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            WebActivity.this.loadFailed = true;
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            if (AppConfig.useNativeLoader.contentEquals("1")) {
                return WebLoader.getInstance().interceptRequest(request);
            }
            return super.shouldInterceptRequest(view, request);
        }

        public boolean isAllowedUrl(String url) {

            if (!openExternalOnly.contentEquals("1")) {
                return true;
            }

            String host = WebUtils.extractHost(url).toLowerCase(Locale.ROOT);
            Iterator<String> it = WebActivity.this.allowedHosts.iterator();
            while (it.hasNext()) {
                String allowedHost = it.next().toLowerCase(Locale.ROOT);
                if (host.equals(allowedHost) || host.endsWith("." + allowedHost)) {
                    return true;

                }
            }
            return false;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebUtils.setLightStatusBar(activity);
        setContentView(LayoutIds.activity_web);
        instance = this;

        refreshLayout = (SwipeRefreshLayout) findViewById(ViewIds.swipe_container);
        progressBar = (ProgressBar) findViewById(ViewIds.progressBar);


        if (AppConfig.progressBarEnabled.contentEquals("1")) {
            Drawable mDrawable = progressBar.getProgressDrawable().mutate();
            mDrawable.setColorFilter(ContextCompat.getColor(appContext, ColorRes.progress_color), PorterDuff.Mode.SRC_IN);
            progressBar.setProgressDrawable(mDrawable);
            progressBar.setVisibility(View.VISIBLE);
        } else {
            progressBar.setVisibility(View.GONE);
        }

        loaderStub = (ViewStub) findViewById(ViewIds.loader_stub);

        if (AppConfig.loaderType.contentEquals("loader_none")) {
            loaderStub.setLayoutResource(LayoutIds.loader_logo);

        } else if (AppConfig.loaderType.contentEquals("loader_circle")) {
            loaderStub.setLayoutResource(LayoutIds.loader_circle);

        } else {
            loaderStub.setLayoutResource(LayoutIds.loader_logo_circle);

        }
        loaderStub.inflate();


        errorLayout = (LinearLayout) findViewById(ViewIds.errorLayout);
        errorText = (TextView) findViewById(ViewIds.errorText);

        webView = (WebView) findViewById(ViewIds.webview);

        Intent intent = getIntent();
        if (intent.hasExtra("notification_action_url")) {

            launchUrl = intent.getStringExtra("notification_action_url");
        } else {
            launchUrl = intent.getData().toString();
        }


        openExternalOnly = "1";

        if (intent.hasExtra("app_open_external_url_only")) {
            openExternalOnly = intent.getStringExtra("app_open_external_url_only");
        }


        allowedHosts.add("listings.example");

        Log.e("aaaaSaaa", ":165set:" + launchUrl);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (WebUtils.isNetworkAvailable(appContext)) {

                    showLoading();
                    if (webView == null || webView.getUrl() == null) {
                        loadContent();
                        return;

                    } else
                        webView.reload();
                } else {
                    showError(getString(StringRes.no_connection_msg));
                }
            }
        });
        if (AppConfig.swipeRefreshEnabled.contentEquals("1")) {
            refreshLayout.setEnabled(true);
        } else {
            refreshLayout.setEnabled(false);
        }
        if (WebUtils.isNetworkAvailable(this)) {

            loadContent();
        } else {
            showError(getString(StringRes.no_connection_msg));
        }
    }

    public void loadContent() {

        try {
            this.chromeClient = new ChromeClient(activity);
            CustomWebViewClient customWebViewClient = new CustomWebViewClient();
            this.webView.getSettings().setUseWideViewPort(false);

            this.webView.getSettings().setJavaScriptEnabled(true);
            this.webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
            this.webView.setWebChromeClient(this.chromeClient);
            this.webView.setWebViewClient(customWebViewClient);
            this.webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
            this.webView.getSettings().setDomStorageEnabled(true);
            this.webView.setScrollbarFadingEnabled(false);
            this.webView.getSettings().setLoadWithOverviewMode(true);
            this.webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
            this.webView.getSettings().setMediaPlaybackRequiresUserGesture(false);

            if (AppConfig.userAgent.trim().length() > 0) {
                this.webView.getSettings().setUserAgentString(AppConfig.userAgent);
            }
            this.webView.setDownloadListener(new DownloadListener() {
                @Override
                public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                    try {
                        WebActivity.this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (Exception e) {
                    }
                }
            });
            if (launchUrl != null && !customWebViewClient.isAllowedUrl(launchUrl)) {
                String externalUrl = launchUrl;
                launchUrl = null;
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(externalUrl)));
            } else if (AppConfig.useNativeLoader.contentEquals("1")) {
                Log.e("lodabhenchod", ":227" + launchUrl);
                WebLoader.getInstance().loadPage(this.webView, launchUrl);

            } else {
                Log.e("lodabhenchod", ":230" + launchUrl);
                this.webView.loadUrl(launchUrl);

            }
            MobileAds.initialize(this, new OnInitializationCompleteListener() {
                @Override
                public void onInitializationComplete(InitializationStatus initializationStatus) {
                }
            });

            AdView mAdView = new AdView(this);
            mAdView.setAdSize(AdSize.BANNER);

            mAdView.setAdUnitId(PrefsStore.getInstance(this).getString("AdMob_BannerAdId"));
            LinearLayout layout = (LinearLayout) findViewById(ViewIds.banner_container);
            layout.removeAllViews();
            layout.addView(mAdView);

            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);


        } catch (Exception ex) {
            ex.printStackTrace();
            showError(getString(StringRes.webpage_error));
        }
    }

    public void showWebView() {
        this.refreshLayout.setRefreshing(false);
        this.webView.setVisibility(View.VISIBLE);
        this.errorLayout.setVisibility(View.GONE);
        if (!AppConfig.loaderType.contentEquals("loader_none")) {
            this.loaderStub.setVisibility(View.GONE);
        }
        if (AppConfig.progressBarEnabled.contentEquals("1")) {
            this.progressBar.setVisibility(View.GONE);
        }
    }

    public void showError(String msg) {
        this.refreshLayout.setRefreshing(false);
        this.errorLayout.setVisibility(View.VISIBLE);
        this.errorText.setText(msg);
        this.webView.setVisibility(View.GONE);
        if (!AppConfig.loaderType.contentEquals("loader_none")) {
            this.loaderStub.setVisibility(View.GONE);
        }
        if (AppConfig.progressBarEnabled.contentEquals("1")) {
            this.progressBar.setVisibility(View.GONE);
        }
    }

    public void showLoading() {
        this.refreshLayout.setRefreshing(false);
        this.errorLayout.setVisibility(View.GONE);
        if (!AppConfig.loaderType.contentEquals("loader_none")) {
            this.loaderStub.setVisibility(View.VISIBLE);
            this.webView.setVisibility(View.GONE);
        }
        if (AppConfig.progressBarEnabled.contentEquals("1")) {
            this.progressBar.setVisibility(View.VISIBLE);
        }
    }

    ChromeClient chromeClient;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == ChromeClient.FILE_CHOOSER_REQUEST) {
            ValueCallback<Uri[]> valueCallback = this.chromeClient.fileCallback;
            if (valueCallback != null) {
                valueCallback.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, intent));
                this.chromeClient.fileCallback = null;
            }
        }
    }

    @Override
    protected void onDestroy() {
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        Intent intent = getIntent();
        if (intent.hasExtra("notification_action_url")) {

            Intent appIntent = new Intent(appContext, MainActivity.class);
            startActivity(appIntent);
        }
        finish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 44) {
            Log.e("lodabhenchod", ":335" + webView.getUrl());
            this.webView.loadUrl(this.webView.getUrl());
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                    if (webView.canGoBack()) {
                        webView.goBack();
                    } else {
                        finish();
                    }
                    return true;
            }

        }

        return super.onKeyDown(keyCode, event);
    }
}
