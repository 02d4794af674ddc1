/*
 * Holds drawable ids by role: four tab icons, a notification icon, and category, job and job-list
 * icons. jobIcon doubles as the image placeholder, error and fallback in ImageRequestOptions.
 */
package res;

import canada.job.search.R;

/**
 * Icon drawables: plain placeholder shapes, one colour each.
 */
public final class IconIds {
    public static final int homeTabIcon = R.drawable.ic_home;
    public static final int nearJobsTabIcon = R.drawable.ic_near;
    public static final int savedJobsTabIcon = R.drawable.ic_saved;
    public static final int settingsTabIcon = R.drawable.ic_settings;
    public static final int ic_notification = R.drawable.ic_notification;
    public static final int category = R.drawable.ic_category;
    public static final int jobIcon = R.drawable.ic_job;
    public static final int jobList = R.drawable.ic_job_list;
}
