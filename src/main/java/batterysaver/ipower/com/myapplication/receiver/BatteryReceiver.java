/*
 * Mirrors battery broadcasts into the preferences behind PrefsHelper: temperature on every
 * broadcast, then level and charging flag on battery-changed ones. The show_quick_charge
 * preference acts as a latch across broadcasts, so the start stamp is taken only on the first
 * plugged broadcast of a session and the end branch runs only on the first unplugged one, where
 * the elapsed seconds are split into hours, minutes and seconds.
 */
package batterysaver.ipower.com.myapplication.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;

import batterysaver.ipower.com.myapplication.util.PrefsHelper;

public class BatteryReceiver extends BroadcastReceiver {
    /**
     * These instance fields keep their values only while the same receiver object handles later
     * broadcasts; both stamps start as the string "0".
     */
    long chargeStartTime = 0;
    String chargeStartStamp = "0";
    String chargeEndStamp = "0";
    int batteryLevel = 0;
    int endLevel = 0;
    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        int rawlevel = intent.getIntExtra("level", -1);
        int scale = intent.getIntExtra("scale", -1);
        int status = intent.getIntExtra("status", -1);
        int temperature = intent.getIntExtra("temperature",0);

        // The temperature extra is in tenths of a degree, so 305 becomes 30 after integer
        // division; a missing extra stores 0.
        new PrefsHelper(context).putInt("temp", temperature / 10);

        // Time tick and timezone broadcasts only get the temperature write above.
        if (action.contains("intent.action.TIME_TICK") ||
                action.equals("android.intent.action.TIMEZONE_CHANGED")) {

        } else if (action.equals(Intent.ACTION_BATTERY_CHANGED)) {
            batteryLevel = -1;
            if (rawlevel >= 0 && scale > 0) {
                // Integer percentage, e.g. level 45 of scale 50 gives 90; -1 stays when either
                // extra is missing or scale is zero.
                batteryLevel = (rawlevel * 100) / scale;
            }
            new PrefsHelper(context).putInt("level", batteryLevel);
            // Charging and full both count as on charger.
            boolean plugged = status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL;
            if (plugged) {
                chargeStartTime = 0;
                new PrefsHelper(context).putBoolean("charging",true);
                if (!new PrefsHelper(context).getBoolean("show_quick_charge",false)) {
                    // Seconds since the epoch, kept as a decimal string so it can be parsed back
                    // when charging ends.
                    chargeStartStamp = Long.valueOf(System.currentTimeMillis() / 1000).toString();
                    new PrefsHelper(context).putBoolean("show_quick_charge", true);

                    if (batteryLevel == 100) {
                    }
                }
            } else {
                new PrefsHelper(context).putBoolean("charging",false);
                if (new PrefsHelper(context).getBoolean("show_quick_charge",false)) {
                    new PrefsHelper(context).putBoolean("show_quick_charge", false);
                    chargeEndStamp = Long.valueOf(System.currentTimeMillis() / 1000).toString();
                    long startTime = Long.parseLong(chargeStartStamp);
                    long endTime = Long.parseLong(chargeEndStamp);
                    endLevel = -1;
                    if (rawlevel >= 0 && scale > 0) {
                        endLevel = (rawlevel * 100) / scale;
                    }
                    long time = endTime - startTime;
                    if (time > 0) {
                        String time_in_sec = "" + time;
                        // Example: 3725 elapsed seconds give 1 hour, 2 minutes and 5 seconds;
                        // Integer.parseInt throws NumberFormatException if the value exceeds
                        // Integer.MAX_VALUE.
                        long hours = Integer.parseInt(time_in_sec) / 3600;
                        long minutes = (Integer.parseInt(time_in_sec) % 3600) / 60;
                        long seconds = Integer.parseInt(time_in_sec) % 60;

                        if ((endLevel - batteryLevel) < 100) {
                        }
                    }
                }
            }
        }
    }

    }
