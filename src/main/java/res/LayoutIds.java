/*
 * Maps the layout names the code uses onto the generated R.layout ids. Each alias comes right
 * after its target and copies it, so both names hold the same id and inflate the same layout. Some
 * aliases do not match their target's name, for example fragmentHome and job_item. spinnerItem and
 * spinnerDropdownItem come from the platform's android.R rather than the app's resources.
 */
package res;

import canada.job.search.R;

/**
 * Layout ids the code reads. Where two names in the code mean one layout, both point at it.
 */
public final class LayoutIds {
    public static final int activity_job_detail = R.layout.activity_job_detail;
    public static final int activityJobDetail = activity_job_detail;
    public static final int activity_main = R.layout.activity_main;
    public static final int activityMain = activity_main;
    public static final int activity_splash = R.layout.activity_splash;
    public static final int activity_web = R.layout.activity_web;
    public static final int ad_item = R.layout.ad_item;
    public static final int fragment_category = R.layout.fragment_category;
    public static final int fragmentCategory = fragment_category;
    public static final int fragment_handel = R.layout.fragment_handel;
    /**
     * fragmentHome inflates fragment_handel; there is no separate home layout.
     */
    public static final int fragmentHome = fragment_handel;
    public static final int fragment_job_list_pager = R.layout.fragment_job_list_pager;
    public static final int jobListPager = fragment_job_list_pager;
    public static final int fragment_jobdetail = R.layout.fragment_jobdetail;
    public static final int fragment_joblist = R.layout.fragment_joblist;
    public static final int jobList = fragment_joblist;
    public static final int fragment_myjob = R.layout.fragment_myjob;
    public static final int fragment_near_job = R.layout.fragment_near_job;
    public static final int fragmentNearJobList = fragment_near_job;
    public static final int fragment_search = R.layout.fragment_search;
    public static final int fragmentSearch = fragment_search;
    public static final int fragment_searchjoblist = R.layout.fragment_searchjoblist;
    public static final int fragmentSearchJobList = fragment_searchjoblist;
    public static final int fragment_setting = R.layout.fragment_setting;
    public static final int row_category = R.layout.row_category;
    public static final int row_jobs = R.layout.row_jobs;
    /**
     * job_item reuses row_jobs and has no layout of its own.
     */
    public static final int job_item = row_jobs;
    public static final int loader_circle = R.layout.loader_circle;
    public static final int loader_logo = R.layout.loader_logo;
    public static final int loader_logo_circle = R.layout.loader_logo_circle;
    public static final int tabItem = R.layout.tab_item;
    /**
     * These are the platform layouts an ArrayAdapter uses for a spinner: one for the closed item
     * and one for each dropdown row.
     */
    public static final int spinnerItem = android.R.layout.simple_spinner_item;
    public static final int spinnerDropdownItem = android.R.layout.simple_spinner_dropdown_item;
}
