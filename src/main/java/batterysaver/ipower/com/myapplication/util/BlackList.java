package batterysaver.ipower.com.myapplication.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Reads the package names stored in the black list preferences.
 */
public final class BlackList {

    public static String[] getPackages(Context context) {
        // Entries are separated by ';'. An unset key gives a one-element array, not an empty one.
        return getPrefs(context).getString("packages", "").split(";");
    }
    private static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences("black_list", Context.MODE_PRIVATE);
    }
}
