/*
 * Shows a sector ring filling from 0 to 100 percent, then asks ActivityManager to kill background
 * processes on an AsyncTask and, once that finishes, opens CloseSuccessActivity with a result text
 * and closes itself. The title and content extras are read once in onCreate and only used to build
 * that text. The handler drives the ring: the first tick comes after 888 ms and then one every 50
 * ms, so the kill step starts about 888 + 100 × 50 = 5888 ms after onCreate.
 */
package batterysaver.ipower.com.myapplication.activity;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.WindowManager;
import android.widget.TextView;

import battery.repair.battersaver.batterylife.quickcharge.quickcharge.R;

import com.timqi.sectorprogressview.SectorProgressView;

import java.util.List;

public class CloseAppActivity extends AppCompatActivity {


    private TextView appLabel;

    private SectorProgressView progressView;


    /**
     * Percent shown on the ring, from 0 to 100; only the handler tick changes it.
     */
    int progress = 0;

    private final Handler handler = new Handler();

    private void bindViews() {
        progressView = (SectorProgressView) findViewById(R.id.spv);
        appLabel = (TextView) findViewById(R.id.tvApp);
    }

    /**
     * The kill loop runs on the AsyncTask worker, and callback.onDone runs from onPostExecute on
     * the main thread once the loop and GC requests have finished.
     */
    public void killApps(final CloseCallback callback) {
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();

        ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        activityManager.getMemoryInfo(mi);

        new AsyncTask<Void, Void, Void>() {

            @Override
            protected void onPreExecute() {
            }

            @Override
            protected Void doInBackground(Void... params) {

                List<ActivityManager.RunningAppProcessInfo> procInfos = activityManager.getRunningAppProcesses();


                // Kill every background process except this app and launchers
                for (int i = 0; i < procInfos.size(); i++) {
                    // Only the first package of each process is checked and passed to
                    // killBackgroundProcesses, and the test is a substring match, so any package
                    // whose name contains this app's package or "launcher" is spared.
                    if (!procInfos.get(i).pkgList[0].contains(getPackageName()) && !procInfos.get(i).pkgList[0].contains("launcher"))
                        activityManager.killBackgroundProcesses(procInfos.get(i).pkgList[0]);
                }

                // These finalization and GC requests act only on this app's own process.
                System.runFinalization();
                Runtime.getRuntime().gc();
                System.gc();


                return null;
            }

            @Override
            protected void onPostExecute(Void result) {
                ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
                activityManager.getMemoryInfo(mi);

                callback.onDone();
                super.onPostExecute(result);
            }
        }.execute();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent myIntent = getIntent();
        String title = myIntent.getStringExtra("title");
        String content = myIntent.getStringExtra("content");
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_close_app);
        bindViews();
        // Each tick raises progress by one and reschedules itself; the tick that finds 100 calls
        // killApps instead of rescheduling, which ends the chain.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if(progress<100){
                    progress++;
                    progressView.setPercent(progress);
                    handler.postDelayed(this,50);
                }else {
                    killApps(new CloseCallback() {
                        @Override
                        public void onDone() {
                            Intent intent = new Intent(getApplicationContext(), CloseSuccessActivity.class);
                            // The extras fill fixed sentences, e.g. title "4" and content "12"
                            // give "Resolved 4 battery issue" and "Add 12 mins to battery life".
                            intent.putExtra("title", "Resolved "+title+" battery issue");
                            intent.putExtra("content", "Add "+content+" mins to battery life");
                            startActivity(intent);
                            finish();


                        }
                    });
                }
            }
        }, 888);
    }

    // Leaving the screen before the ring is full stops the ticks, so nothing is killed.
    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    public interface CloseCallback {
        void onDone();
    }

}
