/*
 * Builds a SearchBinding from an inflated view tree. ViewDataBinding.mapBindings fills a 14-slot
 * array, putting each view found by id at the index from the static table. The private constructor
 * casts slots 2 to 13 into the base fields, keeping slot 0 as the root RelativeLayout and slot 1
 * as a LinearLayout. There are no binding expressions, so the dirty flag, guarded by the instance
 * lock, only tracks whether a requested rebind has run.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import canada.job.search.utils.materialsearchbar.MaterialSearchBar;

import com.facebook.shimmer.ShimmerFrameLayout;

import res.ViewIds;

public class SearchBindingImpl extends SearchBinding {

    private static final SparseIntArray sViewIdList;
    private final RelativeLayout mRoot;
    private final LinearLayout mFooterContainer;
    private long mDirtyFlags;

    // view id -> index in the array of bound views
    static {
        sViewIdList = new SparseIntArray();
        sViewIdList.put(ViewIds.emptyContainer, 2);
        sViewIdList.put(ViewIds.countText, 3);
        sViewIdList.put(ViewIds.shimmerLayout, 4);
        sViewIdList.put(ViewIds.firstContainer, 5);
        sViewIdList.put(ViewIds.titleText, 6);
        sViewIdList.put(ViewIds.searchProgress, 7);
        sViewIdList.put(ViewIds.logoImage, 8);
        sViewIdList.put(ViewIds.resultsList, 9);
        sViewIdList.put(ViewIds.loadingBar, 10);
        sViewIdList.put(ViewIds.emptyText, 11);
        sViewIdList.put(ViewIds.rootLayout, 12);
        sViewIdList.put(ViewIds.searchBar, 13);
    }

    public SearchBindingImpl(DataBindingComponent data, View view) {
        // The highest index in the table is 13, so 14 slots are needed.
        this(data, view, ViewDataBinding.mapBindings(data, view, 14, null, sViewIdList));
    }

    private SearchBindingImpl(DataBindingComponent data, View view, Object[] objArray) {
        // For example, slot 13, filled from ViewIds.searchBar, is cast to MaterialSearchBar and
        // stored as searchBar. Slot 12, from ViewIds.rootLayout, becomes rootLayout, separate from
        // mRoot in slot 0.
        super(data, view, 0, (RelativeLayout) objArray[12],
                (ProgressBar) objArray[10],
                (ImageView) objArray[8],
                (LinearLayout) objArray[5],
                (MaterialSearchBar) objArray[13],
                (ProgressBar) objArray[7],
                (ShimmerFrameLayout) objArray[4],
                (RecyclerView) objArray[9],
                (TextView) objArray[6],
                (RelativeLayout) objArray[2],
                (TextView) objArray[11],
                (TextView) objArray[3]);
        // Starting at -1L and then calling invalidateAll leaves exactly bit 0x1 set.
        // hasPendingBindings reports true until the first rebind.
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
            // executePendingBindings reaches this only when hasPendingBindings returns true, so a
            // second pass with nothing pending does nothing.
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
