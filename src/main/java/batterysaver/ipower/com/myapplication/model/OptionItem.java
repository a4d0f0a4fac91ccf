/*
 * Plain data holder for one option row, unchecked with priority 1 until set.
 */
package batterysaver.ipower.com.myapplication.model;

import android.graphics.drawable.Drawable;

public class OptionItem {
    public int code;
    public Drawable icon;
    public String title;
    public String subtitle;
    public boolean checked = false;
    public int priority = 1;
}
