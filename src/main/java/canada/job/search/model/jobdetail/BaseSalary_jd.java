/*
 * Models the salary block of a job detail as Gson parses it: a type tag, a currency code and a
 * nested Value_jd that carries the amount and its unit.
 */
package canada.job.search.model.jobdetail;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BaseSalary_jd {
    @SerializedName("@type")
    @Expose
    private String type;
    @SerializedName("currency")
    @Expose
    private String currency;
    @SerializedName("value")
    @Expose
    private Value_jd value;

    public String getCurrency() {
        return currency;
    }

    public String getType() {
        return type;
    }

    public Value_jd getValue() {
        return value;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setValue(Value_jd value) {
        this.value = value;
    }
}
