/*
 * Exercises the home screen's tiles inside a freshly built SampleActivity: the store tile, the
 * tiles that only toast, and the quick charge flow. Quick charge reads the plugged state from
 * preferences and asks for the write-settings grant through a dialog. Once granted, it kills other
 * apps and turns off Bluetooth and Wi-Fi and lowers brightness.
 */
package batterysaver.ipower.com.myapplication.c;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.AppOpsManager;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.wifi.WifiManager;
import android.os.Process;
import android.provider.Settings;

import battery.repair.battersaver.batterylife.quickcharge.quickcharge.R;

import batterysaver.ipower.com.myapplication.SampleActivity;
import batterysaver.ipower.com.myapplication.util.PrefsHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {
    private SampleActivity activity;

    @Before
    public void startApp() {
        activity = Robolectric.setupActivity(SampleActivity.class);
    }

    /**
     * Idles the main looper after the click so that toasts and started activities the app posts
     * are in place before the checks.
     */
    private void tap(int id) {
        activity.findViewById(id).performClick();
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void tilesOpenTheStoreOrToast() {
        tap(R.id.btnMoreApp);
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("play.google.com", store.getData().getHost());

        for (int id : new int[] {R.id.btnCooler, R.id.btnBatterySaver, R.id.btnSetting}) {
            // Reset on each round so the check reads this tile's toast and not one left by the
            // previous tile.
            ShadowToast.reset();
            tap(id);
            assertEquals("Comming soon", ShadowToast.getTextOfLatestToast());
        }
        tap(R.id.text);
        assertEquals("Home", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void quickChargeWhenPluggedTurnsThingsOffWithTheGrant() throws Exception {
        // Another installed app gives the charge step something to kill.
        PackageInfo other = new PackageInfo();
        other.packageName = "com.example.notes";
        shadowOf(activity.getPackageManager()).installPackage(other);
        WifiManager wifi = (WifiManager) activity.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        wifi.setWifiEnabled(true);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        // Marks the device as plugged through the preference BatteryReceiver writes, since no
        // charger broadcast is sent in this test.
        new PrefsHelper(activity).putBoolean("charging", true);

        tap(R.id.btnCharge);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // With the grant refused, Start is expected only to open the system write-settings screen
        // and to leave Wi-Fi on.
        shadowOf((AppOpsManager) activity.getSystemService(Context.APP_OPS_SERVICE)).setMode(
                AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), activity.getPackageName(), AppOpsManager.MODE_ERRORED);
        dialog.findViewById(R.id.btnStart).performClick();
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
        assertTrue(wifi.isWifiEnabled());

        // Once the grant is given, the same button is expected to kill notes, turn off Bluetooth
        // and Wi-Fi and set screen brightness to 10.
        shadowOf((AppOpsManager) activity.getSystemService(Context.APP_OPS_SERVICE)).setMode(
                AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), activity.getPackageName(), AppOpsManager.MODE_ALLOWED);
        dialog.findViewById(R.id.btnStart).performClick();
        ActivityManager am = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
        assertEquals("com.example.notes", shadowOf(am).getBackgroundPackage());
        assertFalse(BluetoothAdapter.getDefaultAdapter().isEnabled());
        assertEquals(10, Settings.System.getInt(activity.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS));
        assertFalse(wifi.isWifiEnabled());

        dialog.findViewById(R.id.btnCancel).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void quickChargeWhenUnpluggedOnlyAsksForThePlug() {
        new PrefsHelper(activity).putBoolean("charging", false);
        tap(R.id.btnCharge);
        // No dialog at all is expected when unplugged; Robolectric clears dialogs between tests,
        // so null proves that none was shown.
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals("Please connect the plug for quick charging", ShadowToast.getTextOfLatestToast());
    }
}
