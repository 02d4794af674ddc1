/*
 * Stores the light or dark choice as the enum's name in the app_pref preferences and puts it into
 * AppCompat's default night mode. setMode writes and then applies, and apply reads back through
 * getMode.
 */
package util;

import android.content.Context;

import androidx.appcompat.app.AppCompatDelegate;

import res.ThemeMode;

/**
 * Keeps the chosen look (light or dark) and puts it in force.
 */
public class ThemeStore {

    private static final String MODE = "theme_mode";

    public static ThemeMode getMode(Context context) {
        String mode = context.getSharedPreferences("app_pref", Context.MODE_PRIVATE)
                .getString(MODE, ThemeMode.LIGHT.name());
        // Falls back to LIGHT when nothing is stored. A stored string that isn't a ThemeMode
        // constant makes valueOf throw IllegalArgumentException.
        return ThemeMode.valueOf(mode);
    }

    public static void setMode(Context context, ThemeMode mode) {
        // SharedPreferences.apply updates the in-memory values at once, so the apply call below
        // already reads the new mode.
        context.getSharedPreferences("app_pref", Context.MODE_PRIVATE).edit().putString(MODE, mode.name()).apply();
        apply(context);
    }

    /**
     * Applies the stored mode to every screen.
     */
    public static void apply(Context context) {
        AppCompatDelegate.setDefaultNightMode(getMode(context) == ThemeMode.DARK
                ? AppCompatDelegate.MODE_NIGHT_YES : AppCompatDelegate.MODE_NIGHT_NO);
    }
}
