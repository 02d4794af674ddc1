/*
 * Callback with one method per outcome of the ad-id fetch.
 */
package app.ads;

/**
 * How RemoteConfigManager reports back: the ad ids were fetched and stored, or they weren't.
 */
public interface ConfigCallback {
    void onSuccess();

    void onFallback();
}
