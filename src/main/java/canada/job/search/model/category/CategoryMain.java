/*
 * Holds one parsed category record for Gson: a numeric id, title, slug and a nested list of
 * Category entries, each read from the JSON key named in its @SerializedName, with plain getters
 * and setters that do no checks.
 */
package canada.job.search.model.category;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CategoryMain {
    /**
     * Keeps the snake_case key as the field name; a missing key leaves the list null, not empty.
     */
    @SerializedName("sub_categories")
    @Expose
    private List<Category> sub_categories;
    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("slug")
    @Expose
    private String slug;

    public Integer getId() {
        return id;
    }

    public String getSlug() {
        return slug;
    }

    public List<Category> getSub_categories() {
        return sub_categories;
    }

    public String getTitle() {
        return title;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setSlug(String slug) {
        this.slug = slug;
    }

    public void setSub_categories(List<Category> sub_categories) {
        this.sub_categories = sub_categories;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
