/*
 * Binds fragment_handel. Five views found by id fill slots 1 to 5 after the root in slot 0. The
 * private constructor casts them and passes them to HomeBinding in its parameter order.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import res.ViewIds;

/**
 * Binding of fragment_handel.
 */
public class FragmentHandelBinding extends HomeBinding {

    private static final SparseIntArray sViewIdList;

    static {
        sViewIdList = new SparseIntArray();
        // In this layout backButton is cast to ImageView, whereas activity_job_detail's view under
        // the same id is a TextView.
        sViewIdList.put(ViewIds.backButton, 1);
        sViewIdList.put(ViewIds.calculatorButton, 2);
        sViewIdList.put(ViewIds.resumeBuilderButton, 3);
        sViewIdList.put(ViewIds.titleText, 4);
        sViewIdList.put(ViewIds.searchBar, 5);
    }

    public FragmentHandelBinding(DataBindingComponent data, View view) {
        this(data, view, mapBindings(data, view, 6, null, sViewIdList));
    }

    private FragmentHandelBinding(DataBindingComponent data, View view, Object[] objArray) {
        // Casts must follow HomeBinding's order: back button, calculator, resume builder, title,
        // search bar.
        super(data, view, 0, (ImageView) objArray[1], (TextView) objArray[2],
                (TextView) objArray[3], (TextView) objArray[4], (LinearLayout) objArray[5]);
        ((View) objArray[0]).setTag(null);
        setRootTag(view);
        invalidateAll();
    }
}
