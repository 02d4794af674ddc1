/*
 * Keeps a native ad and makes itself visible once one is set.
 */
package canada.job.search.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.nativead.NativeAd;

/**
 * Holds a loaded native ad. It only keeps the ad and shows itself; nothing is drawn for it.
 */
public class TemplateView extends FrameLayout {
    private NativeAd nativeAd;

    public TemplateView(Context context) {
        super(context);
    }

    public TemplateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNativeAd(NativeAd ad) {
        // Setting any ad, including null, shows the view; nothing hides it again here.
        nativeAd = ad;
        setVisibility(View.VISIBLE);
    }
}
