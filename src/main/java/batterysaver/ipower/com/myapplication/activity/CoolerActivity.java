/*
 * Plain screen that only inflates the activity_cooler layout and attaches no behaviour to it; it
 * holds no state or logic beyond that.
 */
package batterysaver.ipower.com.myapplication.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import battery.repair.battersaver.batterylife.quickcharge.quickcharge.R;

public class CoolerActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cooler);
    }
}
