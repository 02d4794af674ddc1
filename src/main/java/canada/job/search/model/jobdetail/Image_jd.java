package canada.job.search.model.jobdetail;

/**
 * Part of a job detail that nothing here reads; kept so the detail parses whole.
 */
public class Image_jd {
}
