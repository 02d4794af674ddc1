// Stand-in for the native web loader SDK class of this name: the WebView needs no setup here.
package ca;

public class Initializer {
    private static final Initializer INSTANCE = new Initializer();

    private Initializer() {
    }

    public static Initializer getInstance() {
        return INSTANCE;
    }

    public void init(InitOptions.Builder options) {
    }
}
