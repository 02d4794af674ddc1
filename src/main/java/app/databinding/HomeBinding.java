/*
 * Abstract holder of the home header's views, each handed in already cast by a concrete binding
 * such as FragmentHandelBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Typed views for the home header: title, back button, the two store-link buttons and the bar that
 * holds them.
 */
public abstract class HomeBinding extends BaseBinding {

    public final ImageView backButton;
    public final TextView calculatorButton;
    public final TextView resumeBuilderButton;
    public final TextView titleText;
    public final LinearLayout searchBar;

    /**
     * Fields are final and set only here, so a binding's views never change after construction.
     */
    protected HomeBinding(Object bindingComponent, View root, int localFieldCount, ImageView backButton,
                          TextView calculatorButton, TextView resumeBuilderButton, TextView titleText,
                          LinearLayout searchBar) {
        super(bindingComponent, root, localFieldCount);
        this.backButton = backButton;
        this.calculatorButton = calculatorButton;
        this.resumeBuilderButton = resumeBuilderButton;
        this.titleText = titleText;
        this.searchBar = searchBar;
    }
}
