/*
 * Home screen fragment that shows the current battery level on a ring and as text, plus shortcut
 * buttons. onCreateView inflates the layout and lets initViews bind views, request write-settings
 * access and wire the buttons, then reads the level from the sticky battery broadcast. When the
 * stored "charging" flag is set, the charge button opens QuickChargeDialog, whose start action
 * ends other apps' background processes, turns off Bluetooth and Wi-Fi and dims the screen.
 * onViewCreated shows the "text" argument set by newInstance, so the fragment must be created
 * through newInstance.
 */
package batterysaver.ipower.com.myapplication.c;

import android.app.ActivityManager;
import android.app.Fragment;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import battery.repair.battersaver.batterylife.quickcharge.quickcharge.R;

import batterysaver.ipower.com.myapplication.activity.AnalyzeActivity;
import batterysaver.ipower.com.myapplication.b.QuickChargeDialog;
import batterysaver.ipower.com.myapplication.util.AdsLoader;
import batterysaver.ipower.com.myapplication.util.PrefsHelper;

import com.timqi.sectorprogressview.ColorfulRingProgressView;

import java.util.List;

public class HomeFragment extends Fragment {
    private Button analyzeButton;

    private ColorfulRingProgressView ringProgress;
    private CardView card;
    private TextView levelText;
    private LinearLayout coolerButton;
    private LinearLayout batterySaverButton;
    private LinearLayout giftButton;
    private LinearLayout moreAppButton;
    private LinearLayout settingButton;
    private LinearLayout chargeButton;

    /**
     * Passing a null receiver returns the last sticky ACTION_BATTERY_CHANGED intent without
     * registering anything. The percentage is level divided by scale, truncated by the int cast;
     * for example, level 150 and scale 200 give 75, and level 2 and scale 3 give 66.
     */
    public static int getBatteryLevel(Context context) {
        Intent batteryIntent = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        int level = batteryIntent != null ? batteryIntent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1) : -1;
        int scale = batteryIntent != null ? batteryIntent.getIntExtra(BatteryManager.EXTRA_SCALE, -1) : -1;

