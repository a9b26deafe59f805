/*
 * Builds the editor's bottom bar of six tools, each with an icon and a bold title drawn in a font
 * loaded from the app's assets. Every tab is sized to one sixth of the screen width, so all six
 * fill the bar exactly. There is no selection state, and a tap just passes the position to the
 * listener.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import pic.selfie.beauty.camera.selfie.R;

public class TabAdapter extends RecyclerView.Adapter<TabAdapter.TabViewHolder> {

    private Context context;
    /**
     * Icons and titles are matched by index, and the count comes from the icon array, so both
     * arrays must stay the same length.
     */
    private int[] iconResIds = {R.drawable.white, R.drawable.smooth, R.drawable.filter, R.drawable.brush, R.drawable.frame, R.drawable.adjust};
    private String[] titles = {"White", "Smooth","Filter", "Brush", "Frame", "Adjust"};

    private OnTabSelectListener listener;

    public TabAdapter(Context context, OnTabSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public TabViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TabViewHolder(LayoutInflater.from(context).inflate(R.layout.item_tab_edit, parent, false));
    }

    @Override
    public void onBindViewHolder(TabViewHolder holder, final int position) {
        // The screen width is split into six equal tabs, so a 1080-pixel screen gives each tab 180
        // pixels.
        holder.layoutParams.width = context.getResources().getDisplayMetrics().widthPixels/6;
        // Changing the width in place does not trigger a layout pass, so one is requested here.
        holder.itemView.requestLayout();
        holder.icon.setImageResource(iconResIds[position]);
        holder.title.setText(titles[position]);
        // The font is loaded from assets on every bind, and the file name must match the asset
        // exactly, spaces included.
        Typeface font1 = Typeface.createFromAsset(context.getAssets(), "fonts/Aovel Cool Bold.ttf");
        holder.title.setTypeface(font1,Typeface.BOLD);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onTabSelected(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return iconResIds.length;
    }

    public class TabViewHolder extends RecyclerView.ViewHolder {

        ImageView icon;
        TextView title;
        ViewGroup.LayoutParams layoutParams;
        public TabViewHolder(View itemView) {
            super(itemView);
            icon = (ImageView) itemView.findViewById(R.id.imgIconEdit);
            title = (TextView) itemView.findViewById(R.id.tvTitleEdit);
            // Inflating with the parent and attachToRoot false gives the item layout params from
            // the parent, which the bind step then resizes.
            layoutParams =itemView.getLayoutParams();
        }
    }

    public interface OnTabSelectListener {
        void onTabSelected(int position);
    }
}
