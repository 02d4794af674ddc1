package app.ads;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public abstract class InterstitialAdManager   {
    public static InterstitialAd interstitialAd;
    public static long lastShowTime = 0;

    // 加载广告
    public static void loadAd(Activity activity) {
        // Holds the id that RemoteConfigManager stored. If no id was ever saved, this is "".
        String adUnitId = PrefsStore.getInstance(activity).getString("AdMob_InterstitialAdId");
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(activity, adUnitId, adRequest,
            new InterstitialAdLoadCallback() {
                @Override
                public void onAdLoaded(InterstitialAd ad) {
                    // The interstitialAd reference will be null until
                    // an ad is loaded.
                    interstitialAd = ad;
                    Log.e("aaaaaaaaa", "onAdLoaded.");

                }

                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    // Handle the error
                    Log.e("aaaaaaaaa", loadAdError.getMessage());
                    // After a failure, the reference is cleared so that showAd takes the
                    // not-loaded branch.
                    interstitialAd = null;
                }
            });
    }

    // 展示广告
    public interface AdFinishListener {
        void onFinished();
    }

    public static void showAd(Activity activity, AdFinishListener listener) {
        PrefsStore.getInstance(activity);

        // 检查广告冷却时间，防止频繁展示广告
        if ((android.os.SystemClock.elapsedRealtime() - lastShowTime) < 1000) {
            // Any call within 1000 ms of the previous call returns here without calling the
            // listener.
            return;
        }
        // The time is recorded before checking for an ad, so a call with no ad loaded also starts
        // the cooldown.
        lastShowTime = android.os.SystemClock.elapsedRealtime();

        if (interstitialAd != null) {
            // The listener runs on dismissal, or when the ad fails to show; either way the ad is
            // reloaded.
            interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    // Called when fullscreen content is dismissed.
                    // Set the ad reference to null so you don't show the ad a second time.
                    interstitialAd = null;
                    // 重新加载广告
                    loadAd(activity);
                    Log.e("aaaaaaaaa", "The ad was dismissed.");
                    listener.onFinished();
                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    // Called when fullscreen content failed to show.
                    // Set the ad reference to null so you don't show the ad a second time.
                    interstitialAd = null;
                    // 重新加载广告
                    loadAd(activity);
                    Log.e("aaaaaaaaa", "The ad failed to show.");
                    listener.onFinished();
                }

                @Override
                public void onAdShowedFullScreenContent() {
                    // Called when fullscreen content is shown.
                    Log.e("aaaaaaaaa", "The ad was shown.");
                }
            });
            // The callback is set before show() so that dismissal and failure events reach it.
            interstitialAd.show(activity);
        } else {
            // 广告未加载时，直接跳转后续逻辑，并重新加载广告
            listener.onFinished();
            // The listener runs first, so the reload never serves this call. It can only serve a
            // later showAd.
            loadAd(activity);
        }
    }
}
