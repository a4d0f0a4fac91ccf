/*
 * Drives the launcher activity SampleActivity under Robolectric. It covers startup against a
 * sticky battery broadcast and a refused write-settings grant, drawer navigation through the
 * toolbar's button and clicks on list rows, and ActionAdapter's one-row selection, checked without
 * any views. Results are read from Robolectric's shadows, which record toasts and started
 * activities. The main looper is idled after clicks so that work the app posts runs before the
 * checks.
 */
package batterysaver.ipower.com.myapplication;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.os.Process;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.ImageButton;
import android.widget.TextView;

import battery.repair.battersaver.batterylife.quickcharge.quickcharge.R;

import batterysaver.ipower.com.myapplication.adapter.ItemRenderer;
import batterysaver.ipower.com.myapplication.adapter.OptionRenderer;
import batterysaver.ipower.com.myapplication.adapter.SpacerRenderer;
import batterysaver.ipower.com.myapplication.util.PrefsHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SampleActivityTest {

    @Test
    public void startShowsToolbarDrawerAndHomeWithTheBatteryLevel() {
        Context context = RuntimeEnvironment.getApplication();
        // The broadcast is sticky, so the activity sees it as soon as it registers; level 45 of
        // scale 100 is expected on screen as 45 and stored under level.
        context.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra("level", 45).putExtra("scale", 100));
        // Refusing the write-settings grant is what makes the activity send the user to the system
        // settings screen checked at the end.
        shadowOf((AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE)).setMode(
                AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), context.getPackageName(), AppOpsManager.MODE_ERRORED);
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // Confirms that the manifest names SampleActivity as launcher, so building it from this
        // intent matches a real launch.
        assertEquals(SampleActivity.class.getName(), launch.getComponent().getClassName());

        SampleActivity activity = Robolectric.buildActivity(SampleActivity.class, launch).setup().get();

        assertTrue(activity.findViewById(R.id.toolbar).isShown());
        // Six drawer rows are expected; the next test clicks rows 2, 4 and 5 by position.
        assertEquals(6, ((RecyclerView) activity.findViewById(R.id.list)).getChildCount());
        assertEquals("Home", ((TextView) activity.findViewById(R.id.text)).getText().toString());
        assertEquals("45", ((TextView) activity.findViewById(R.id.tvLevel)).getText().toString());
        assertEquals(45, (int) new PrefsHelper(activity).getInt("level", 0));
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void drawerPicksRowsSkipsTheSpacerAndExits() {
        SampleActivity activity = Robolectric.setupActivity(SampleActivity.class);
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.list);
        // The drawer list starts hidden until the toolbar button opens it.
        assertFalse(list.isShown());

        navigationButton((Toolbar) activity.findViewById(R.id.toolbar)).performClick();
        assertTrue(list.isShown());

        // Taken as a baseline, so the count checks below ignore toasts shown at startup.
        int toasts = ShadowToast.shownToastCount();
        list.getChildAt(2).performClick();
        shadowOf(getMainLooper()).idle();
        assertFalse(list.isShown());
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        // The text must match the app's string exactly.
        assertEquals("Comming soon", ShadowToast.getTextOfLatestToast());
        assertEquals("Cooler", ((TextView) activity.findViewById(R.id.text)).getText().toString());

        // Row 4 is expected to be the spacer: no toast, no title change and no exit.
        list.getChildAt(4).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        assertEquals("Cooler", ((TextView) activity.findViewById(R.id.text)).getText().toString());
        assertFalse(activity.isFinishing());

        // Row 5 is expected to finish the activity within the click itself, since no idle follows.
        list.getChildAt(5).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void actionAdapterKeepsOneRowSelectedAndIgnoresSpacers() {
        ItemRenderer first = new OptionRenderer(null, "a").setSelected(true);
        ItemRenderer second = new OptionRenderer(null, "b");
        ItemRenderer spacer = new SpacerRenderer(8);
        ActionAdapter adapter = new ActionAdapter(Arrays.asList(first, second, spacer));
        List<Integer> picked = new ArrayList<>();
        adapter.setListener(picked::add);

        // Selecting row 1 must clear row 0; selecting the spacer at 2 must change nothing and call
        // no listener.
        adapter.selectItem(1);
        adapter.selectItem(2);

        assertFalse(first.isSelected());
        assertTrue(second.isSelected());
        assertFalse(spacer.isSelected());
        assertEquals(Arrays.asList(1), picked);
    }

    /**
     * Returns the toolbar's first ImageButton child, which is the button the toolbar creates for
     * its navigation icon.
     */
    private static ImageButton navigationButton(Toolbar toolbar) {
        for (int i = 0; ; i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                return (ImageButton) toolbar.getChildAt(i);
            }
        }
    }
}
