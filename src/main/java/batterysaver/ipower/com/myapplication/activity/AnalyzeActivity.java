/*
 * Runs an app scan through AppScanner on a BackgroundTask, merges entries that share a title into
 * one whose priority counts the merged copies, and drops launcher and own-package entries. Results
 * land in two lists: issueApps feeds the icon strip and headline texts, set from the worker
 * through runOnUiThread, while appList reaches the ListView only when message 1 is handled in
 * onMessage. With nothing found, the scan opens CloseAppActivity with a no-issues text and
 * finishes; otherwise the add button hands the issue count and that count times three to
 * CloseAppActivity. Messages 2 and 3 step through appList, opening system app-details screens one
 * entry at a time.
 */
package batterysaver.ipower.com.myapplication.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.BatteryManager;
import android.os.Bundle;
import android.os.Message;
import android.provider.Settings;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import battery.repair.battersaver.batterylife.quickcharge.quickcharge.R;

import batterysaver.ipower.com.myapplication.apps.AppIconAdapter;
import batterysaver.ipower.com.myapplication.apps.AppListAdapter;
import batterysaver.ipower.com.myapplication.model.OptionItem;
import batterysaver.ipower.com.myapplication.util.AppScanner;
import batterysaver.ipower.com.myapplication.util.BlackList;
import batterysaver.ipower.com.myapplication.util.BackgroundTask;

import java.util.ArrayList;
import java.util.List;

