/*
 * Holds remote-config defaults in a static map filled once when the class loads.
 */
package app.config;

import java.util.HashMap;
import java.util.Map;

/**
 * The remote config's defaults. "data" holds the ad unit ids and the COUNT that
 * RemoteConfigManager stores.
 */
public class RemoteDefaults {
    public static final Map<String, Object> defaults = new HashMap<>();

    static {
        // The value is one JSON string rather than a nested map. Readers must parse it to reach
        // the five AdMob ids and the numeric COUNT.
        defaults.put("data", "{\"AdMob_Id\":\"ca-app-pub-0000000000000000~0000000000\","
                + "\"AdMob_BannerAdId\":\"ca-app-pub-0000000000000000/0000000001\","
                + "\"AdMob_InterstitialAdId\":\"ca-app-pub-0000000000000000/0000000002\","
                + "\"AdMob_NativeAdId\":\"ca-app-pub-0000000000000000/0000000003\","
                + "\"AdMob_RewordAdId\":\"ca-app-pub-0000000000000000/0000000004\","
                + "\"COUNT\":3}");
    }
}
