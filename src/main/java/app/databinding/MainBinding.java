/*
 * Holds typed, public references to nine views of one layout, including a TabLayout, a ViewPager
 * and a MaterialSearchBar. The protected constructor sets each one once, after BaseBinding is
 * initialized with the component, root and field count.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import canada.job.search.utils.materialsearchbar.MaterialSearchBar;

import com.google.android.material.tabs.TabLayout;

public abstract class MainBinding extends BaseBinding {

    public final RelativeLayout rootLayout;
    public final LinearLayout tabContainer;
    public final TextView titleText;
    public final TabLayout tabLayout;
    public final TextView firstText;
    public final TextView thirdText;
    public final TextView secondText;
    public final MaterialSearchBar searchBar;
    public final ViewPager pager;

    /**
     * The rootLayout parameter is stored like every other view and is kept separate from the root
     * passed to BaseBinding. Four parameters are TextViews, so their order must match the caller's
     * exactly.
     */
    protected MainBinding(Object bindingComponent, View root, int localFieldCount, RelativeLayout rootLayout,
                          LinearLayout tabContainer, MaterialSearchBar searchBar,
                          ViewPager pager, TextView titleText, TabLayout tabLayout,
                          TextView firstText, TextView secondText, TextView thirdText) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.tabContainer = tabContainer;
        this.searchBar = searchBar;
        this.pager = pager;
        this.titleText = titleText;
        this.tabLayout = tabLayout;
        this.firstText = firstText;
        this.thirdText = thirdText;
        this.secondText = secondText;
    }
}
