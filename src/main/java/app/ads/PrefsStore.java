/*
 * Wraps the private SharedPreferences file named "data" for string reads and int or string writes.
 * getInstance builds a fresh wrapper on every call, so callers share stored values only through
 * that file, not through one object.
 */
package app.ads;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

public class PrefsStore {
    private SharedPreferences prefs;
    private SharedPreferences.Editor editor;

    public PrefsStore(Context context) {
        prefs = context.getSharedPreferences("data", Context.MODE_PRIVATE);
        editor = prefs.edit();
    }


    public static PrefsStore getInstance(Context context) {
        return new PrefsStore(context);
    }

    /**
     * A key that is missing gives an empty string, the same result as a stored empty value.
     */
    public String getString(String key) {
        Log.e("aaabbbccc", ":key" + key);
        Log.e("aaabbbccc", ":key" + prefs.getString(key, ""));
        if (prefs.contains(key)) {
            return prefs.getString(key, "");
        } else {
            return "";
        }
    }

    public void saveInt(String key, int value) {
        Log.e("aaabbbccc", ":key" + key);
        Log.e("aaabbbccc", ":key" + value);
        editor.putInt(key, value);
        editor.apply();
    }
    public void saveString(String key, String value) {
        Log.e("aaabbbccc", ":key" + key);
        editor.putString(key, value);
        editor.apply();
    }
}
