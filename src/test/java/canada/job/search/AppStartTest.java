/*
 * Follows a first launch. After its delay the splash starts MainActivity, which must show four
 * tabs and fill the results list from the test server, with "Registered Nurse" as the first row.
 */
package canada.job.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.ActivityMainBinding;

import canada.job.search.activity.MainActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest extends ServerTest {

    @Test
    public void splashHandsOverToMainWithFourTabsAndLatestJobs() {
        SplashActivity splash = launch(SplashActivity.class, null);
        // 1.5 seconds of main-looper time lets the splash's delay run out, so a started activity
        // is there to read.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        MainActivity main = launch(MainActivity.class, next);
        ActivityMainBinding binding = DataBindingUtil.getBinding(((ViewGroup) main.findViewById(android.R.id.content)).getChildAt(0));
        assertEquals(4, binding.tabLayout.getTabCount());
        RecyclerView latest = main.findViewById(res.ViewIds.resultsList);
        waitFor(() -> latest.getAdapter().getItemCount() > 0);
        // The list is measured and laid out by hand, 1080 by 5000 pixels, so that rows are created
        // and getChildAt(0) finds the first one.
        latest.measure(0, 0);
        latest.layout(0, 0, 1080, 5000);
        TextView title = latest.getChildAt(0).findViewById(res.ViewIds.title);
        assertNotNull(title);
        assertEquals("Registered Nurse", title.getText().toString());
    }
}
