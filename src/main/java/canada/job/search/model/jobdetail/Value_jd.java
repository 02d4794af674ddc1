/*
 * Pairs a salary amount with its unit text, both held as strings exactly as Gson reads them, so
 * the amount must be parsed before any arithmetic.
 */
package canada.job.search.model.jobdetail;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Value_jd {
    @SerializedName("unitText")
    @Expose
    private String unitText;
    @SerializedName("value")
    @Expose
    private String value;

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
