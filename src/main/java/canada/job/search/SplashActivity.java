/*
 * Routes each launch of the app. When the intent carries a link extra, as pushes built by
 * MyFirebaseMessagingService may, it opens WebActivity at once. Otherwise it initializes Firebase,
 * waits for RemoteConfigManager to report success or fallback, then opens MainActivity after a
 * delay. The handler that holds that delay is cleared in onDestroy.
 */
package canada.job.search;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;

import base.BaseActivity;

import app.ads.ConfigCallback;
import app.ads.RemoteConfigManager;

import canada.job.search.activity.MainActivity;

import com.google.firebase.FirebaseApp;

import res.LayoutIds;

public class SplashActivity extends BaseActivity {

    private String placeholderTag = "aaaaa";
    Context context = this;
    Activity activity = this;
    /**
     * Created on the thread that constructs the activity, the main thread, so the delayed start
     * also runs there.
     */
    Handler handler = new Handler();

    @Override
    public void onLoadStart() {

    }

    @Override
    public void onLoadEnd() {

    }

    @Override
    public void onInitStart() {

    }

    @Override
    public void onInitEnd() {

    }

    @Override
    public void onClick(View v) {

    }

    public void startSplash() {
        initializeAndLoad();

    }

    public void initializeAndLoad() {

        FirebaseApp.initializeApp(this);

        // Both callbacks end the same way, so MainActivity opens whether or not the remote config
        // loaded.
        RemoteConfigManager.getInstance().start(this, new ConfigCallback() {
            @Override
            public void onFallback() {
                Log.e("aaabbbccc", ":fail");

                Log.e("aaaassss", ":not action_type");

                openMainAfterDelay();

            }

            @Override
            public void onSuccess() {
                Log.e("aaabbbccc", ":success");

                Log.e("aaaassss", ":not action_type");

                openMainAfterDelay();

            }
        });
    }

    public void openMainAfterDelay() {
        try {
            // The delay in milliseconds comes from AppConfig.timeoutMs; if it is not a number,
            // parseInt throws and the catch opens MainActivity with no delay.
            int myWaitTime = Integer.parseInt(AppConfig.timeoutMs);

            handler.postDelayed(new Runnable() {
                @Override
                public void run() {

                    startActivity(new Intent(context, MainActivity.class));
                    finish();

                }
            }, myWaitTime);
        } catch (Exception e) {
            startActivity(new Intent(context, MainActivity.class));
            finish();
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebUtils.setLightStatusBar(activity);
        setContentView(LayoutIds.activity_splash);


        Intent intent = getIntent();
        if (intent.hasExtra("link")) {
            Intent webIntent = new Intent(this, WebActivity.class);
            webIntent.putExtra("notification_action_url", intent.getStringExtra("link"));
            // A url_open_type of O maps to "1"; anything else, including a missing value, maps to
            // "0".
            webIntent.putExtra("app_open_external_url_only", "O".equals(intent.getStringExtra("url_open_type")) ? "1" : "0");
            startActivity(webIntent);
            // Both routes finish the splash, so Back from the next screen does not return here.
            finish();

        } else {
            startSplash();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    protected void onDestroy() {
        // A splash left before its delay opens no main screen.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
