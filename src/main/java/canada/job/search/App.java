package canada.job.search;

import android.app.Application;

import ca.InitOptions;
import ca.Initializer;

public class App extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        if(AppConfig.useNativeLoader.contentEquals("1"))
        {
            Initializer.getInstance().init(new InitOptions.Builder(this));
        }
    }
}
