package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import canada.job.search.ads.TemplateView;
import com.github.ivbaranov.mfb.MaterialFavoriteButton;

import com.facebook.shimmer.ShimmerFrameLayout;

import res.ViewIds;

/**
 * A concrete binding with no bound expressions. It only resolves views and tracks a single dirty
 * bit.
 */
public class JobDetailBindingImpl extends JobDetailBinding {

    private static final SparseIntArray sViewIdList;
    private final RelativeLayout mRoot;
    private final LinearLayout mFooterContainer;
    private long mDirtyFlags;

    // view id -> index in the array of bound views
    static {
        // Indexes 0 and 1 are not in this map; they become mRoot and mFooterContainer. The 20 ids
        // here plus those two give the array size 22 passed to mapBindings.
        sViewIdList = new SparseIntArray();
        sViewIdList.put(ViewIds.adContainer, 15);
        sViewIdList.put(ViewIds.companyName, 16);
        sViewIdList.put(ViewIds.shimmerLayout, 17);
        sViewIdList.put(ViewIds.relatedList, 18);
        sViewIdList.put(ViewIds.loadingBar, 19);
        sViewIdList.put(ViewIds.emptyText, 20);
        sViewIdList.put(ViewIds.salaryText, 5);
        sViewIdList.put(ViewIds.postedDate, 4);
        sViewIdList.put(ViewIds.applyButton, 6);
        sViewIdList.put(ViewIds.scrollView, 2);
        sViewIdList.put(ViewIds.pageProgress, 21);
        sViewIdList.put(ViewIds.title, 3);
        sViewIdList.put(ViewIds.subtitle, 9);
        sViewIdList.put(ViewIds.topAdView, 7);
        sViewIdList.put(ViewIds.contentContainer, 8);
        sViewIdList.put(ViewIds.descriptionWeb, 10);
        sViewIdList.put(ViewIds.bottomAdView, 11);
        sViewIdList.put(ViewIds.actionsContainer, 12);
        sViewIdList.put(ViewIds.favoriteButton, 13);
        sViewIdList.put(ViewIds.shareContainer, 14);
    }

    public JobDetailBindingImpl(DataBindingComponent data, View view) {
        // Passing null means no included layouts are resolved.
        this(data, view, ViewDataBinding.mapBindings(data, view, 22, null, sViewIdList));
    }

    private JobDetailBindingImpl(DataBindingComponent data, View view, Object[] objArray) {
        // A localFieldCount of 0 means no observable fields are tracked. Each cast must match the view
        // type in the layout or construction throws ClassCastException. A view absent from the
        // layout leaves its field null.
        super(data, view, 0, (TextView) objArray[3],
                (TextView) objArray[9],
                (ProgressBar) objArray[19],
                (LinearLayout) objArray[15],
                (LinearLayout) objArray[8],
                (LinearLayout) objArray[12],
                (LinearLayout) objArray[14],
                (MaterialFavoriteButton) objArray[13],
                (TemplateView) objArray[7],
                (TemplateView) objArray[11],
                (NestedScrollView) objArray[2],
                (ShimmerFrameLayout) objArray[17],
                (ProgressBar) objArray[21],
                (RecyclerView) objArray[18],
                (TextView) objArray[16],
                (TextView) objArray[20],
                (TextView) objArray[5],
                (WebView) objArray[10],
                (TextView) objArray[4],
                (TextView) objArray[6]);
        // Starting at -1L sets every bit until invalidateAll narrows the flags to the single bit 0x1.
        mDirtyFlags = -1L;
        mRoot = (RelativeLayout) objArray[0];
        // Both views are dereferenced without a null check, so the layout must contain them or
        // this throws NullPointerException.
        mRoot.setTag(null);
        mFooterContainer = (LinearLayout) objArray[1];
        mFooterContainer.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // With no expressions to evaluate, clearing the flag is the whole rebind. It is done under
        // the instance lock so hasPendingBindings and invalidateAll see a consistent value.
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // This is true from construction until the first executeBindings.
            return mDirtyFlags != 0;
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // requestRebind is called outside the lock, after the bit is set.
        requestRebind();
    }
}
