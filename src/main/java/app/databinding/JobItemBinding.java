/*
 * Abstract holder of a job row's eight views, handed in already cast by a concrete binding such as
 * RowJobsBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.ivbaranov.mfb.MaterialFavoriteButton;

/**
 * Typed views for one job row.
 */
public abstract class JobItemBinding extends BaseBinding {

    public final TextView title;
    /**
     * A MaterialFavoriteButton rather than a plain view, so callers can set and observe its
     * favourite state.
     */
    public final MaterialFavoriteButton favorite;
    public final ImageView image;
    public final TextView date;
    public final TextView salary;
    public final LinearLayout employmentContainer;
    public final TextView employmentType;
    public final TextView apply;

    /**
     * The parameter order is the contract with subclasses: title, favourite, image, date, salary,
     * employment container, employment type, apply.
     */
    protected JobItemBinding(Object bindingComponent, View root, int localFieldCount, TextView title,
                             MaterialFavoriteButton favorite, ImageView image, TextView date,
                             TextView salary, LinearLayout employmentContainer,
                             TextView employmentType, TextView apply) {
        super(bindingComponent, root, localFieldCount);
        this.title = title;
        this.favorite = favorite;
        this.image = image;
        this.date = date;
        this.salary = salary;
        this.employmentContainer = employmentContainer;
        this.employmentType = employmentType;
        this.apply = apply;
    }
}