        return (int)(((float) level / (float) scale) * 100.0f);
    }

    /**
     * Stores the text under the "text" key, which onViewCreated reads back. A fragment built any
     * other way has no arguments there.
     */
    public static HomeFragment newInstance(String text) {

        HomeFragment f = new HomeFragment();
        Bundle b = new Bundle();
        b.putString("text", text);

        f.setArguments(b);

        return f;
    }
    private void initViews(View view){
        // Runs before any view lookup, so on API 23 and later without the permission, the system
        // settings screen opens as soon as the fragment's view is built.
        ensureWriteSettings();
        ringProgress = (ColorfulRingProgressView)view.findViewById(R.id.crpv);
        analyzeButton = (Button)view.findViewById(R.id.btnAnalyze);
        card = (CardView)view.findViewById(R.id.cardView);
        levelText = (TextView)view.findViewById(R.id.tvLevel);
        coolerButton = (LinearLayout)view.findViewById(R.id.btnCooler);
        batterySaverButton = (LinearLayout)view.findViewById(R.id.btnBatterySaver);
        giftButton = (LinearLayout)view.findViewById(R.id.btnGift);
        moreAppButton = (LinearLayout)view.findViewById(R.id.btnMoreApp);
        settingButton = (LinearLayout)view.findViewById(R.id.btnSetting);
        chargeButton = (LinearLayout)view.findViewById(R.id.btnCharge);
        giftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The gift, cooler, battery-saver and setting buttons all load an ad through
                // AdsLoader; the last three also show a coming-soon toast.
                AdsLoader.loadAd(getActivity());
            }
        });
        coolerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdsLoader.loadAd(getActivity());
                Toast.makeText(getActivity(),"Comming soon",Toast.LENGTH_SHORT).show();
            }
        });
        chargeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Defaults to true, so when no value is stored the dialog is shown as if the phone
                // were plugged in.
                boolean isPlugged = new PrefsHelper(getActivity()).getBoolean("charging",true);
                if(isPlugged){
                    new QuickChargeDialog(getActivity()).show(new QuickChargeDialog.Callback() {
                        @Override
                        public void onStart() {
                            // Checked again because access may have been refused after initViews.
                            // If it is still missing, the settings screen opens once more and
                            // nothing is changed.
                            if(ensureWriteSettings()){
                                // The steps run in this order inside one try, so an exception in
                                // any of them skips the steps after it, and the exception is
                                // dropped without a message.
                                try{
                                    killBackgroundApps();
                                    setBluetooth(false);
                                    setScreenBrightness(10);
                                    setWifi(false);
                                }catch (Exception e){

                                }

                            }
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
                }else{
                    Toast.makeText(getActivity(),"Please connect the plug for quick charging",Toast.LENGTH_SHORT).show();
                }

            }
        });
        batterySaverButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdsLoader.loadAd(getActivity());
                Toast.makeText(getActivity(),"Comming soon",Toast.LENGTH_SHORT).show();
            }
        });
        moreAppButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the store link with ACTION_VIEW, letting the system pick the app that
                // handles it.
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("https://play.google.com/store/apps/dev?id=YOUR_DEVELOPER_ID"));
                startActivity(intent);
            }
        });
        settingButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdsLoader.loadAd(getActivity());
                Toast.makeText(getActivity(),"Comming soon",Toast.LENGTH_SHORT).show();
            }
        });
    }

    // Opens the system screen to grant write-settings permission when it is missing
    private boolean ensureWriteSettings(){
        // Before API 23 the permission is granted at install, so the method returns true without
        // checking. From API 23 on, it returns false whenever the settings screen had to be
        // opened.
        boolean ensure = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            boolean canWrite = Settings.System.canWrite(this.getActivity());
            if(!canWrite){
                ensure = false;
                Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
                intent.setData(Uri.parse("package:" + this.getActivity().getPackageName()));
                startActivity(intent);
            }
        }
        return ensure;
    }


    public void killBackgroundApps()
    {
        // Walks every installed application, not only running ones, and asks the system to end
        // background processes for each package except this app's own.
        PackageManager pm = this.getActivity().getPackageManager();
        List<ApplicationInfo> packages = pm.getInstalledApplications(0);
        ActivityManager activityManager = (ActivityManager) this.getActivity().getSystemService(Context.ACTIVITY_SERVICE);
        String myPackage = this.getActivity().getPackageName();
        for (ApplicationInfo packageInfo : packages) {
            if(packageInfo.packageName.equals(myPackage))
                continue;
            activityManager.killBackgroundProcesses(packageInfo.packageName);
        }
    }

    /**
     * With the clamp, 300 becomes 255, -5 becomes 0, and the 10 used by the charge path is written
     * unchanged. The write needs write-settings access.
     */
    public void setScreenBrightness(int value){
        int brightness = value;

        // Clamp to the valid brightness range
        if (brightness <0) brightness = 0;
        else if (brightness> 255) brightness = 255;

        //Set the system brightness using the brightness variable value
        Settings.System.putInt(this.getActivity().getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, brightness);
    }

    public void setWifi(boolean isEnable){
        WifiManager wifiManager = (WifiManager) this.getActivity().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        wifiManager.setWifiEnabled(isEnable);
    }

    public void setBluetooth(boolean enable) {
        // getDefaultAdapter returns null on devices without Bluetooth, which have nothing to switch.
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (bluetoothAdapter == null) {
            return;
        }
        // False turns the adapter off and true turns it on. The call only starts the change, which
        // finishes asynchronously.
        if(!enable) {
            bluetoothAdapter.disable();

        } else {
            bluetoothAdapter.enable();

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.fragment_text, container, false);
        initViews(v);
        analyzeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(),AnalyzeActivity.class);
                startActivity(intent);
            }
        });
        // The level comes straight from the battery broadcast, not from stored preferences, so it
        // is current each time the view is built.
        int level =  getBatteryLevel(getActivity());
        ringProgress.setPercent(level);
        levelText.setText(String.valueOf(level));
        return v;

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // getArguments is non-null only when the fragment was created by newInstance. The same
        // text is shown in the view and repeated in a toast on tap.
        String text = getArguments().getString("text");
        TextView textView = (TextView) view.findViewById(R.id.text);
        textView.setText(text);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(v.getContext(),text, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
