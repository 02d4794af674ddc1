/*
 * Represents one entry of a job list: title, text, slug, image, publish date and a trimmed
 * PostMeta. Gson fills these from the named JSON keys, or the seven-argument constructor builds
 * them directly. A separate nativead flag can be set on its own through the one-argument
 * constructor, which leaves all the job fields empty.
 */
package canada.job.search.model.joblist;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class JobDetail {
    @SerializedName("title")
    @Expose
    private String title;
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
    @SerializedName("publishDate")
    @Expose
    private String publishDate;
    /**
     * The JSON key post_meta is bound to the camelCase field postMeta.
     */
    @SerializedName("post_meta")
    @Expose
    private PostMeta postMeta;

    boolean nativead;

    /**
     * Sets only the flag; every JSON-backed field stays null, so callers reading title or postMeta
     * from such an instance get null.
     */
    public JobDetail(boolean nativead) {
        this.nativead = nativead;
    }

    /**
     * Builds a regular entry and forces nativead to false, so an instance made here reports
     * isNativead() as false until setNativead changes it.
     */
    public JobDetail(String title, String content, String excerpt, String slug, String featuredImg, String publishDate, PostMeta postMeta) {
        this.title = title;
        this.content = content;
        this.excerpt = excerpt;
        this.slug = slug;
        this.featuredImg = featuredImg;
        this.publishDate = publishDate;
        this.postMeta = postMeta;
        this.nativead = false;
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

    public PostMeta getPostMeta() {
        return postMeta;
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

    public boolean isNativead() {
        return nativead;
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

    public void setNativead(boolean nativead) {
        this.nativead = nativead;
    }

    public void setPostMeta(PostMeta postMeta) {
        this.postMeta = postMeta;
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
}
