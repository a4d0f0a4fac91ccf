/*
 * RecyclerView adapter that shows one icon per OptionItem in a horizontal strip, loading each icon
 * with Glide into the item layout's image view. It keeps the list it was given, so changes to that
 * list show after a notify call.
 */
package batterysaver.ipower.com.myapplication.apps;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import battery.repair.battersaver.batterylife.quickcharge.quickcharge.R;

import batterysaver.ipower.com.myapplication.model.OptionItem;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class AppIconAdapter extends RecyclerView.Adapter {

    /**
     * The initializer is overwritten by the constructor, so the adapter always reads the caller's
     * list.
     */
    ArrayList<OptionItem> apps = new ArrayList<>();
    private Context context;

    public AppIconAdapter(Context context, ArrayList<OptionItem> apps) {
        this.apps = apps;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return apps.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createIconViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AppIconViewHolder iconHolder = (AppIconViewHolder) holder;
        bindViewHolder(iconHolder, position);
    }

    public void bindViewHolder(AppIconViewHolder holder, int position) {

        final OptionItem app = apps.get(position);
        // xet icon
        try {
            // Loading into the view through Glide replaces any icon left from the row's previous
            // item when rows are recycled.
            Glide.with(context).load(app.icon).into(holder.iconView);
            // A fresh click listener is set on every bind, replacing the one from the row's
            // previous item.
            holder.itemGroup.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (app != null) {
                    }
                }
            });
        } catch (Exception e) {
            // A failure while loading is printed, and the row keeps whatever it showed before.
            e.printStackTrace();
        }
    }

    /**
     * The view type goes unused because every row uses the same layout.
     */
    public AppIconAdapter.AppIconViewHolder createIconViewHolder(ViewGroup parent, int viewType) {
        ViewGroup itemGroup = (ViewGroup) (LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_app_item, parent, false));
        return new AppIconViewHolder(itemGroup);
    }

    /**
     * Non-static inner class, so each holder keeps a reference to its adapter; both views are
     * looked up once, when the holder is created.
     */
    public class AppIconViewHolder extends RecyclerView.ViewHolder {
        private ViewGroup itemGroup;
        private ImageView iconView;

        public AppIconViewHolder(ViewGroup itemGroup) {
            super(itemGroup);
            this.itemGroup = itemGroup;
            iconView = (ImageView) itemGroup.findViewById(R.id.imgApp);
        }
    }

}
