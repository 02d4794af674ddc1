package canada.job.search;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.Window;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;

public abstract class WebUtils {
    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    public static String fetchText(String url) {

        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            InputStream inputStream;
            try {
                conn.setRequestMethod("GET");
                if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    inputStream = conn.getErrorStream();
                } else {
                    inputStream = conn.getInputStream();
                }
                BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
                StringBuffer stringBuffer = new StringBuffer();
                while (true) {
                    String readLine = bufferedReader.readLine();
                    if (readLine != null) {
                        stringBuffer.append(readLine);
                        stringBuffer.append('\r');
                    } else {
                        bufferedReader.close();
                        conn.disconnect();
                        return stringBuffer.toString();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                if (conn != null) {
                    conn.disconnect();
                }
            }
            return "{'status':'false'}";
        } catch (Exception e) {
            return "{'status':'false'}";
        } catch (Throwable th) {
            th.printStackTrace();
            return "{'status':'false'}";
        }

    }

    public static void setLightStatusBar(Activity activity) {
        Window w = activity.getWindow(); // in Activity's onCreate() for instance
        if (AppConfig.useLightStatusBar)
            w.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    public static String extractHost(String url) {
        if (url.startsWith("mailto:")) {
            return "mailto:";
        }
        try {
            String hostStr = new URI(url).getHost();
            if (!hostStr.startsWith("www.")) {
                return hostStr;
            }
            return hostStr.substring(4);
        } catch (Exception e) {
            return url;
        }
    }


}
