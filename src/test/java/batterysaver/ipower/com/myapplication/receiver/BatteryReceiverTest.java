/*
 * Feeds BatteryReceiver two battery broadcasts directly, with no registration, and checks the
 * preferences it writes: level as a percent of scale, temperature in whole degrees, and the
 * charging and show_quick_charge flags.
 */
package batterysaver.ipower.com.myapplication.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;

import batterysaver.ipower.com.myapplication.util.PrefsHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BatteryReceiverTest {

    private static Intent battery(int level, int scale, int temperature, int status) {
        return new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", level).putExtra("scale", scale)
                .putExtra("temperature", temperature).putExtra("status", status);
    }

    @Test
    public void batteryBroadcastsBecomePreferences() {
        Context context = RuntimeEnvironment.getApplication();
        PrefsHelper prefs = new PrefsHelper(context);
        BatteryReceiver receiver = new BatteryReceiver();

        // Temperature comes in tenths of a degree, so 312 is expected to be stored as 31; the
        // charging status sets both flags.
        receiver.onReceive(context, battery(45, 100, 312, BatteryManager.BATTERY_STATUS_CHARGING));
        assertEquals(45, (int) prefs.getInt("level", 0));
        assertEquals(31, (int) prefs.getInt("temp", 0));
        assertTrue(prefs.getBoolean("charging", false));
        assertTrue(prefs.getBoolean("show_quick_charge", false));

        // Level 30 of scale 50 is expected as 60, so the receiver scales the level rather than
        // copying it raw.
        receiver.onReceive(context, battery(30, 50, 300, BatteryManager.BATTERY_STATUS_DISCHARGING));
        assertEquals(60, (int) prefs.getInt("level", 0));
        // Defaults of true make a false result prove that the value was written.
        assertFalse(prefs.getBoolean("charging", true));
        assertFalse(prefs.getBoolean("show_quick_charge", true));
    }
}
