// Stand-in for the Firebase SDK class of this name: one local default app, no services behind it.
package com.google.firebase;

import android.content.Context;

public class FirebaseApp {
    private static FirebaseApp defaultApp;

    private FirebaseApp() {
    }

    // Keeps one default instance; later calls return the same one.
    public static synchronized FirebaseApp initializeApp(Context context) {
        // Never null here, while Firebase returns null without default options.
        if (defaultApp == null) {
            defaultApp = new FirebaseApp();
        }
        return defaultApp;
    }
}
