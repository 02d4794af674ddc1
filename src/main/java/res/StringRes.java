/*
 * Constants for the three string resource ids the code reads.
 */
package res;

import canada.job.search.R;

public final class StringRes {
    public static final int webpage_error = R.string.webpage_error;
    public static final int no_connection_msg = R.string.no_connection_msg;
    public static final int notification_channel_name = R.string.notification_channel_name;
}
