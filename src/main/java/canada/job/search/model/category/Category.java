/*
 * Gson model of a category entry: a display name and a slug.
 */
package canada.job.search.model.category;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A sub category (or province) inside a CategoryMain.
 */
public class Category {
    @SerializedName("name")
    @Expose
    private String name;
    /**
     * The slug is the identifier form, unlike the display name.
     */
    @SerializedName("slug")
    @Expose
    private String slug;

    public String getName() {
        return name;
    }

    public String getSlug() {
        return slug;
    }
}
