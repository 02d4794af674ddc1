/*
 * Models one page of a paginated job list response: the docs list of JobDetail entries plus paging
 * fields, all filled by Gson from the named keys.
 */
package canada.job.search.model.joblist;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class JobDetailMain {
    @SerializedName("docs")
    @Expose
    private List<JobDetail> docs;
    /**
     * hasNextPage is a primitive boolean, so a response without that key reads as false rather
     * than null.
     */
    @SerializedName("hasNextPage")
    @Expose
    private boolean hasNextPage;

    /**
     * nextPage, page and pagingCounter are Strings, so a numeric JSON value arrives as its text,
     * and a missing or null nextPage leaves null here.
     */
    @SerializedName("nextPage")
    @Expose
    private String nextPage;
    @SerializedName("page")
    @Expose
    private String page;
    @SerializedName("pagingCounter")
    @Expose
    private String pagingCounter;

    public List<JobDetail> getDocs() {
        return docs;
    }

    public String getNextPage() {
        return nextPage;
    }

    public String getPage() {
        return page;
    }

    public String getPagingCounter() {
        return pagingCounter;
    }

    public boolean isHasNextPage() {
        return hasNextPage;
    }

    public void setDocs(List<JobDetail> docs) {
        this.docs = docs;
    }

    public void setHasNextPage(boolean hasNextPage) {
        this.hasNextPage = hasNextPage;
    }

    public void setNextPage(String nextPage) {
        this.nextPage = nextPage;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public void setPagingCounter(String pagingCounter) {
        this.pagingCounter = pagingCounter;
    }
}
