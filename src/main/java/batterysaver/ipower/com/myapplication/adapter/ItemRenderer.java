/*
 * Base for list item renderers: a subclass builds its holder of type T and binds data into it,
 * reading a selected flag set through a chainable setter; items are selectable unless overridden.
 */
package batterysaver.ipower.com.myapplication.adapter;

import android.view.ViewGroup;

import batterysaver.ipower.com.myapplication.ActionAdapter.ActionViewHolder;

public abstract class ItemRenderer<T extends ActionViewHolder> {
    protected boolean selected;

    public abstract T createViewHolder(ViewGroup parent);

    public ItemRenderer setSelected(boolean selected) {
        this.selected = selected;
        return this;
    }

    public abstract void bindViewHolder(T holder);

    public boolean isSelected() {
        return selected;
    }

    public boolean isSelectable() {
        return true;
    }
}
