// Stand-in for the native web loader SDK class of this name: options carry only the context.
package ca;

import android.content.Context;

public class InitOptions {
    private InitOptions() {
    }

    public static class Builder {
        private final Context context;

        public Builder(Context context) {
            this.context = context;
        }
    }
}
