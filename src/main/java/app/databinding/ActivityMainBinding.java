/*
 * Binds activity_main. The root takes slot 0, the pager slot 1 and the tab row slot 2; the private
 * constructor copies them into typed fields and attaches the binding to the root.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import res.ViewIds;

/**
 * Binding of activity_main: the tab pager and its tabs.
 */
public class ActivityMainBinding extends BaseBinding {

    private static final SparseIntArray sViewIdList;

    static {
        sViewIdList = new SparseIntArray();
        sViewIdList.put(ViewIds.viewPager, 1);
        sViewIdList.put(ViewIds.tabLayout, 2);
    }

    public final ViewPager viewPager;
    public final TabLayout tabLayout;

    public ActivityMainBinding(DataBindingComponent data, View view) {
        // The size 3 covers slots 0 to 2. An id added to sViewIdList needs a larger size and a
        // matching field.
        this(data, view, mapBindings(data, view, 3, null, sViewIdList));
    }

    private ActivityMainBinding(DataBindingComponent data, View view, Object[] objArray) {
        super(data, view, 0);
        viewPager = (ViewPager) objArray[1];
        tabLayout = (TabLayout) objArray[2];
        ((View) objArray[0]).setTag(null);
        setRootTag(view);
        invalidateAll();
    }
}
