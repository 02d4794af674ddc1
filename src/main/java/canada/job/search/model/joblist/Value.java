/*
 * Holds a salary amount and its unit text as strings for list entries, created by the constructor
 * or by Gson; the amount needs parsing before it can be used as a number.
 */
package canada.job.search.model.joblist;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Value {
    @SerializedName("value")
    @Expose
    private String value;
    @SerializedName("unitText")
    @Expose
    private String unitText;

    public Value(String value, String unitText) {
        this.value = value;
        this.unitText = unitText;
    }

    public String getUnitText() {
        return unitText;
    }

    public String getValue() {
        return value;
    }

    public void setUnitText(String unitText) {
        this.unitText = unitText;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
