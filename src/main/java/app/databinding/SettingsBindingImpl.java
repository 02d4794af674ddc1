/*
 * Builds a SettingsBinding from an inflated view tree. mapBindings fills a ten-slot array from the
 * static id table, the private constructor casts slots 1 to 9 into the base fields, and slot 0 is
 * kept as the root LinearLayout. The dirty flag guards no expressions; it is set at construction
 * and cleared when the requested rebind runs.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import res.ViewIds;

public class SettingsBindingImpl extends SettingsBinding {

    private static final SparseIntArray sViewIdList;
    private final LinearLayout mRoot;
    private long mDirtyFlags;

    // view id -> index in the array of bound views
    static {
        sViewIdList = new SparseIntArray();
        // The view with id ViewIds.countText goes to slot 1, which the constructor passes on as
        // labelThree.
        sViewIdList.put(ViewIds.countText, 1);
        sViewIdList.put(ViewIds.rowFour, 2);
        sViewIdList.put(ViewIds.labelOne, 3);
        sViewIdList.put(ViewIds.toggleSwitch, 4);
        sViewIdList.put(ViewIds.rowThree, 5);
        sViewIdList.put(ViewIds.labelTwo, 6);
        sViewIdList.put(ViewIds.rowFive, 7);
        sViewIdList.put(ViewIds.rowOne, 8);
        // Likewise, ViewIds.contentContainer fills slot 9, which the constructor passes on as
        // rowTwo.
        sViewIdList.put(ViewIds.contentContainer, 9);
    }

    public SettingsBindingImpl(DataBindingComponent data, View view) {
        this(data, view, ViewDataBinding.mapBindings(data, view, 10, null, sViewIdList));
    }

    private SettingsBindingImpl(DataBindingComponent data, View view, Object[] objArray) {
        super(data, view, 0, (LinearLayout) objArray[8],
                (LinearLayout) objArray[9],
                (LinearLayout) objArray[5],
                (LinearLayout) objArray[2],
                (LinearLayout) objArray[7],
                (SwitchCompat) objArray[4],
                (TextView) objArray[3],
                (TextView) objArray[6],
                (TextView) objArray[1]);
        mDirtyFlags = -1L;
        mRoot = (LinearLayout) objArray[0];
        mRoot.setTag(null);
        setRootTag(view);
        // Sets the flag to 0x1 and schedules the first rebind, so hasPendingBindings stays true
        // until that rebind runs.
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
