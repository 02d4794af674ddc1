/*
 * Binds row_category. The row's root, a LinearLayout, doubles as the container, and the message
 * text comes from slot 1.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import res.ViewIds;

/**
 * Binding of row_category: the row's root (index 0) is the container.
 */
public class RowCategoryBinding extends CategoryItemBinding {

    private static final SparseIntArray sViewIdList;

    static {
        sViewIdList = new SparseIntArray();
        sViewIdList.put(ViewIds.messageText, 1);
    }

    public RowCategoryBinding(DataBindingComponent data, View view) {
        // The size 2 covers the root in slot 0 and the text in slot 1.
        this(data, view, mapBindings(data, view, 2, null, sViewIdList));
    }

    private RowCategoryBinding(DataBindingComponent data, View view, Object[] objArray) {
        // Slot 0 is cast to LinearLayout, so this binding only fits a layout whose root is a
        // LinearLayout.
        super(data, view, 0, (LinearLayout) objArray[0], (TextView) objArray[1]);
        container.setTag(null);
        setRootTag(view);
        invalidateAll();
    }
}
