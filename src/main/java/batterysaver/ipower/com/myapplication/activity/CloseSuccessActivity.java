/*
 * Shows a result screen whose title and body come from the launching intent's "title" and
 * "content" extras, with battery figures below them. initViews binds the views, then fills the
 * temperature from the stored "temp" preference and the capacity figures computed by
 * loadBatteryCapacity, which has to run before the two capacity lines are written. The back button
 * simply finishes the activity.
 */
package batterysaver.ipower.com.myapplication.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import battery.repair.battersaver.batterylife.quickcharge.quickcharge.R;

import batterysaver.ipower.com.myapplication.util.PrefsHelper;

public class CloseSuccessActivity extends AppCompatActivity{
    private FrameLayout backButton;
    private TextView titleText;
    private TextView contentText;
    private CardView card;
    private TextView healthText,tempText,fullText,nowText,voltageText;
    private ScrollView scrollInfo;

    private void initViews(){
        backButton = (FrameLayout)findViewById(R.id.btnBack);
        titleText = (TextView)findViewById(R.id.tvResolved);
        contentText = (TextView)findViewById(R.id.tvAddMin);
        card = (CardView)findViewById(R.id.cardView);
        healthText = (TextView)findViewById(R.id.tbHealthBattery);
        tempText = (TextView)findViewById(R.id.tvTempBattery);
        fullText = (TextView)findViewById(R.id.tvFullBattery);
        nowText = (TextView)findViewById(R.id.tvNowBattery);
        voltageText = (TextView)findViewById(R.id.tvVolBattery);
        scrollInfo = (ScrollView)findViewById(R.id.scroll_info);
        // A missing preference gives 0, which is shown as "0°C".
        int temp = new PrefsHelper(this).getInt("temp" , 0);
        tempText.setText(String.valueOf(temp)+"°C");
        loadBatteryCapacity();
        // The doubles print with a decimal part, so a capacity of 3000 appears as "3000.0mah". If
        // the reflection calls failed, both values stay at 0.0.
        fullText.setText(String.valueOf(batteryCapacity)+"mah");
        nowText.setText(String.valueOf(remainingCapacity)+"mah");

    }
    /**
     * Design capacity and the share of it left at the stored level. Both start at 0.0 and keep
     * their earlier values when the second try block throws.
     */
    double batteryCapacity;
    double remainingCapacity;

    // Reads the design capacity through the hidden PowerProfile class via reflection
    public void loadBatteryCapacity() {
        final String POWER_PROFILE_CLASS = "com.android.internal.os.PowerProfile";
        Object powerProfile = null;

        try {
            // If construction fails, the exception is only logged and powerProfile stays null, so
            // the next call fails inside its own catch.
            powerProfile = Class.forName(POWER_PROFILE_CLASS)
                    .getConstructor(Context.class).newInstance(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            batteryCapacity = (double) Class
                    .forName(POWER_PROFILE_CLASS).getMethod("getAveragePower", String.class)
                    .invoke(powerProfile, "battery.capacity");
            // The level is the stored percentage, or 0 when absent. For example, capacity 3000 and
            // level 40 give 3000 * 40 / 100 = 1200.
            double level = new PrefsHelper(getApplicationContext()).getInt("level",0);
            remainingCapacity = batteryCapacity * level/100;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_close_success);
        // Must follow setContentView, because initViews looks its views up in the inflated layout.
        initViews();
        Intent intent = getIntent();
        String title = intent.getStringExtra("title");
        String content = intent.getStringExtra("content");
        titleText.setText(title);
        contentText.setText(content);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
