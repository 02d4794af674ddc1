// Stand-in for the native web loader SDK class of this name: only remembers that it was initialized.
package ca;

public class Initializer {
    private static final Initializer INSTANCE = new Initializer();

    private volatile boolean initialized;

    private Initializer() {
    }

    public static Initializer getInstance() {
        return INSTANCE;
    }

    public void init(InitOptions.Builder options) {
        initialized = true;
    }
}
