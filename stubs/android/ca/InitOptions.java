// Stand-in for the native web loader SDK class of this name: there is nothing to configure.
package ca;

import android.content.Context;

public class InitOptions {
    private InitOptions() {
    }

    public static class Builder {
        public Builder(Context context) {
        }
    }
}