public class AnalyzeActivity extends MessageHandlerActivity
        implements View.OnClickListener {

    /**
     * Filled by the scan and shown in the ListView; it is set to null after a failed scan, which
     * onMessage turns into an error toast, and message 2 consumes it from the front.
     */
    private List<OptionItem> appList;
    private AppListAdapter appAdapter;
    private ProgressDialog progressDialog;
    private TextView levelView, chargingView, foundView, minsView;
    private RecyclerView recyclerView;
    private Button addButton;
    private FrameLayout backButton;


    private boolean fromSettings = false;
    boolean scanned = false;

    /**
     * Entries kept by the scan; its size drives the headline texts and both extras sent to
     * CloseAppActivity, at three minutes per entry.
     */
    ArrayList<OptionItem> issueApps = new ArrayList<>();

    /**
     * Reads the sticky battery broadcast without a real receiver and turns level over scale into a
     * whole percent, e.g. level 45 on scale 50 gives 0.9 × 100 = 90. With no broadcast both values
     * are -1 and the result is 100.
     */
    public static int getBatteryLevel(Context context) {
        Intent batteryIntent = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        int level = batteryIntent != null ? batteryIntent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1) : -1;
        int scale = batteryIntent != null ? batteryIntent.getIntExtra(BatteryManager.EXTRA_SCALE, -1) : -1;

        return (int) (((float) level / (float) scale) * 100.0f);
    }

    /**
     * Opens the system app-details screen of the given package.
     */
    private void openAppSettings(String packageName) {
        fromSettings = true;

        final Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The package: URI scheme picks which app's details page the settings screen opens, so the
        // title passed in must be a package name.
        Uri uri = Uri.parse("package:" + packageName);
        intent.setData(uri);
        startActivity(intent);
    }

    /**
     * Runs on the worker thread started by startScan; UI changes go through runOnUiThread, and the
     * finally block posts message 1 in every case, including a thrown error, so the progress
     * dialog gets dismissed.
     */
    private final BackgroundTask scanTask = new BackgroundTask() {


        @Override
        public void run() {

            try {
                Context context = AnalyzeActivity.this;
                // quet ra danh sach ung dung
                List<OptionItem> scannedApps = AppScanner.scanApps(context);
                // lay ra day dash hide
                BlackList.getPackages(context);
                // The list object is reused and cleared between scans, and after message 1 the
                // adapter holds this same object.
                if (appList == null) {
                    appList = new ArrayList<>();

                } else {
                    appList.clear();
                }

                if (scannedApps != null && !scannedApps.isEmpty()) {
                    OptionItem a1, a2;

                    // Merge duplicate entries, counting them in priority
                    for (int i = 0; i < scannedApps.size(); i++) {
                        a1 = scannedApps.get(i);
                        // Null or untitled entries are never used as merge keys; the filter below
                        // drops nulls but keeps untitled ones.
                        if (a1 == null || TextUtils.isEmpty(a1.title)) {

                            continue;
                        }

                        // Walking j down from the end means remove(j) shifts only entries already
                        // checked. Example: titles [A, B, A, A] end as [A, B], with A's priority
                        // raised by 2.
                        for (int j = scannedApps.size() - 1; j > i; j--) {
                            a2 = scannedApps.get(j);
                            if (a2 != null && a1.title.equals(a2.title)) {
                                a1.priority++;
                                scannedApps.remove(j);
                            }
                        }
                    }
                    // Titles are treated as package names here and in openAppSettings; any
                    // containing "launcher" or this app's package name are left out of both lists.
                    for (OptionItem app : scannedApps) {
                        if (app == null
                                || (app.title != null && app.title.contains("launcher"))
                                || (app.title != null && app.title.contains(context.getPackageName()))) {
                            continue;
                        }

                        issueApps.add(app);
                        appList.add(app);
                    }
                }

                // With nothing kept, the worker starts CloseAppActivity and finishes the activity,
                // and the finally block still posts message 1 afterwards.
                if (issueApps.size() == 0){
                    Intent intent = new Intent(getApplicationContext(), CloseAppActivity.class);
                    intent.putExtra("title", "Couldn't find battery issues");
                    intent.putExtra("content", "Everything look good");
                    startActivity(intent);
                    finish();
                }else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Each issue counts as three minutes, e.g. 4 issues show "+12 mins".
                            minsView.setText("+"+String.valueOf(issueApps.size() * 3)+" mins");
                            addButton.setText("Add "+String.valueOf(issueApps.size() * 3)+" mins");
                            foundView.setText("Found "+String.valueOf(issueApps.size())+" battery issues, fix them");
                        }
                    });

                    // Created on the worker and captured by the runnable below, it is attached to
                    // the strip only on the UI thread.
                    LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false);
                    try {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The strip's adapter wraps issueApps itself, so it shows exactly
                                // the entries the headline texts count.
                                AppIconAdapter adapter = new AppIconAdapter(getApplicationContext(), issueApps);
                                adapter.notifyDataSetChanged();
                                recyclerView.setLayoutManager(layoutManager);
                                recyclerView.setHasFixedSize(true);
                                recyclerView.setAdapter(adapter);
                                recyclerView.setNestedScrollingEnabled(false);
                            }
                        });
                    }catch (Exception e){
                    }
                }

            } catch (Throwable tr) {
                tr.printStackTrace();
                // Message 1 then shows the error rather than a partial list.
                appList = null;
            } finally {
                postMessage(1);
            }

        }
    };

    /**
     * The dialog is shown before the task starts; message 1, posted from the task's finally block,
     * is what dismisses it.
     */
    private void startScan() {
        progressDialog.show();
        scanTask.start();
    }

    private void bindViews() {
        levelView = (TextView) findViewById(R.id.tvLevel);
        chargingView = (TextView) findViewById(R.id.tvCharging);
        foundView = (TextView) findViewById(R.id.tvFound);
        minsView = (TextView) findViewById(R.id.tvMins);
        recyclerView = (RecyclerView) findViewById(R.id.rcApp);
        addButton = (Button) findViewById(R.id.btnAdd);
        backButton = (FrameLayout) findViewById(R.id.btnBack);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Sends the issue count as title and the minutes as content; CloseAppActivity places both
        // into its result sentences.
        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), CloseAppActivity.class);
                intent.putExtra("title", String.valueOf(issueApps.size()));
                intent.putExtra("content", String.valueOf(issueApps.size() * 3));
                startActivity(intent);
                finish();
            }
        });
    }

    @Override
    public void onClick(View view) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_analyze);
        // Replaced before the scan starts, so each scan adds to an empty list.
        issueApps = new ArrayList<>();
        // ánh xạ :
        bindViews();

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.analysing));

        // Rows show the count text and no check box.
        appAdapter = new AppListAdapter(this, false, true);
        ((ListView) findViewById(R.id.lvApp)).setAdapter(appAdapter);
        startScan();

        // The battery level is read on the UI thread while the scan is still running.
        int level = getBatteryLevel(getApplicationContext());
        levelView.setText(String.valueOf(level)+"%");


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (appAdapter != null) {
            appAdapter.notifyDataSetChanged();
        }

    }

    @Override
    public void onMessage(Message msg) {
        switch (msg.what) {

            case 1:
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();

                }
                if (appList != null) {
                    appAdapter.setApps(appList);
                    appAdapter.notifyDataSetChanged();
                } else {
                    Toast.makeText(this, R.string.error, Toast.LENGTH_SHORT)
                            .show();

                }
                break;

            // Takes the front entry off appList and opens its details page with the title as
            // package name; case 3 posts this message only when the list is non-empty.
            case 2:
                if (appList != null) {
                    OptionItem option = appList.remove(0);
                    if (option != null && !TextUtils.isEmpty(option.title)) {
                        openAppSettings(option.title);
                    }
                }
                break;
            case 3:
                // Starts another AnalyzeActivity, which runs a fresh scan of its own, then posts
                // message 2 if entries remain here.
                Intent intent = new Intent(this, AnalyzeActivity.class);
                startActivity(intent);
                // mo app khac
                if (appList != null && !appList.isEmpty()) {
                    postMessage(2);
                }
                break;
            default:
                break;
        }
    }
}
