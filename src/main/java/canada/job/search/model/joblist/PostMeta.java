/*
 * Trimmed job metadata for list entries that holds only employment types and base salary; unlike
 * PostMeta_jd it has no setters, so its values come from the constructor or from Gson.
 */
package canada.job.search.model.joblist;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PostMeta {
    @SerializedName("employmentType")
    @Expose
    private List<String> employmentType;
    @SerializedName("baseSalary")
    @Expose
    private BaseSalary baseSalary;

    public PostMeta(BaseSalary baseSalary, List<String> employmentType) {
        this.baseSalary = baseSalary;
        this.employmentType = employmentType;
    }

    public BaseSalary getBaseSalary() {
        return baseSalary;
    }

    public List<String> getEmploymentType() {
        return employmentType;
    }
}
