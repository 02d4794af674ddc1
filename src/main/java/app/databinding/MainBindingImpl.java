/*
 * Builds a MainBinding from an inflated view tree. mapBindings fills a ten-slot array from the
 * static id table. The private constructor casts slots 1 to 9 into the base fields and keeps slot
 * 0 as the root RelativeLayout, the only view held privately. The dirty flag guards no
 * expressions; it only records whether a requested rebind has run yet.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import canada.job.search.utils.materialsearchbar.MaterialSearchBar;

import com.google.android.material.tabs.TabLayout;

import res.ViewIds;

public class MainBindingImpl extends MainBinding {

    private static final SparseIntArray sViewIdList;
    private final RelativeLayout mRoot;
    private long mDirtyFlags;

    // view id -> index in the array of bound views
    static {
        sViewIdList = new SparseIntArray();
        sViewIdList.put(ViewIds.tabContainer, 1);
        sViewIdList.put(ViewIds.titleText, 2);
        sViewIdList.put(ViewIds.thirdText, 3);
        sViewIdList.put(ViewIds.firstText, 4);
        sViewIdList.put(ViewIds.secondText, 5);
        sViewIdList.put(ViewIds.tabLayout, 6);
        sViewIdList.put(ViewIds.pager, 7);
        // rootLayout is read from slot 8, not from slot 0, where mRoot comes from.
        sViewIdList.put(ViewIds.rootLayout, 8);
        sViewIdList.put(ViewIds.searchBar, 9);
    }

    public MainBindingImpl(DataBindingComponent data, View view) {
        // Ten slots cover index 0 for the root plus the nine indexes in sViewIdList.
        this(data, view, ViewDataBinding.mapBindings(data, view, 10, null, sViewIdList));
    }

    private MainBindingImpl(DataBindingComponent data, View view, Object[] objArray) {
        super(data, view, 0, (RelativeLayout) objArray[8],
                (LinearLayout) objArray[1],
                (MaterialSearchBar) objArray[9],
                (ViewPager) objArray[7],
                (TextView) objArray[2],
                (TabLayout) objArray[6],
                (TextView) objArray[4],
                (TextView) objArray[5],
                (TextView) objArray[3]);
        mDirtyFlags = -1L;
        mRoot = (RelativeLayout) objArray[0];
        mRoot.setTag(null);
        setRootTag(view);
        // invalidateAll narrows the flags to 0x1 and schedules the first rebind, which only clears
        // them.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Only the flag is reset and no view is touched, so a rebind costs nothing beyond
            // taking the lock.
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // This is read under the same lock that executeBindings and invalidateAll write under.
            return mDirtyFlags != 0;
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Runs after the lock is released, so scheduling never happens while this binding's
        // monitor is held.
        requestRebind();
    }
}
