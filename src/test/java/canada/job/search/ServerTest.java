package canada.job.search;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import network.ApiClient;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;

import standin.ListingsServer;

/**
 * Runs the stand-in server for a test class and points the app at it.
 */
public abstract class ServerTest {
    protected static ListingsServer server;

    @BeforeClass
    public static void startServer() throws IOException {
        server = ListingsServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void pointAppAtServer() {
        AppConfig.baseUrl = server.url() + "/app_web";
        ApiClient.listingsUrl = server.url();
    }

    /** Runs the main looper, where answers arrive, until the condition holds. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
