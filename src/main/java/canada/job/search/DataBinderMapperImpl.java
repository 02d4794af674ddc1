/*
 * Turns the inflated root view of one of fourteen layouts into its generated binding object for
 * the data binding runtime. getDataBinder first maps a layout resource id through layoutIds to a
 * small local number, which picks a switch branch. In that branch the root view's tag must equal
 * the layout's tag string, or the call throws. getLayoutId runs the other way, from a tag string
 * back to the resource id, through the LayoutTagHolder map. Both tables and the switch must list
 * the same fourteen layouts, or a layout is silently left unbound or unmapped.
 */
package canada.job.search;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;

import res.LayoutIds;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.databinding.ActivityJobDetailBinding;
import app.databinding.ActivityMainBinding;
import app.databinding.FragmentCategoryBinding;
import app.databinding.FragmentHandelBinding;
import app.databinding.JobDetailBindingImpl;
import app.databinding.JobListBindingImpl;
import app.databinding.ResultsBindingImpl;
import app.databinding.SearchBindingImpl;
import app.databinding.MainBindingImpl;
import app.databinding.FilterBindingImpl;
import app.databinding.SettingsBindingImpl;
import app.databinding.RowCategoryBinding;
import app.databinding.RowJobsBinding;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local numbers run from 1 to 14 so that 0, which SparseIntArray.get returns for a missing key,
   * can mean a layout this class does not bind.
   */
  private static final int LAYOUT_ACTIVITYJOBDETAIL = 1;

  private static final int LAYOUT_ACTIVITYMAIN = 2;

  private static final int LAYOUT_FRAGMENTCATEGORY = 3;

  private static final int LAYOUT_FRAGMENTHANDEL = 4;

  private static final int LAYOUT_FRAGMENTJOBLISTPAGER = 5;

  private static final int LAYOUT_FRAGMENTJOBDETAIL = 6;

  private static final int LAYOUT_FRAGMENTJOBLIST = 7;

  private static final int LAYOUT_FRAGMENTMYJOB = 8;

  private static final int LAYOUT_FRAGMENTNEARJOB = 9;

  private static final int LAYOUT_FRAGMENTSEARCH = 10;

  private static final int LAYOUT_FRAGMENTSEARCHJOBLIST = 11;

  private static final int LAYOUT_FRAGMENTSETTING = 12;

  private static final int LAYOUT_ROWCATEGORY = 13;

  private static final int LAYOUT_ROWJOBS = 14;

  /**
   * Keyed by layout resource id and valued by the local numbers above, sized for exactly the
   * fourteen entries the static block adds.
   */
  private static final SparseIntArray layoutIds = new SparseIntArray(14);

  static {
    layoutIds.put(LayoutIds.activity_job_detail, LAYOUT_ACTIVITYJOBDETAIL);
    layoutIds.put(LayoutIds.activity_main, LAYOUT_ACTIVITYMAIN);
    layoutIds.put(LayoutIds.fragment_category, LAYOUT_FRAGMENTCATEGORY);
    layoutIds.put(LayoutIds.fragment_handel, LAYOUT_FRAGMENTHANDEL);
    layoutIds.put(LayoutIds.fragment_job_list_pager, LAYOUT_FRAGMENTJOBLISTPAGER);
    layoutIds.put(LayoutIds.fragment_jobdetail, LAYOUT_FRAGMENTJOBDETAIL);
    layoutIds.put(LayoutIds.fragment_joblist, LAYOUT_FRAGMENTJOBLIST);
    layoutIds.put(LayoutIds.fragment_myjob, LAYOUT_FRAGMENTMYJOB);
    layoutIds.put(LayoutIds.fragment_near_job, LAYOUT_FRAGMENTNEARJOB);
    layoutIds.put(LayoutIds.fragment_search, LAYOUT_FRAGMENTSEARCH);
    layoutIds.put(LayoutIds.fragment_searchjoblist, LAYOUT_FRAGMENTSEARCHJOBLIST);
    layoutIds.put(LayoutIds.fragment_setting, LAYOUT_FRAGMENTSETTING);
    layoutIds.put(LayoutIds.row_category, LAYOUT_ROWCATEGORY);
    layoutIds.put(LayoutIds.row_jobs, LAYOUT_ROWJOBS);
  }

  /**
   * Adds the base adapters mapper from the data binding library, so the runtime also asks it about
   * layouts and ids this class does not know.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * For an id not in layoutIds, get yields 0 and the method returns null, so the runtime can try
   * other mappers. A known id needs a tagged view whose tag matches its layout. For example,
   * layout id fragment_joblist gives local 7, and its view must carry the tag
   * layout/fragment_joblist_0 to get a JobListBindingImpl.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // A known layout with an untagged root view is treated as an error rather than a miss, so it
      // throws instead of returning null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts only its own tag; a known id whose view carries any other tag throws
      // IllegalArgumentException naming the tag received.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYJOBDETAIL: {
          if ("layout/activity_job_detail_0".equals(tag)) {
            return new ActivityJobDetailBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_job_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCATEGORY: {
          if ("layout/fragment_category_0".equals(tag)) {
            return new FragmentCategoryBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_category is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHANDEL: {
          if ("layout/fragment_handel_0".equals(tag)) {
            return new FragmentHandelBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_handel is invalid. Received: " + tag);
        }
        // Both this case and LAYOUT_FRAGMENTJOBLIST build a JobListBindingImpl from the view, each
        // after checking its own tag.
        case  LAYOUT_FRAGMENTJOBLISTPAGER: {
          if ("layout/fragment_job_list_pager_0".equals(tag)) {
            return new JobListBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_job_list_pager is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTJOBDETAIL: {
          if ("layout/fragment_jobdetail_0".equals(tag)) {
            return new JobDetailBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_jobdetail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTJOBLIST: {
          if ("layout/fragment_joblist_0".equals(tag)) {
            return new JobListBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_joblist is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMYJOB: {
          if ("layout/fragment_myjob_0".equals(tag)) {
            return new ResultsBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_myjob is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTNEARJOB: {
          if ("layout/fragment_near_job_0".equals(tag)) {
            return new SearchBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_near_job is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSEARCH: {
          if ("layout/fragment_search_0".equals(tag)) {
            return new MainBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_search is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSEARCHJOBLIST: {
          if ("layout/fragment_searchjoblist_0".equals(tag)) {
            return new FilterBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_searchjoblist is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSETTING: {
          if ("layout/fragment_setting_0".equals(tag)) {
            return new SettingsBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWCATEGORY: {
          if ("layout/row_category_0".equals(tag)) {
            return new RowCategoryBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for row_category is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWJOBS: {
          if ("layout/row_jobs_0".equals(tag)) {
            return new RowJobsBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for row_jobs is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for ids missing from layoutIds, since every case either returns or throws.
    return null;
  }

  /**
   * Handles a layout built from several root views. A null or empty array gives null, and for a
   * known id only the first view's tag is checked. Every path that does not throw returns null, so
   * no binding comes from this overload.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Looks up a tag, such as layout/row_jobs_0, and returns the resource id row_jobs; a null or
   * unlisted tag gives 0.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutTagHolder.layoutTags.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // No layout here binds variables, so there is no BR id of this module to name.
    return null;
  }

  /**
   * The tag map sits in a nested class so the JVM builds it on the first getLayoutId call, not
   * when the mapper class is loaded.
   */
  private abstract static class LayoutTagHolder {
    /**
     * Keys are the same tag strings getDataBinder compares against, and values are layout resource
     * ids; a tag missing here makes getLayoutId return 0.
     */
    static final HashMap<String, Integer> layoutTags = new HashMap<String, Integer>(14);

    static {
      layoutTags.put("layout/activity_job_detail_0", LayoutIds.activity_job_detail);
      layoutTags.put("layout/activity_main_0", LayoutIds.activity_main);
      layoutTags.put("layout/fragment_category_0", LayoutIds.fragment_category);
      layoutTags.put("layout/fragment_handel_0", LayoutIds.fragment_handel);
      layoutTags.put("layout/fragment_job_list_pager_0", LayoutIds.fragment_job_list_pager);
      layoutTags.put("layout/fragment_jobdetail_0", LayoutIds.fragment_jobdetail);
      layoutTags.put("layout/fragment_joblist_0", LayoutIds.fragment_joblist);
      layoutTags.put("layout/fragment_myjob_0", LayoutIds.fragment_myjob);
      layoutTags.put("layout/fragment_near_job_0", LayoutIds.fragment_near_job);
      layoutTags.put("layout/fragment_search_0", LayoutIds.fragment_search);
      layoutTags.put("layout/fragment_searchjoblist_0", LayoutIds.fragment_searchjoblist);
      layoutTags.put("layout/fragment_setting_0", LayoutIds.fragment_setting);
      layoutTags.put("layout/row_category_0", LayoutIds.row_category);
      layoutTags.put("layout/row_jobs_0", LayoutIds.row_jobs);
    }
  }
}
