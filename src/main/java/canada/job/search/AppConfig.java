package canada.job.search;

import android.app.Activity;
import android.content.Intent;

import java.util.Date;

/**
 * App Configuration
 */
public abstract class AppConfig {

    public static String baseUrl = "https://www.sitebuilder.example/app_web";
    public static String apiKey = "YOUR_APP_KEY";

    static String loaderType = "loader_circle";
    static String progressBarEnabled = "0";

    static String swipeRefreshEnabled = "1";
    static Boolean useLightStatusBar = true;
    static String showWelcome = "1";
    static String timeoutMs = "1000";
    static String useNativeLoader = "1";
    static String userAgent = "Mozilla/5.0 (Windows NT 6.1; rv:13.0) Gecko/20100101 Firefox/12";

    public static void openInWebActivity(String url, Activity context) {

        Intent i = new Intent(context, WebActivity.class);
        i.putExtra("notification_action_url", url);

        context.startActivity(i);
    }



    public static String formatDuration(Date startDate,  Date endDate){
        String diffTime;
        long different = endDate.getTime() - startDate.getTime();

        System.out.println("startDate : " + startDate);
        System.out.println("endDate : "+ endDate);
        System.out.println("different : " + different);

        long secondsInMilli = 1000;
        long minutesInMilli = secondsInMilli * 60;
        long hoursInMilli = minutesInMilli * 60;
        long daysInMilli = hoursInMilli * 24;

        long elapsedDays = different / daysInMilli;
        different = different % daysInMilli;

        long elapsedHours = different / hoursInMilli;
        different = different % hoursInMilli;

        long elapsedMinutes = different / minutesInMilli;
        different = different % minutesInMilli;


        if(elapsedDays >=1){

            diffTime= String.format("%s days", elapsedDays+"");
        }else if(elapsedHours >=1){
            diffTime= String.format("%s hours", elapsedHours+"");
        }else
        {
            diffTime= String.format("%s minutes", elapsedMinutes+"");
        }


        return diffTime;
    }

}
