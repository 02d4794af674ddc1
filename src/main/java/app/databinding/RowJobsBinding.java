/*
 * Binds row_jobs. The root sits in slot 0 and eight views found by id fill slots 1 to 8. They are
 * cast and passed to JobItemBinding in its parameter order.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.github.ivbaranov.mfb.MaterialFavoriteButton;

import res.ViewIds;

/**
 * Binding of row_jobs: index 0 is the row's root, the rest come from ids.
 */
public class RowJobsBinding extends JobItemBinding {

    private static final SparseIntArray sViewIdList;

    static {
        sViewIdList = new SparseIntArray();
        // The slot numbers here must match both the casts in the private constructor and
        // JobItemBinding's parameter order.
        sViewIdList.put(ViewIds.title, 1);
        sViewIdList.put(ViewIds.favorite, 2);
        sViewIdList.put(ViewIds.image, 3);
        sViewIdList.put(ViewIds.date, 4);
        sViewIdList.put(ViewIds.salary, 5);
        sViewIdList.put(ViewIds.employmentContainer, 6);
        sViewIdList.put(ViewIds.employmentType, 7);
        sViewIdList.put(ViewIds.apply, 8);
    }

    public RowJobsBinding(DataBindingComponent data, View view) {
        // The size 9 covers the root plus eight mapped views. Adding an id means raising it.
        this(data, view, mapBindings(data, view, 9, null, sViewIdList));
    }

    private RowJobsBinding(DataBindingComponent data, View view, Object[] objArray) {
        // Casting slot 1 to TextView, slot 2 to MaterialFavoriteButton, and so on means any change
        // in the layout's view types shows up here as ClassCastException.
        super(data, view, 0, (TextView) objArray[1], (MaterialFavoriteButton) objArray[2],
                (ImageView) objArray[3], (TextView) objArray[4], (TextView) objArray[5],
                (LinearLayout) objArray[6], (TextView) objArray[7], (TextView) objArray[8]);
        ((View) objArray[0]).setTag(null);
        setRootTag(view);
        invalidateAll();
    }
}
