/*
 * Holds typed, public references to nine views of one layout: five LinearLayouts, three TextViews
 * and a SwitchCompat. Each is stored once in a final field after BaseBinding receives the
 * component, root and field count.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

public abstract class SettingsBinding extends BaseBinding {

    public final LinearLayout rowOne;
    public final TextView labelTwo;
    public final TextView labelOne;
    public final LinearLayout rowFive;
    public final LinearLayout rowTwo;
    public final SwitchCompat toggleSwitch;
    public final LinearLayout rowFour;
    public final LinearLayout rowThree;
    public final TextView labelThree;

    /**
     * Arguments bind by position. Five LinearLayouts and three TextViews share types, so an
     * argument swapped within a kind still compiles.
     */
    protected SettingsBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout rowOne,
                              LinearLayout rowTwo, LinearLayout rowThree, LinearLayout rowFour,
                              LinearLayout rowFive, SwitchCompat toggleSwitch,
                              TextView labelOne, TextView labelTwo, TextView labelThree) {
        super(bindingComponent, root, localFieldCount);
        this.rowOne = rowOne;
        this.labelTwo = labelTwo;
        this.labelOne = labelOne;
        this.rowFive = rowFive;
        this.rowTwo = rowTwo;
        this.toggleSwitch = toggleSwitch;
        this.rowFour = rowFour;
        this.rowThree = rowThree;
        this.labelThree = labelThree;
    }
}
