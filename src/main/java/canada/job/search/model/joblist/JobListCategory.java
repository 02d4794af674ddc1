/*
 * Represents a job category together with its embedded jobs, reusing the list-level JobDetail type
 * for each entry; Gson fills the two identifiers, name, slug and __v from their keys.
 */
package canada.job.search.model.joblist;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class JobListCategory {
    /**
     * _id and id are distinct keys kept side by side as strings; neither is derived from the
     * other.
     */
    @SerializedName("_id")
    @Expose
    private String _id;
    /**
     * A category whose JSON lacks a jobs array leaves this null rather than an empty list.
     */
    @SerializedName("jobs")
    @Expose
    private List<JobDetail> jobs;
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("slug")
    @Expose
    private String slug;
    @SerializedName("__v")
    @Expose
    private String __v;

    public String getId() {
        return id;
    }

    public List<JobDetail> getJobs() {
        return jobs;
    }

    public String getName() {
        return name;
    }

    public String getSlug() {
        return slug;
    }

    public String get__v() {
        return __v;
    }

    public String get_id() {
        return _id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setJobs(List<JobDetail> jobs) {
        this.jobs = jobs;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSlug(String slug) {
        this.slug = slug;
    }

    public void set__v(String __v) {
        this.__v = __v;
    }

    public void set_id(String _id) {
        this._id = _id;
    }
}
