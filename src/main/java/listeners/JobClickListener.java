/*
 * Callback for a tapped job row, handing the host that row's JobDetail.
 */
package listeners;

import canada.job.search.model.joblist.JobDetail;

public interface JobClickListener {
    void onJobClick(JobDetail job);
}
