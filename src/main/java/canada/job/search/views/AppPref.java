/*
 * Keeps two values in the private "app_pref" SharedPreferences file: a boolean token flag, and the
 * favourites list serialized by Gson under a single key. Every favourites call reads and decodes
 * the whole list afresh, and every change writes the whole list back. Because of this, instances
 * cache nothing and several can exist side by side. Jobs are matched only by slug. Writes use
 * apply, so they reach disk asynchronously, while later reads in the process already see them.
 */
package canada.job.search.views;

import android.content.Context;
import android.content.SharedPreferences;

import canada.job.search.model.joblist.JobDetail;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * The app's stored state: whether the push token was registered, and the favourite jobs (kept
 * whole, as JSON, so the saved list needs no network).
 */
public class AppPref {

    private static final String TOKEN_REGISTERED = "token_registered";
    private static final String FAVORITES = "favorite_jobs";

    private final SharedPreferences prefs;
    private final Gson gson = new Gson();

    public AppPref(Context context) {
        prefs = context.getSharedPreferences("app_pref", Context.MODE_PRIVATE);
    }

    /**
     * Each call makes a new object. This is harmless because all state lives in the shared
     * preferences file.
     */
    public static AppPref getInstance(Context context) {
        return new AppPref(context);
    }

    public boolean isTokenRegistered() {
        return prefs.getBoolean(TOKEN_REGISTERED, false);
    }

    public void setTokenRegistered(boolean registered) {
        prefs.edit().putBoolean(TOKEN_REGISTERED, registered).apply();
    }

    /**
     * The favourites, most recently added last.
     */
    public ArrayList<JobDetail> getFavorites() {
        // The "[]" default makes the first read, before anything is saved, decode to an empty list
        // rather than null.
        ArrayList<JobDetail> jobs = gson.fromJson(prefs.getString(FAVORITES, "[]"),
                new TypeToken<ArrayList<JobDetail>>() {
                }.getType());
        return jobs;
    }

    public boolean isFavorite(String slug) {
        return indexOf(getFavorites(), slug) >= 0;
    }

    public void addFavorite(JobDetail job) {
        ArrayList<JobDetail> jobs = getFavorites();
        // A slug that is already stored is not added again. The first stored copy is kept and
        // nothing is written.
        if (indexOf(jobs, job.getSlug()) < 0) {
            jobs.add(job);
            save(jobs);
        }
    }

    public void removeFavorite(JobDetail job) {
        ArrayList<JobDetail> jobs = getFavorites();
        int index = indexOf(jobs, job.getSlug());
        if (index >= 0) {
            jobs.remove(index);
            save(jobs);
        }
    }

    /**
     * Returns the position of the first job whose stored slug equals the given one, or -1 if none
     * does.
     */
    private static int indexOf(ArrayList<JobDetail> jobs, String slug) {
        for (int i = 0; i < jobs.size(); i++) {
            if (jobs.get(i).getSlug().equals(slug)) {
                return i;
            }
        }
        return -1;
    }

    private void save(ArrayList<JobDetail> jobs) {
        prefs.edit().putString(FAVORITES, gson.toJson(jobs)).apply();
    }
}
