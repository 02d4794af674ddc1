/*
 * Carries the employer block of a job post as three strings from the JSON keys sameAs, name and
 * logo, read and written by Gson through plain getters and setters.
 */
package canada.job.search.model.jobdetail;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class HiringOrganization_jd {
    /**
     * Any of these keys absent from the JSON leaves its field null.
     */
    @SerializedName("sameAs")
    @Expose
    private String sameAs;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("logo")
    @Expose
    private String logo;

    public String getLogo() {
        return logo;
    }

    public String getName() {
        return name;
    }

    public String getSameAs() {
        return sameAs;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSameAs(String sameAs) {
        this.sameAs = sameAs;
    }
}
