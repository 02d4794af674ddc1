/*
 * Binds activity_job_detail. mapBindings fills an array whose slot 0 is the root and whose slots 1
 * to 3 hold the views named in sViewIdList. The private constructor then copies those slots into
 * typed fields and attaches the binding to the root.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import res.ViewIds;

/**
 * Binding of activity_job_detail: the header's back button and the two store-link buttons.
 */
public class ActivityJobDetailBinding extends BaseBinding {

    private static final SparseIntArray sViewIdList;

    static {
        sViewIdList = new SparseIntArray();
        // Each number is the array slot the private constructor reads for that id. The size 4
        // passed to mapBindings must stay larger than the highest slot.
        sViewIdList.put(ViewIds.backButton, 1);
        sViewIdList.put(ViewIds.crsCalculatorButton, 2);
        sViewIdList.put(ViewIds.resumeBuilderButton, 3);
    }

    public final TextView backButton;
    public final TextView crsCalculatorButton;
    public final TextView resumeBuilderButton;

    public ActivityJobDetailBinding(DataBindingComponent data, View view) {
        this(data, view, mapBindings(data, view, 4, null, sViewIdList));
    }

    private ActivityJobDetailBinding(DataBindingComponent data, View view, Object[] objArray) {
        super(data, view, 0);
        backButton = (TextView) objArray[1];
        crsCalculatorButton = (TextView) objArray[2];
        resumeBuilderButton = (TextView) objArray[3];
        ((View) objArray[0]).setTag(null);
        setRootTag(view);
        invalidateAll();
    }
}
