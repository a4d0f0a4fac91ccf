/*
 * A RecyclerView adapter that draws a list of ItemRenderer objects, where each renderer creates
 * and binds its own view holder and the adapter only routes calls and tracks selection. The
 * constructor groups renderers by runtime class into view types, and the first instance of each
 * class becomes the prototype that builds holders for that type. A click on any holder reaches
 * selectItem through the adapter reference set when the holder was created, which moves the
 * selection mark and tells the listener.
 */
package batterysaver.ipower.com.myapplication;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import batterysaver.ipower.com.myapplication.adapter.ItemRenderer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ActionAdapter extends RecyclerView.Adapter {

    public interface OnItemSelectListener {

        void onItemSelected(int position);
    }

    /**
     * Base for every holder a renderer returns; it listens to clicks on its whole item view and
     * forwards the current adapter position, so the adapter field must be set before the first
     * click, which createActionViewHolder does.
     */
    public static abstract class ActionViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private ActionAdapter adapter;

        public ActionViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            adapter.selectItem(getAdapterPosition());
        }
    }

    private OnItemSelectListener listener;

    private List<ItemRenderer> items;

    /**
     * Maps each renderer class to a view type numbered from 0 in order of first appearance; it is
     * built once from the same list that getItemViewType reads, so every class found there has an
     * entry.
     */
    private Map<Class<? extends ItemRenderer>, Integer> itemTypes;
    private SparseArray<ItemRenderer> typePrototypes;

    public ActionAdapter(List<ItemRenderer> items) {
        this.items = items;
        this.itemTypes = new HashMap<>();
        this.typePrototypes = new SparseArray<>();
        indexPrototypes();
    }

    // Assigns one view type per renderer class, keeping the first item of each class as its prototype
    private void indexPrototypes() {
        // Example: items [Option, Option, Spacer, Option] give the option class type 0 and the
        // spacer class type 1, with items 0 and 2 as the prototypes.
        int typePointer = 0;

        Class<? extends ItemRenderer> itemRendererClass;
        for (ItemRenderer item : items) {
            itemRendererClass = item.getClass();

            if (!itemTypes.containsKey(itemRendererClass)) {
                itemTypes.put(itemRendererClass, typePointer);
                typePrototypes.put(typePointer, item);
                typePointer++;
            }
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        Class<? extends ItemRenderer> itemRendererClass = items.get(position).getClass();
        return itemTypes.get(itemRendererClass);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createActionViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ActionViewHolder actionHolder = (ActionViewHolder) holder;
        bindViewHolder(actionHolder, position);
    }

    public void setListener(OnItemSelectListener listener) {
        this.listener = listener;
    }

    public void bindViewHolder(ActionViewHolder holder, int position) {
        items.get(position).bindViewHolder(holder);
    }

    /**
     * The view type's prototype creates the holder.
     */
    public ActionViewHolder createActionViewHolder(ViewGroup parent, int viewType) {
        // The holder is built by whichever item came first for its type, not by the item at the
        // bound position; bindViewHolder later pushes the real item's data in.
        ActionViewHolder holder = typePrototypes.get(viewType).createViewHolder(parent);
        // Set here because a renderer's createViewHolder receives only the parent, so the holder
        // can't reach the adapter any other way.
        holder.adapter = this;

        return holder;
    }

    /**
     * Only selectable items react. The loop clears the first selected item it finds and stops, so
     * at most one item stays selected as long as every change goes through here. Selecting the
     * already-selected item clears and re-sets it, refreshing its row twice and still calling the
     * listener.
     */
    public void selectItem(int position) {
        ItemRenderer itemToActivate = items.get(position);

        if (itemToActivate.isSelectable()) {
            for (int i = 0; i < items.size(); i++) {
                ItemRenderer selectedItem = items.get(i);
                if (selectedItem.isSelected()) {
                    selectedItem.setSelected(false);
                    notifyItemChanged(i);
                    break;
                }
            }
            itemToActivate.setSelected(true);
            notifyItemChanged(position);
            if (listener != null) {
                listener.onItemSelected(position);
            }
        }
    }
}
