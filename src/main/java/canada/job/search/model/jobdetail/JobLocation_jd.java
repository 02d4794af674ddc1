/*
 * Wraps a job's location as a type tag plus a nested Address_jd, mapped by Gson; the "@type" key
 * is bound to type because a Java field name cannot start with @.
 */
package canada.job.search.model.jobdetail;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class JobLocation_jd {
    @SerializedName("@type")
    @Expose
    private String type;
    @SerializedName("address")
    @Expose
    private Address_jd address;

    public Address_jd getAddress() {
        return address;
    }

    public String getType() {
        return type;
    }

    public void setAddress(Address_jd address) {
        this.address = address;
    }

    public void setType(String type) {
        this.type = type;
    }
}
