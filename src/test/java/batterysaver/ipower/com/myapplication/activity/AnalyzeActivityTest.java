/*
 * Checks AnalyzeActivity's scan of installed packages and the fix flow it hands on to
 * CloseAppActivity and CloseSuccessActivity. Packages and running processes are planted through
 * Robolectric's shadow PackageManager and ActivityManager. The scan and the killing run off the
 * main thread, so the helpers sleep and idle the main looper until the expected state appears.
 * Started intents are read back in order, and their title and content extras carry plain counts
 * between screens.
 */
package batterysaver.ipower.com.myapplication.activity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Process;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import battery.repair.battersaver.batterylife.quickcharge.quickcharge.R;

import batterysaver.ipower.com.myapplication.model.OptionItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class AnalyzeActivityTest {

    /**
     * Each package carries only its name, with no label or icon of its own.
     */
    private static void install(String... packageNames) {
        Context context = RuntimeEnvironment.getApplication();
        for (String packageName : packageNames) {
            PackageInfo info = new PackageInfo();
            info.packageName = packageName;
            shadowOf(context.getPackageManager()).installPackage(info);
        }
    }

    // Runs the main looper until the condition holds, while the app's background work goes on.
    private static void await(BooleanSupplier condition) throws InterruptedException {
        // Runs at most 500 rounds of 10 ms, about 5 s; sleeping lets the background thread
        // advance, and idling delivers what it posted to the main thread.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(getMainLooper()).idle();
        }
        // Fails the test if the condition never held within those rounds.
        assertTrue(condition.getAsBoolean());
    }

    private static AnalyzeActivity analyze() throws InterruptedException {
        AnalyzeActivity activity = Robolectric.setupActivity(AnalyzeActivity.class);
        // The activity is expected to show a dialog during setup; the scan counts as done once
        // that dialog is hidden.
        await(() -> !ShadowDialog.getLatestDialog().isShowing());
        return activity;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void analyzeListsTheOrdinaryAppsAndAddSendsTheirCount() throws Exception {
        RuntimeEnvironment.getApplication().sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra("level", 45).putExtra("scale", 100));
        // Of these three packages, the test expects the one named launcher to be left out, giving
        // two issues.
        install("com.example.notes", "com.example.mail", "com.example.launcher");
        AnalyzeActivity activity = analyze();

        assertEquals("Found 2 battery issues, fix them", text(activity.getWindow().getDecorView(), R.id.tvFound));
        assertEquals("+6 mins", text(activity.getWindow().getDecorView(), R.id.tvMins));
        assertEquals("45%", text(activity.getWindow().getDecorView(), R.id.tvLevel));
        assertEquals(2, ((RecyclerView) activity.findViewById(R.id.rcApp)).getAdapter().getItemCount());
        ListView rows = (ListView) activity.findViewById(R.id.lvApp);
        assertEquals(2, rows.getAdapter().getCount());
        String[] names = {text(rows.getAdapter().getView(0, null, rows), R.id.text_view_app_name),
                text(rows.getAdapter().getView(1, null, rows), R.id.text_view_app_name)};
        // Sorted because row order follows the PackageManager's order, which the test does not
        // fix.
        Arrays.sort(names);
        // Rows read name(label); with no label planted, both halves are expected to be the package
        // name.
        assertEquals("[com.example.mail(com.example.mail), com.example.notes(com.example.notes)]", Arrays.toString(names));
        assertEquals("1", text(rows.getAdapter().getView(0, null, rows), R.id.text_view_num));

        TextView add = (TextView) activity.findViewById(R.id.btnAdd);
        assertEquals("Add 6 mins", add.getText().toString());
        add.performClick();
        Intent fix = shadowOf(activity).getNextStartedActivity();
        assertEquals(CloseAppActivity.class.getName(), fix.getComponent().getClassName());
        // Counts travel as bare strings, 2 issues and 6 minutes; CloseAppActivity turns them into
        // sentences, as the fix test shows.
        assertEquals("2", fix.getStringExtra("title"));
        assertEquals("6", fix.getStringExtra("content"));
    }

    @Test
    public void analyzeWithNoIssuesSaysAllIsGood() throws Exception {
        // Only the launcher is installed, so no issue is found and the activity is expected to
        // hand off fixed texts and finish.
        install("com.example.launcher");
        AnalyzeActivity activity = analyze();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(CloseAppActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Couldn't find battery issues", next.getStringExtra("title"));
        assertEquals("Everything look good", next.getStringExtra("content"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void messagesOpenAppDetailsAndRestartTheScreen() throws Exception {
        install("com.example.notes", "com.example.mail");
        AnalyzeActivity activity = analyze();
        ListView rows = (ListView) activity.findViewById(R.id.lvApp);
        // Read before the messages below remove rows, so the first package is still known.
        String first = ((OptionItem) rows.getAdapter().getItem(0)).title;

        // Message 2 is expected to open the system details screen for the first row's package and
        // drop that row, leaving 1 of 2.
        activity.postMessage(2);
        shadowOf(getMainLooper()).idle();
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, details.getAction());
        assertEquals("package:" + first, details.getDataString());
        assertEquals(1, rows.getAdapter().getCount());

        // Message 3 is expected to open details for the last row and then restart AnalyzeActivity;
        // the two intents are read in the order they were started.
        activity.postMessage(3);
        shadowOf(getMainLooper()).idle();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
        assertEquals(AnalyzeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(0, rows.getAdapter().getCount());
    }

    @Test
    public void fixFillsTheSectorKillsOtherProcessesAndShowsTheResult() throws Exception {
        // Each process entry takes a name, a pid and a package list: one ordinary app, the app's
        // own process under its real pid, and the launcher.
        ActivityManager.RunningAppProcessInfo other = new ActivityManager.RunningAppProcessInfo("other", 2, new String[] {"com.example.notes"});
        ActivityManager.RunningAppProcessInfo own = new ActivityManager.RunningAppProcessInfo("own", Process.myPid(),
                new String[] {RuntimeEnvironment.getApplication().getPackageName()});
        ActivityManager.RunningAppProcessInfo launcher = new ActivityManager.RunningAppProcessInfo("launcher", 3, new String[] {"com.example.launcher"});
        ActivityManager am = (ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE);
        shadowOf(am).setProcesses(Arrays.asList(other, own, launcher));

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CloseAppActivity.class)
                .putExtra("title", "2").putExtra("content", "6");
        CloseAppActivity activity = Robolectric.buildActivity(CloseAppActivity.class, intent).setup().get();
        // Moves the virtual clock 6 s so that the timed filling reaches 100.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals(100, activity.progress);
        // The killing and the start of the result screen happen off the main thread, so the test
        // polls for the started activity.
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);

        // The shadow records the package passed to killBackgroundProcesses, each call replacing
        // the last, so notes must be the final package killed.
        assertEquals("com.example.notes", shadowOf(am).getBackgroundPackage());
        Intent result = shadowOf(activity).getNextStartedActivity();
        assertEquals(CloseSuccessActivity.class.getName(), result.getComponent().getClassName());
        assertEquals("Resolved 2 battery issue", result.getStringExtra("title"));
        assertEquals("Add 6 mins to battery life", result.getStringExtra("content"));
    }

    @Test
    public void fixLeftBeforeTheEndStopsFillingAndOpensNoResult() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CloseAppActivity.class)
                .putExtra("title", "2").putExtra("content", "6");
        ActivityController<CloseAppActivity> fix = Robolectric.buildActivity(CloseAppActivity.class, intent).setup();
        // Two seconds in, the filling has started but not finished; its value is kept for
        // comparison.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        int progress = fix.get().progress;
        // Leaving through the lifecycle must stop the timer: six more seconds may neither move
        // progress nor start the result screen.
        fix.pause().stop().destroy();

        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals(progress, fix.get().progress);
        assertNull(shadowOf(fix.get()).peekNextStartedActivity());
    }
}
