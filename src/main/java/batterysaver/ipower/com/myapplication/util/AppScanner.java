/*
 * Builds one OptionItem per installed application by asking the context's PackageManager for every
 * installed package and copying out its name, label and icon, in the order the PackageManager
 * gives them. Nothing is filtered or kept between calls, so each call queries again.
 */
package batterysaver.ipower.com.myapplication.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import batterysaver.ipower.com.myapplication.model.OptionItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the installed applications, one OptionItem each: title the package name, subtitle the
 * label and icon the app's icon. The list may be changed by the caller.
 */
public final class AppScanner {

    public static List<OptionItem> scanApps(Context context) {
        PackageManager pm = context.getPackageManager();
        List<OptionItem> apps = new ArrayList<>();
        // Flags of 0 ask for no optional metadata on each entry.
        for (ApplicationInfo info : pm.getInstalledApplications(0)) {
            OptionItem app = new OptionItem();
            app.title = info.packageName;
            app.subtitle = pm.getApplicationLabel(info).toString();
            app.icon = info.loadIcon(pm);
            apps.add(app);
        }
        return apps;
    }
}
