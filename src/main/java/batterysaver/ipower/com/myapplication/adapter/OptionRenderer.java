package batterysaver.ipower.com.myapplication.adapter;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import battery.repair.battersaver.batterylife.quickcharge.quickcharge.R;
import batterysaver.ipower.com.myapplication.ActionAdapter.ActionViewHolder;

public class OptionRenderer extends ItemRenderer {
    /**
     * All four colors stay 0 unless their setters are called.
     */
    private int selectedIconTint;
    private int unselectedIconTint;
    private int selectedTextColor;
    private int unselectedTextColor;
    private Drawable icon;
    private String title;

    public OptionRenderer(Drawable icon, String title){
        this.icon = icon;
        this.title = title;
    }

    /**
     * Creates the specific {@link ActionViewHolder} for this type of item.
     *
     * @param parent The view group used by the holder in creation
     * @return the holder to use for {@link #bindViewHolder(ActionViewHolder)}
     */
    @Override
    public ActionViewHolder createViewHolder(ViewGroup parent) {
        return inflateView(parent);
    }

    public OptionRenderer setSelectedIconTint(int selectedIconTint) {
        this.selectedIconTint = selectedIconTint;
        return this;
    }

    /**
     * Binds this item's title and icon to the views of the given holder.
     *
     * @param holder the holder that you must bind data to
     */
    @Override
    public void bindViewHolder(ActionViewHolder holder) {
        // Throws ClassCastException if the holder was not created by this renderer's
        // createViewHolder.
        bindItem((OptionHolder) holder);
    }

    /**
     * @see #bindViewHolder(ActionViewHolder)
     *
     * @param holder the holder that you must bind data to
     */
    public void bindItem(OptionHolder holder) {
        holder.title.setText(title);
        holder.icon.setImageDrawable(icon);

        // Color and tint are set on every bind, so a reused holder never keeps the previous item's
        // selection look.
        holder.title.setTextColor(selected ? selectedTextColor : unselectedTextColor);
        holder.icon.setColorFilter(selected ? selectedIconTint : unselectedIconTint);
    }

    /**
     * @see #createViewHolder(ViewGroup)
     */
    public OptionHolder inflateView(ViewGroup parent) {
        // Passing the parent with false takes the parent's layout params without attaching the
        // view here.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_option, parent, false);
        return new OptionHolder(view);
    }

    public OptionRenderer setSelectedTextColor(int selectedTextColor) {
        this.selectedTextColor = selectedTextColor;
        return this;
    }

    public OptionRenderer setUnselectedIconTint(int unselectedIconTint) {
        this.unselectedIconTint = unselectedIconTint;
        return this;
    }

    public OptionRenderer setUnselectedTextColor(int unselectedTextColor) {
        this.unselectedTextColor = unselectedTextColor;
        return this;
    }

    static class OptionHolder extends ActionViewHolder {
        private ImageView icon;
        private TextView title;

        public OptionHolder(View itemView) {
            super(itemView);

            // If item_option lacks these ids the fields are null, and bindItem throws
            // NullPointerException.
            icon = (ImageView) itemView.findViewById(R.id.icon);
            title = (TextView) itemView.findViewById(R.id.title);
        }
    }
}
