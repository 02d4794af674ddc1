/*
 * Binds fragment_category. The root sits in slot 0 and the loader, empty text and list in slots 1
 * to 3. They are cast in the private constructor and handed to CategoryBinding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;

import res.ViewIds;

/**
 * Binding of fragment_category: index 0 is the root, the rest come from ids.
 */
public class FragmentCategoryBinding extends CategoryBinding {

    private static final SparseIntArray sViewIdList;

    static {
        sViewIdList = new SparseIntArray();
        // Slot numbers are the array indices the private constructor casts. Reordering them
        // without changing the casts causes ClassCastException.
        sViewIdList.put(ViewIds.loader, 1);
        sViewIdList.put(ViewIds.emptyView, 2);
        sViewIdList.put(ViewIds.recyclerView, 3);
    }

    public FragmentCategoryBinding(DataBindingComponent data, View view) {
        this(data, view, mapBindings(data, view, 4, null, sViewIdList));
    }

    private FragmentCategoryBinding(DataBindingComponent data, View view, Object[] objArray) {
        super(data, view, 0, (ShimmerFrameLayout) objArray[1], (TextView) objArray[2],
                (RecyclerView) objArray[3]);
        ((View) objArray[0]).setTag(null);
        setRootTag(view);
        invalidateAll();
    }
}
