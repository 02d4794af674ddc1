/*
 * Gson model of a location that holds only its name.
 */
package canada.job.search.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Location {
    @SerializedName("name")
    @Expose
    private String name;

    public String getName() {
        return name;
    }
}
