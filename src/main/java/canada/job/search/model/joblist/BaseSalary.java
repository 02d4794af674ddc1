/*
 * Wraps the salary Value for a job list entry; only the constructor or Gson sets it, since there
 * is no setter.
 */
package canada.job.search.model.joblist;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BaseSalary {
    @SerializedName("value")
    @Expose
    private Value value;

    public BaseSalary(Value value) {
        this.value = value;
    }

    public Value getValue() {
        return value;
    }
}
