/*
 * Runs once when the process starts: applies ThemeStore to this Application, then starts
 * Initializer with options built from it only when AppConfig.useNativeLoader is exactly "1".
 */
package canada.job.search;

import android.app.Application;

import ca.InitOptions;
import ca.Initializer;

import util.ThemeStore;

public class App extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        // The look chosen in settings is in force from the start.
        ThemeStore.apply(this);
        if(AppConfig.useNativeLoader.contentEquals("1"))
        {
            Initializer.getInstance().init(new InitOptions.Builder(this));
        }
    }
}
