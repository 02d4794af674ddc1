/*
 * Gives code one place to reference view ids from R.id, sorted alphabetically in the first block.
 * The aliases at the end get no ids of their own: each copies an id from the first block, so
 * findViewById with either name returns the same view. Because the same id can name different
 * views in different layouts, an alias finds whatever view holds its target id in the layout that
 * is currently inflated.
 */
package res;

import canada.job.search.R;

/**
 * View ids the code reads. The names after the blank line are other names the code uses for one
 * of the views above.
 */
public final class ViewIds {
    public static final int actionsContainer = R.id.actionsContainer;
    public static final int adContainer = R.id.adContainer;
    public static final int ad_template = R.id.ad_template;
    public static final int apply = R.id.apply;
    /**
     * apply and applyButton are two separate ids, not aliases of each other. The same holds for
     * favorite and favoriteButton.
     */
    public static final int applyButton = R.id.applyButton;
    public static final int backButton = R.id.backButton;
    public static final int banner_container = R.id.banner_container;
    public static final int bottomAdView = R.id.bottomAdView;
    public static final int bottomPanel = R.id.bottomPanel;
    public static final int calculatorButton = R.id.calculatorButton;
    public static final int categorySpinner = R.id.categorySpinner;
    public static final int companyName = R.id.companyName;
    public static final int container = R.id.container;
    public static final int contentContainer = R.id.contentContainer;
    public static final int countText = R.id.countText;
    public static final int crsCalculatorButton = R.id.crsCalculatorButton;
    public static final int date = R.id.date;
    public static final int descriptionWeb = R.id.descriptionWeb;
    public static final int emptyContainer = R.id.emptyContainer;
    public static final int emptyText = R.id.emptyText;
    /**
     * emptyContainer, emptyText and emptyView are three distinct ids, so each must exist in the
     * layout that is searched.
     */
    public static final int emptyView = R.id.emptyView;
    public static final int employmentContainer = R.id.employmentContainer;
    public static final int employmentType = R.id.employmentType;
    public static final int errorLayout = R.id.errorLayout;
    public static final int errorText = R.id.errorText;
    public static final int favorite = R.id.favorite;
    public static final int favoriteButton = R.id.favoriteButton;
    public static final int firstContainer = R.id.firstContainer;
    public static final int firstText = R.id.firstText;
    public static final int fragmentContainer = R.id.fragmentContainer;
    public static final int iconImage = R.id.iconImage;
    public static final int image = R.id.image;
    public static final int labelOne = R.id.labelOne;
    public static final int labelTwo = R.id.labelTwo;
    public static final int loader = R.id.loader;
    /**
     * loader_stub keeps its underscored name and is a different id from loader.
     */
    public static final int loader_stub = R.id.loader_stub;
    public static final int loadingBar = R.id.loadingBar;
    public static final int locationSpinner = R.id.locationSpinner;
    public static final int logoImage = R.id.logoImage;
    public static final int messageText = R.id.messageText;
    public static final int pageProgress = R.id.pageProgress;
    public static final int pager = R.id.pager;
    public static final int postedDate = R.id.postedDate;
    /**
     * progressBar, pageProgress, loadingBar and searchProgress are four separate ids; none is an
     * alias of another.
     */
    public static final int progressBar = R.id.progressBar;
    public static final int recyclerView = R.id.recyclerView;
    public static final int refreshLayout = R.id.refreshLayout;
    public static final int relatedList = R.id.relatedList;
    public static final int resultsList = R.id.resultsList;
    public static final int resultsRefreshLayout = R.id.resultsRefreshLayout;
    public static final int resumeBuilderButton = R.id.resumeBuilderButton;
    public static final int rootLayout = R.id.rootLayout;
    public static final int rowFive = R.id.rowFive;
    public static final int rowFour = R.id.rowFour;
    public static final int rowOne = R.id.rowOne;
    public static final int rowThree = R.id.rowThree;
    public static final int salary = R.id.salary;
    public static final int salaryText = R.id.salaryText;
    public static final int scrollView = R.id.scrollView;
    public static final int searchBar = R.id.searchBar;
    public static final int searchProgress = R.id.searchProgress;
    public static final int secondContainer = R.id.secondContainer;
    public static final int secondText = R.id.secondText;
    public static final int secondarySearchBar = R.id.secondarySearchBar;
    public static final int shareContainer = R.id.shareContainer;
    public static final int shimmerLayout = R.id.shimmerLayout;
    public static final int sortSpinner = R.id.sortSpinner;
    public static final int startLabel = R.id.startLabel;
    public static final int subtitle = R.id.subtitle;
    /**
     * swipe_container and refreshLayout are distinct ids, as are resultsRefreshLayout and
     * refreshLayout.
     */
    public static final int swipe_container = R.id.swipe_container;
    public static final int tabContainer = R.id.tabContainer;
    public static final int tabIcon = R.id.tabIcon;
    public static final int tabLayout = R.id.tabLayout;
    public static final int thirdContainer = R.id.thirdContainer;
    public static final int thirdText = R.id.thirdText;
    public static final int title = R.id.title;
    public static final int titleText = R.id.titleText;
    public static final int toggleSwitch = R.id.toggleSwitch;
    public static final int topAdView = R.id.topAdView;
    public static final int topPanel = R.id.topPanel;
    public static final int viewPager = R.id.viewPager;
    public static final int webview = R.id.webview;

    /**
     * firstOption, secondOption and thirdOption share their ids with firstText, secondText and
     * thirdText, so an option lookup returns that text view.
     */
    public static final int firstOption = firstText;
    public static final int secondOption = secondText;
    public static final int thirdOption = thirdText;
    /**
     * searchButton is the tabContainer id, so it finds whichever view carries tabContainer in the
     * current layout.
     */
    public static final int searchButton = tabContainer;
    public static final int searchHeader = firstContainer;
    /**
     * openTitleButton and searchHeader both equal firstContainer, so in one layout they name one
     * view. A click listener set through either name replaces one set through the other.
     */
    public static final int openTitleButton = firstContainer;
    /**
     * openLocationButton equals secondContainer, the container next to the secondText view.
     */
    public static final int openLocationButton = secondContainer;
}
