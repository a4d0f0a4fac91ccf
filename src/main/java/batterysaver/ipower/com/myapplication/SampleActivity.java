/*
 * Main screen: it hosts a sliding drawer whose menu is a RecyclerView driven by ActionAdapter, and
 * swaps fragments into the container when a menu entry is chosen. onCreate loads the title and
 * icon arrays from resources before building the renderer list, since createItem indexes both by
 * the same id. The activity is the adapter's selection listener, so selecting row 0 at the end of
 * onCreate takes the same path as a tap and shows the first fragment. A BatteryReceiver is
 * registered in onCreate and unregistered in onDestroy, both inside catch blocks that ignore
 * failures.
 */
package batterysaver.ipower.com.myapplication;

import android.app.Fragment;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.Toast;

import battery.repair.battersaver.batterylife.quickcharge.quickcharge.R;

import batterysaver.ipower.com.myapplication.adapter.ItemRenderer;
import batterysaver.ipower.com.myapplication.adapter.OptionRenderer;
import batterysaver.ipower.com.myapplication.adapter.SpacerRenderer;
import batterysaver.ipower.com.myapplication.c.HomeFragment;
import batterysaver.ipower.com.myapplication.receiver.BatteryReceiver;
import batterysaver.ipower.com.myapplication.util.AdsLoader;

import com.facebook.d;
import com.yarolegovich.slidingrootnav.b_2;
import com.yarolegovich.slidingrootnav.c_2;

import java.util.Arrays;

public class SampleActivity extends AppCompatActivity implements ActionAdapter.OnItemSelectListener {

    private b_2 slidingRootNav;
    private String[] itemTitles;
    private Drawable[] itemIcons;
    BatteryReceiver batteryReceiver;

    private void showFragment(Fragment fragment) {
        getFragmentManager()
                .beginTransaction()
                .replace(R.id.container, fragment)
                .commit();
    }

    /**
     * Builds a drawer option from the icon and title at the same index, so id must be within both
     * resource arrays; rows use the secondary and primary text colors when unselected and the
     * accent color when selected.
     */
    private ItemRenderer createItem(int id) {

        return new OptionRenderer(itemIcons[id], itemTitles[id])
                .setUnselectedIconTint(colorOf(R.color.textColorSecondary))
                .setUnselectedTextColor(colorOf(R.color.textColorPrimary))
                .setSelectedIconTint(colorOf(R.color.colorAccent))
                .setSelectedTextColor(colorOf(R.color.colorAccent));
    }

    private int colorOf(int id) {
        return ContextCompat.getColor(this, id);
    }

    private String[] loadTitles() {
        return getResources().getStringArray(R.array.ld_activityScreenTitles);
    }

    /**
     * Turns each entry of the icon array into a drawable; an entry without a resource id leaves
     * null in its slot, so the array stays index-aligned with the titles. The TypedArray is
     * recycled only after all ids are read.
     */
    private Drawable[] loadIcons() {
        TypedArray ta = getResources().obtainTypedArray(R.array.ld_activityScreenIcons);
        Drawable[] icons = new Drawable[ta.length()];
        for (int i = 0; i < ta.length(); i++) {
            int id = ta.getResourceId(i, 0);
            if (id != 0) {
                icons[i] = ContextCompat.getDrawable(this, id);
            }
        }
        ta.recycle();
        return icons;
    }

    /**
     * Position 5 finishes the activity and skips the steps below. position also indexes
     * itemTitles.
     */
    @Override
    public void onItemSelected(int position) {

        switch (position) {
            case 5:
                finish();
                return;
        }

        // For every other row, the drawer object's a() is called, an ad load is requested, and a
        // new HomeFragment built from the chosen title replaces whatever is in the container.
        slidingRootNav.a();
        AdsLoader.loadAd(getApplicationContext());
        Toast.makeText(getApplicationContext(), "Comming soon", Toast.LENGTH_SHORT).show();
        showFragment(HomeFragment.newInstance(itemTitles[position]));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Facebook SDK setup call
        d.a();

        batteryReceiver = new BatteryReceiver();
        try {
            // One receiver gets battery changes plus the minute tick and clock and timezone
            // changes; ACTION_BATTERY_CHANGED is sticky, so the current battery state is delivered
            // right after registering.
            IntentFilter batteryFilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
            batteryFilter.addAction(Intent.ACTION_TIME_TICK);
            batteryFilter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
            batteryFilter.addAction(Intent.ACTION_TIME_CHANGED);
            registerReceiver(batteryReceiver, batteryFilter);
        } catch (Exception e) {
        }

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // The drawer must exist before any selection, because onItemSelected calls into it and
        // selectItem(0) at the end of onCreate triggers that path.
        slidingRootNav = new c_2(this)
                .a(toolbar)
                .a(false)
                .b(false)
                .a(savedInstanceState)
                .a(R.layout.menu_left_drawer)
                .a();

        // Icons and titles must be loaded before the createItem calls below, which read both
        // arrays.
        itemIcons = loadIcons();
        itemTitles = loadTitles();

        // Index 4 is a 48 spacer with its own view type, so createItem(4) is never called and the
        // resource entries at index 4 go unused; the exit entry stays at position 5, which matches
        // the case in onItemSelected.
        ActionAdapter actionAdapter = new ActionAdapter(Arrays.asList(
                createItem(0).setSelected(true),
                createItem(1),
                createItem(2),
                createItem(3),
                new SpacerRenderer(48),
                createItem(5)
        ));

        actionAdapter.setListener(this);

        RecyclerView list = (RecyclerView) findViewById(R.id.list);
        list.setNestedScrollingEnabled(false);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(actionAdapter);

        // Item 0 is already marked selected, so this clears and re-sets it, then calls
        // onItemSelected(0), which shows the first fragment at start.
        actionAdapter.selectItem(0);
    }

    @Override
    public void onDestroy() {
        // Wrapped so that a receiver whose registration failed above does not stop onDestroy from
        // reaching super.
        try {
            unregisterReceiver(batteryReceiver);
        } catch (Exception e) {
        }
        super.onDestroy();
    }
}
