/*
 * Represents one full job post as Gson reads it from JSON: text fields such as content, excerpt,
 * title and link, a list of DetailCat_jd categories, and a nested PostMeta_jd with the structured
 * job data. Each field is filled by name match through @SerializedName, so field order does not
 * matter. Renaming a Java field is harmless, but changing a key string silently leaves that field
 * null. The getters and setters store and return references with no copying or validation.
 */
package canada.job.search.model.jobdetail;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Detail_jd {
    /**
     * Two separate identifiers are kept: _id and id come from distinct JSON keys and are both held
     * as strings, so neither is parsed or compared here.
     */
    @SerializedName("_id")
    @Expose
    private String _id;
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("content")
    @Expose
    private String content;
    @SerializedName("excerpt")
    @Expose
    private String excerpt;
    @SerializedName("slug")
    @Expose
    private String slug;
    @SerializedName("featuredImg")
    @Expose
    private String featuredImg;
    /**
     * The publish date stays a raw string; any parsing or formatting is left to the caller.
     */
    @SerializedName("publishDate")
    @Expose
    private String publishDate;
    @SerializedName("link")
    @Expose
    private String link;
    @SerializedName("categories")
    @Expose
    private List<DetailCat_jd> categories;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("post_meta")
    @Expose
    private PostMeta_jd post_meta;
    /**
     * __v is stored as a String, so a numeric value in the JSON arrives as its text form rather
     * than as a number.
     */
    @SerializedName("__v")
    @Expose
    private String __v;

    public List<DetailCat_jd> getCategories() {
        return categories;
    }

    public String getContent() {
        return content;
    }

    public String getExcerpt() {
        return excerpt;
    }

    public String getFeaturedImg() {
        return featuredImg;
    }

    public String getId() {
        return id;
    }

    public String getLink() {
        return link;
    }

    public PostMeta_jd getPost_meta() {
        return post_meta;
    }

    public String getPublishDate() {
        return publishDate;
    }

    public String getSlug() {
        return slug;
    }

    public String getTitle() {
        return title;
    }

    public String get__v() {
        return __v;
    }

    public String get_id() {
        return _id;
    }

    public void setCategories(List<DetailCat_jd> categories) {
        this.categories = categories;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setExcerpt(String excerpt) {
        this.excerpt = excerpt;
    }

    public void setFeaturedImg(String featuredImg) {
        this.featuredImg = featuredImg;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setPost_meta(PostMeta_jd post_meta) {
        this.post_meta = post_meta;
    }

    public void setPublishDate(String publishDate) {
        this.publishDate = publishDate;
    }

    public void setSlug(String slug) {
        this.slug = slug;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void set__v(String __v) {
        this.__v = __v;
    }

    public void set_id(String _id) {
        this._id = _id;
    }
}
