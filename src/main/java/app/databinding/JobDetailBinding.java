/*
 * Holds typed, public references to twenty views of one layout so callers use them as fields.
 * Among them are a WebView, a NestedScrollView, a RecyclerView, two TemplateView instances and a
 * MaterialFavoriteButton. A subclass locates the views and passes them to the protected
 * constructor. The constructor initializes BaseBinding with the component, root and field count,
 * then stores each view once in a final field; the class itself never reads or changes them.
 */
package app.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import canada.job.search.ads.TemplateView;
import com.github.ivbaranov.mfb.MaterialFavoriteButton;

import com.facebook.shimmer.ShimmerFrameLayout;

public abstract class JobDetailBinding extends BaseBinding {

    public final TextView applyButton;
    public final LinearLayout actionsContainer;
    public final TemplateView topAdView;
    public final LinearLayout contentContainer;
    public final TextView subtitle;
    public final WebView descriptionWeb;
    public final TemplateView bottomAdView;
    public final MaterialFavoriteButton favoriteButton;
    public final LinearLayout adContainer;
    public final TextView companyName;
    public final ShimmerFrameLayout shimmerLayout;
    public final RecyclerView relatedList;
    public final ProgressBar loadingBar;
    public final TextView emptyText;
    public final TextView salaryText;
    public final ProgressBar pageProgress;
    public final NestedScrollView scrollView;
    public final LinearLayout shareContainer;
    public final TextView title;
    public final TextView postedDate;

    /**
     * Arguments bind by position in this parameter order, not in the field order. Seven parameters
     * are TextViews, four are LinearLayouts, and two each are ProgressBars and TemplateViews. Two
     * swapped arguments of one type still compile and point each field at the other view.
     */
    protected JobDetailBinding(Object bindingComponent, View root, int localFieldCount, TextView title,
                               TextView subtitle, ProgressBar loadingBar,
                               LinearLayout adContainer, LinearLayout contentContainer,
                               LinearLayout actionsContainer, LinearLayout shareContainer,
                               MaterialFavoriteButton favoriteButton, TemplateView topAdView,
                               TemplateView bottomAdView, NestedScrollView scrollView,
                               ShimmerFrameLayout shimmerLayout, ProgressBar pageProgress,
                               RecyclerView relatedList, TextView companyName,
                               TextView emptyText, TextView salaryText,
                               WebView descriptionWeb, TextView postedDate,
                               TextView applyButton) {
        // localFieldCount is handed to the base class unchanged.
        super(bindingComponent, root, localFieldCount);
        // Each final field is assigned exactly once here. The order of these assignments has no
        // effect, since nothing in this class reads the fields during construction.
        this.applyButton = applyButton;
        this.actionsContainer = actionsContainer;
        this.topAdView = topAdView;
        this.contentContainer = contentContainer;
        this.subtitle = subtitle;
        this.descriptionWeb = descriptionWeb;
        this.bottomAdView = bottomAdView;
        this.favoriteButton = favoriteButton;
        this.adContainer = adContainer;
        this.companyName = companyName;
        this.shimmerLayout = shimmerLayout;
        this.relatedList = relatedList;
        this.loadingBar = loadingBar;
        this.emptyText = emptyText;
        this.salaryText = salaryText;
        this.pageProgress = pageProgress;
        this.scrollView = scrollView;
        this.shareContainer = shareContainer;
        this.title = title;
        this.postedDate = postedDate;
    }
}
