/*
 * Reads and writes single keys in the private preferences file named "iSmart"; each put opens its
 * own editor and commits synchronously, returning whether the write succeeded.
 */
package batterysaver.ipower.com.myapplication.util;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsHelper {
    private Context context;
    SharedPreferences prefs;

    public PrefsHelper(Context context) {
        this.context = context;
        prefs = context.getSharedPreferences("iSmart", Context.MODE_PRIVATE);
    }

    /**
     * The Boolean default is unboxed, so passing null throws NullPointerException.
     */
    public Boolean getBoolean(String key, Boolean defValue) {
        return prefs.getBoolean(key, defValue);
    }

    public Integer getInt(String key, Integer defValue) {
        return prefs.getInt(key, defValue);
    }


    public boolean putBoolean(String key, Boolean value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(key, value);
        // commit blocks until the write finishes and returns false on failure.
        return editor.commit();
    }

    public boolean putInt(String key, Integer value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(key, value);
        return editor.commit();
    }

}
