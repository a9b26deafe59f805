// Stand-in for the Android support library's RecyclerView: it creates and binds a holder for every
// position of its adapter and lays the item views out in rows or columns as its layout manager
// says, without recycling.
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Creates and binds a holder for every adapter position at once and lays every item view out, with
 * no recycling and no skipping of off-screen items; unlike the library, which has no layout
 * manager until one is set and lays nothing out without one, this stub starts with a vertical
 * linear one.
 */
public class RecyclerView extends ViewGroup {
    private Adapter adapter;
    private LayoutManager layoutManager = new LinearLayoutManager(null);
    private final List<ViewHolder> holders = new ArrayList<>();
    private int pendingScroll = -1;

    public RecyclerView(Context context) {
        super(context);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLayoutManager(LayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        requestLayout();
    }

    public void setAdapter(Adapter adapter) {
        if (this.adapter != null) {
            this.adapter.attached = null;
        }
        this.adapter = adapter;
        // Passing null throws here, while the library accepts null to remove the adapter.
        adapter.attached = this;
        rebuild();
    }

    public Adapter getAdapter() {
        return adapter;
    }

    public void scrollToPosition(int position) {
        pendingScroll = position;
        requestLayout();
    }

    @SuppressWarnings("unchecked")
    void rebuild() {
        removeAllViews();
        holders.clear();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            ViewHolder holder = adapter.onCreateViewHolder(this, adapter.getItemViewType(i));
            holders.add(holder);
            addView(holder.itemView);
            adapter.onBindViewHolder(holder, i);
        }
    }

    @SuppressWarnings("unchecked")
    void rebind(int position) {
        if (position >= 0 && position < holders.size()) {
            adapter.onBindViewHolder(holders.get(position), position);
        }
    }

    void changed() {
        if (holders.size() != adapter.getItemCount()) {
            rebuild();
            return;
        }
        for (int i = 0; i < holders.size(); i++) {
            rebind(i);
        }
    }

    private boolean horizontal() {
        return layoutManager.orientation == LinearLayoutManager.HORIZONTAL;
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int spans = layoutManager.spans;
        int width = MeasureSpec.getSize(widthSpec);
        int height = MeasureSpec.getSize(heightSpec);
        int cross = horizontal() ? height : width;
        int cell = spans > 1 ? cross / spans : 0;
        int along = 0;
        int line = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            LayoutParams lp = child.getLayoutParams();
            int crossSpec = cell > 0 ? MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY)
                    : getChildMeasureSpec(MeasureSpec.makeMeasureSpec(cross, MeasureSpec.AT_MOST), 0,
                    horizontal() ? lp.height : lp.width);
            int alongSpec = getChildMeasureSpec(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), 0,
                    horizontal() ? lp.width : lp.height);
            if (horizontal()) {
                child.measure(alongSpec, crossSpec);
                line = Math.max(line, child.getMeasuredWidth());
            } else {
                child.measure(crossSpec, alongSpec);
                line = Math.max(line, child.getMeasuredHeight());
            }
            if (spans <= 1 || i % spans == spans - 1 || i == getChildCount() - 1) {
                along += line;
                line = 0;
            }
        }
        if (horizontal()) {
            setMeasuredDimension(resolveSize(along, widthSpec), resolveSize(height, heightSpec));
        } else {
            setMeasuredDimension(resolveSize(width, widthSpec), resolveSize(along, heightSpec));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int spans = Math.max(1, layoutManager.spans);
        int along = 0;
        int line = 0;
        int crossPos = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            if (horizontal()) {
                child.layout(along, crossPos, along + w, crossPos + h);
                crossPos += h;
                line = Math.max(line, w);
            } else {
                child.layout(crossPos, along, crossPos + w, along + h);
                crossPos += w;
                line = Math.max(line, h);
            }
            if (i % spans == spans - 1) {
                along += line;
                line = 0;
                crossPos = 0;
            }
        }
        if (pendingScroll >= 0 && pendingScroll < getChildCount()) {
            View target = getChildAt(pendingScroll);
            scrollTo(horizontal() ? target.getLeft() : 0, horizontal() ? 0 : target.getTop());
            pendingScroll = -1;
        }
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    public abstract static class Adapter<VH extends ViewHolder> {
        RecyclerView attached;

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        public int getItemViewType(int position) {
            return 0;
        }

        public final void notifyDataSetChanged() {
            if (attached != null) {
                // Rebuilds or rebinds synchronously, where the library waits for its next layout
                // pass.
                attached.changed();
            }
        }

        public final void notifyItemChanged(int position) {
            if (attached != null) {
                // Rebinds at once, where the library defers the rebind to its next layout pass.
                attached.rebind(position);
            }
        }
    }

    public abstract static class ViewHolder {
        public final View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }

    public abstract static class LayoutManager {
        int orientation = LinearLayoutManager.VERTICAL;
        int spans = 1;
    }
}
