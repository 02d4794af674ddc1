/*
 * Builds a JobListBinding from an inflated view tree. mapBindings fills a seven-slot array using
 * the static id-to-index table. The private constructor casts slots 2 to 6 into the base fields
 * and keeps slots 0 and 1 as a root RelativeLayout and a LinearLayout. The dirty flag guards no
 * expressions: it is set at construction, cleared by executeBindings and read by
 * hasPendingBindings under the instance lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.facebook.shimmer.ShimmerFrameLayout;

import res.ViewIds;

public class JobListBindingImpl extends JobListBinding {

    private static final SparseIntArray sViewIdList;
    private final RelativeLayout mRoot;
    private final LinearLayout mFooterContainer;
    private long mDirtyFlags;

    // view id -> index in the array of bound views
    static {
        sViewIdList = new SparseIntArray();
        sViewIdList.put(ViewIds.refreshLayout, 2);
        sViewIdList.put(ViewIds.shimmerLayout, 3);
        // The view with id ViewIds.resultsList goes to slot 4, which the constructor passes on as
        // itemList.
        sViewIdList.put(ViewIds.resultsList, 4);
        sViewIdList.put(ViewIds.loadingBar, 5);
        sViewIdList.put(ViewIds.emptyText, 6);
    }

    public JobListBindingImpl(DataBindingComponent data, View view) {
        this(data, view, ViewDataBinding.mapBindings(data, view, 7, null, sViewIdList));
    }

    private JobListBindingImpl(DataBindingComponent data, View view, Object[] objArray) {
        super(data, view, 0, (ProgressBar) objArray[5],
                (ShimmerFrameLayout) objArray[3],
                (RecyclerView) objArray[4],
                (SwipeRefreshLayout) objArray[2],
                (TextView) objArray[6]);
        // Every bit is set before the remaining views are read; invalidateAll at the end of the
        // constructor replaces this value with 0x1.
        mDirtyFlags = -1L;
        mRoot = (RelativeLayout) objArray[0];
        mRoot.setTag(null);
        mFooterContainer = (LinearLayout) objArray[1];
        mFooterContainer.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
}
