/*
 * ListView adapter for OptionItem rows, with two flags fixed at construction that decide whether
 * each row shows a check box and a count. The list arrives later through setApps and may be null,
 * in which case the adapter reports no rows. Rows are reused through a holder stored as the view's
 * tag, and getApp guards positions so getView can draw a placeholder row for a null entry.
 */
package batterysaver.ipower.com.myapplication.apps;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import battery.repair.battersaver.batterylife.quickcharge.quickcharge.R;

import batterysaver.ipower.com.myapplication.model.OptionItem;

import java.util.List;
import java.util.Locale;

public class AppListAdapter extends BaseAdapter {

    private List<OptionItem> apps;

    private Context context;
    /**
     * Fixed for the adapter's life, which keeps holders taken from reused views consistent with
     * the binding code that tests the same flags.
     */
    private boolean showCheckBox;
    private boolean showCount;


    public AppListAdapter(Context context, boolean showCheckBox,
                          boolean showCount) {
        this.context = context;
        this.showCheckBox = showCheckBox;
        this.showCount = showCount;
    }

    /**
     * Returns null for a position outside 0 to getCount() - 1, and also when that slot holds null.
     */
    public OptionItem getApp(int position) {
        if (position < 0 || position >= getCount()) {
            return null;
        }
        return apps.get(position);
    }

    /**
     * Stores the list itself; callers must call notifyDataSetChanged afterwards, as
     * AnalyzeActivity does.
     */
    public void setApps(List<OptionItem> apps) {
        this.apps = apps;
    }

    @Override
    public int getCount() {
        return apps == null ? 0 : apps.size();
    }

    @Override
    public Object getItem(int position) {
        return getApp(position);
    }

    /**
     * Every row reports id 0, so ids can't tell rows apart.
     */
    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {

        AppRowHolder holder;

        if (convertView == null) {
            // Inflated with a null parent, so the row root's layout params are not applied by the
            // inflater.
            convertView = View.inflate(context,
                    R.layout.lvi_app_check, null);
            holder = new AppRowHolder();

            holder.iconView = convertView.findViewById(R.id.view_icon);
            holder.nameView = (TextView) convertView
                    .findViewById(R.id.text_view_app_name);

            // Binding below tests the same flags, so optional holder fields are touched only when
            // they were set.
            if (showCheckBox) {
                holder.checkBox = (CheckBox) convertView
                        .findViewById(R.id.check_box_select);
                holder.checkBox.setVisibility(View.VISIBLE);
            }

            if (showCount) {
                holder.countView = (TextView) convertView
                        .findViewById(R.id.text_view_num);
                holder.countView.setVisibility(View.VISIBLE);
            }
            convertView.setTag(holder);
        } else {
            holder = (AppRowHolder) convertView.getTag();
        }

        OptionItem app = getApp(position);

        // A null entry gets a grey icon, the null_ string, an unchecked box and a count of 0.
        if (app == null) { //dung cho loai null
            holder.iconView.setBackgroundColor(Color.GRAY);
            holder.nameView.setText(context.getString(R.string.null_));
            if (showCheckBox) {
                holder.checkBox.setChecked(false);
            }

            if (showCount) {
                holder.countView.setText(String.format(Locale
                        .getDefault(), context.getString(R.string.fmt_app_num), 0));
            }

        } else {
            // The background is set on every bind because rows are reused; otherwise a recycled
            // row would keep the previous app's color or icon.
            if (app.icon == null) {
                holder.iconView.setBackgroundColor(Color.CYAN);
            } else {
                holder.iconView.setBackground(app.icon);
            }

            // Shows the subtitle with the title in brackets, e.g. subtitle "Clock" and title
            // "pkg.clock" give "Clock(pkg.clock)".
            String nameAndPackage = String.format(Locale.getDefault(), "%1$s(%2$s)", app.subtitle, app.title);


            holder.nameView.setText(nameAndPackage);

            if (showCheckBox) {
                holder.checkBox.setChecked(app.checked);
            }

            if (showCount) {
                // priority holds the merge count from AnalyzeActivity's scan, formatted through
                // the fmt_app_num string.
                holder.countView.setText(String
                        .format(Locale.getDefault(), context.getString(R.string.fmt_app_num), app.priority));
            }

        }

        return convertView;
    }

    private class AppRowHolder {
        View iconView;
        TextView nameView;
        CheckBox checkBox;
        TextView countView;
    }

}
