package batterysaver.ipower.com.myapplication.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import batterysaver.ipower.com.myapplication.ActionAdapter.ActionViewHolder;

public class SpacerRenderer extends ItemRenderer {
    private int height;

    /**
     * Height in dp; it is converted to pixels when the view is created.
     */
    public SpacerRenderer(int height) {
        this.height = height;
    }

    /**
     * Creates the specific {@link ActionViewHolder} for this type of item.
     * <p/>
     * The spacer view is created here in code and passed to the
     * constructor of the holder.
     *
     * @param parent The view group used by the holder in creation
     * @return the holder to use for {@link #bindViewHolder(ActionViewHolder)}
     */
    @Override
    public ActionViewHolder createViewHolder(ViewGroup parent) {
        return inflateView(parent);
    }

    /**
     * Binds this item's data to the views of the given holder.
     *
     * @param holder the holder that you must bind data to
     */
    @Override
    public void bindViewHolder(ActionViewHolder holder) {
        // Throws ClassCastException unless the holder came from this renderer's createViewHolder.
        bindItem((SpacerHolder) holder);
    }

    /**
     * A spacer has no data to bind.
     *
     * @see #bindViewHolder(ActionViewHolder)
     *
     * @param holder the holder that you must bind data to
     */
    public void bindItem(SpacerHolder holder) {
    }

    /**
     * @see #createViewHolder(ViewGroup)
     */
    public SpacerHolder inflateView(ViewGroup parent) {
        Context context = parent.getContext();
        // The spacer needs no layout resource, so a bare View is built in code.
        View view = new View(context);

        // convert the height from dp to pixels
        float pixels = height * context.getResources().getDisplayMetrics().density;
        // The cast truncates: 10 dp at density 2.625 is 26.25, so 26 px.
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) pixels));

        return new SpacerHolder(view);
    }

    /**
     * Spacers only add vertical space and can never be selected.
     */
    @Override
    public boolean isSelectable() {
        return false;
    }

    static class SpacerHolder extends ActionViewHolder {
        public SpacerHolder(View itemView) {
            super(itemView);
        }
    }
}
