/*
 * Holds the structured metadata of a full job post, the part that Detail_jd returns from
 * getPost_meta. Gson fills it by key: plain strings for ids, dates, title and description, a list
 * of employment types, and nested objects for salary, location, page reference, image and
 * employer. The class has only the implicit no-argument constructor, so Gson runs the field
 * initializers before assigning values, and any key missing from the JSON leaves its field null.
 * Values are stored as received; nothing here parses dates, checks fields against each other or
 * copies lists.
 */
package canada.job.search.model.jobdetail;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PostMeta_jd {
    @SerializedName("@id")
    @Expose
    private String id;
    /**
     * datePosted and validThrough stay raw strings, so any date comparison must parse them first.
     */
    @SerializedName("datePosted")
    @Expose
    private String datePosted;
    @SerializedName("validThrough")
    @Expose
    private String validThrough;
    @SerializedName("baseSalary")
    @Expose
    private BaseSalary_jd baseSalary;
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("title")
    @Expose
    private String title;
    /**
     * Kept as a String even if the JSON sends a boolean, since Gson's string adapter turns a
     * boolean token into its text.
     */
    @SerializedName("experienceInPlaceOfEducation")
    @Expose
    private String experienceInPlaceOfEducation;
    @SerializedName("jobLocation")
    @Expose
    private JobLocation_jd jobLocation;
    @SerializedName("@type")
    @Expose
    private String type;
    /**
     * The explicit null matches the default; a post without employmentType gives null from
     * getEmploymentType, so callers must check before iterating.
     */
    @SerializedName("employmentType")
    @Expose
    private List<String> employmentType = null;
    @SerializedName("mainEntityOfPage")
    @Expose
    private MainEntityOfPage_jd mainEntityOfPage;
    @SerializedName("image")
    @Expose
    private Image_jd image;
    @SerializedName("hiringOrganization")
    @Expose
    private HiringOrganization_jd hiringOrganization;

    public BaseSalary_jd getBaseSalary() {
        return baseSalary;
    }

    public String getDatePosted() {
        return datePosted;
    }

    public String getDescription() {
        return description;
    }

    public List<String> getEmploymentType() {
        return employmentType;
    }

    public String getExperienceInPlaceOfEducation() {
        return experienceInPlaceOfEducation;
    }

    public HiringOrganization_jd getHiringOrganization() {
        return hiringOrganization;
    }

    public String getId() {
        return id;
    }

    public Image_jd getImage() {
        return image;
    }

    public JobLocation_jd getJobLocation() {
        return jobLocation;
    }

    public MainEntityOfPage_jd getMainEntityOfPage() {
        return mainEntityOfPage;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getValidThrough() {
        return validThrough;
    }

    public void setBaseSalary(BaseSalary_jd baseSalary) {
        this.baseSalary = baseSalary;
    }

    public void setDatePosted(String datePosted) {
        this.datePosted = datePosted;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setEmploymentType(List<String> employmentType) {
        this.employmentType = employmentType;
    }

    public void setExperienceInPlaceOfEducation(String experienceInPlaceOfEducation) {
        this.experienceInPlaceOfEducation = experienceInPlaceOfEducation;
    }

    public void setHiringOrganization(HiringOrganization_jd hiringOrganization) {
        this.hiringOrganization = hiringOrganization;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImage(Image_jd image) {
        this.image = image;
    }

    public void setJobLocation(JobLocation_jd jobLocation) {
        this.jobLocation = jobLocation;
    }

    public void setMainEntityOfPage(MainEntityOfPage_jd mainEntityOfPage) {
        this.mainEntityOfPage = mainEntityOfPage;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setValidThrough(String validThrough) {
        this.validThrough = validThrough;
    }
}
