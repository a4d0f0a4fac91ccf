/*
 * Plants a temperature and a level in preferences and opens CloseSuccessActivity with the two
 * result texts as extras, then reads its labels back. It also checks that CoolerActivity starts
 * and shows its content.
 */
package batterysaver.ipower.com.myapplication.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import battery.repair.battersaver.batterylife.quickcharge.quickcharge.R;

import batterysaver.ipower.com.myapplication.util.PrefsHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CloseSuccessActivityTest {

    private static String text(CloseSuccessActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void resultShowsItsTextsTemperatureAndCapacities() {
        PrefsHelper prefs = new PrefsHelper(RuntimeEnvironment.getApplication());
        // The temperature is stored already in whole degrees and is expected on screen with °C
        // appended.
        prefs.putInt("temp", 31);
        prefs.putInt("level", 45);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CloseSuccessActivity.class)
                .putExtra("title", "Resolved 2 battery issue").putExtra("content", "Add 6 mins to battery life");
        CloseSuccessActivity activity = Robolectric.buildActivity(CloseSuccessActivity.class, intent).setup().get();

        assertEquals("Resolved 2 battery issue", text(activity, R.id.tvResolved));
        assertEquals("Add 6 mins to battery life", text(activity, R.id.tvAddMin));
        assertEquals("31°C", text(activity, R.id.tvTempBattery));
        assertEquals("1000.0mah", text(activity, R.id.tvFullBattery));
        // With level 45, the current charge is expected as 45 percent of the fixed 1000.0mah full
        // figure: 1000 × 45 / 100 = 450.0.
        assertEquals("450.0mah", text(activity, R.id.tvNowBattery));

        activity.findViewById(R.id.btnBack).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void coolerShowsItsLayout() {
        CoolerActivity activity = Robolectric.setupActivity(CoolerActivity.class);
        // Only checks that the layout is attached and visible; nothing on it is read.
        assertTrue(activity.findViewById(android.R.id.content).isShown());
    }
}
