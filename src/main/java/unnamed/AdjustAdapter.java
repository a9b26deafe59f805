/*
 * Shows a fixed row of seven adjustment tools, each with a label and an icon that swaps to a
 * highlighted version for the one selected entry. Three parallel arrays are read by the same
 * adapter position, and the row count comes from the icon array. A tap stores the new selection,
 * redraws every row so the old highlight clears, and then reports the index to the listener passed
 * in at construction.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import pic.selfie.beauty.camera.selfie.R;

public class AdjustAdapter extends RecyclerView.Adapter<AdjustAdapter.AdjustViewHolder> {

    private Context context;
    /**
     * Normal icons, labels and selected icons are matched by index, so all three arrays must keep
     * the same length and order. Position 3, for example, binds "Saturation" with either
     * ic_saturation or ic_saturation_select.
     */
    private int[] iconResIds = {R.drawable.ic_brightness ,R.drawable.ic_contrast,R.drawable.ic_exposure,R.drawable.ic_saturation,R.drawable.ic_sharpen,R.drawable.ic_temperature,R.drawable.ic_highlight};
    private String[] labels = {"Brightness", "Contrast","Exposure","Saturation","Sharpen","Temp.","Highlight"};
    private  int [] selectedIconResIds ={R.drawable.ic_brightness_select,R.drawable.ic_contrast_select,R.drawable.ic_exposure_select,R.drawable.ic_saturation_select,R.drawable.ic_sharpen_select,R.drawable.ic_temperature_select,R.drawable.ic_highlight_select};
    /**
     * Starts at 0, so the first tool shows its selected icon before any tap.
     */
    private int selectedPosition = 0;


    private OnAdjustSelectListener listener;

    public AdjustAdapter(Context context, OnAdjustSelectListener listener) {
        this.context = context;
        // The listener is called with no null check on every tap, so a non-null one is required.
        this.listener = listener;
    }

    @Override
    public AdjustViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AdjustViewHolder(LayoutInflater.from(context).inflate(R.layout.item_adjust, parent, false));
    }

    @Override
    public void onBindViewHolder(AdjustViewHolder holder, final int position) {
        holder.label.setText(labels[position]);
        // Both branches set the image, because a recycled holder may still carry the other icon
        // from an earlier binding.
        if(selectedPosition == position){
            holder.icon.setImageResource(selectedIconResIds[position]);
        }else{
            holder.icon.setImageResource(iconResIds[position]);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectedPosition = position;
                // This rebinds every row, not only the two that changed, which is how the
                // previously selected row returns to its plain icon.
                notifyDataSetChanged();
                listener.onItemSelected(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return iconResIds.length;
    }

    public class AdjustViewHolder extends RecyclerView.ViewHolder {
        ImageView icon;
        TextView label;

        public AdjustViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.itemAdjust);
            label = itemView.findViewById(R.id.txt1);
        }
    }

    public interface OnAdjustSelectListener {
        void onItemSelected(int position);
    }
}
