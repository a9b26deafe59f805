/*
 * Shows one thumbnail per entry in FilterCatalog.TYPES, each made by running the sample bitmap
 * through that filter. A single FilterRenderer is shared by all rows and is reset with the row's
 * image and filter on every bind before its output is read. Position 0 shows a fixed drawable
 * instead of a rendered preview. The selected row shows a check mark and a focused name label in
 * place of the normal one, and a tap reports both the index and the filter type.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import pic.selfie.beauty.camera.selfie.R;
import pic.selfie.beauty.camera.selfie.omoshiroilib.ui.QuicksandTextView;

public class FilterAdapter extends RecyclerView.Adapter<FilterAdapter.FilterViewHolder> {

    private Context context;
    private Bitmap sampleBitmap;
    /**
     * One renderer serves every row, so binds must stay on one thread and must not overlap.
     */
    private FilterRenderer filterRenderer;
    private int selectedPosition = 0;

    private FilterAdapter.OnFilterSelectListener listener;

    public FilterAdapter(@NonNull Context context, Bitmap sampleBitmap, FilterAdapter.OnFilterSelectListener listener) {
        this.context = context;
        this.sampleBitmap = sampleBitmap;
        this.listener = listener;
        // Built once here and reused for every thumbnail.
        filterRenderer = new FilterRenderer(context);
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        this.notifyDataSetChanged();
    }

    @Override
    public FilterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FilterViewHolder(LayoutInflater.from(context).inflate(R.layout.item_filter_edit_new, parent, false));
    }

    @Override
    public void onBindViewHolder(FilterViewHolder holder, final int position) {
        holder.name.setText(FilterCatalog.getName(FilterCatalog.TYPES[position]));
        // Clearing and then setting the image keeps one row's filter from running on top of the
        // previous row's result.
        filterRenderer.clearImage();
        filterRenderer.setImage(sampleBitmap);
        filterRenderer.setFilter(FilterFactory.createFilter(FilterCatalog.TYPES[position], context));
        holder.thumb.setImageBitmap(filterRenderer.getFilteredBitmap());
        holder.selectedMark.setVisibility(View.GONE);
        // The rendered preview is still produced for this row and then replaced by the fixed
        // drawable.
        if (position == 0) {    // none filter
            holder.thumb.setImageResource(R.drawable.none);
        }
        if (selectedPosition == position) {
            holder.selectedMark.setVisibility(View.VISIBLE);
            // The selected row hides the plain name and shows the same text in the focused label.
            holder.name.setVisibility(View.GONE);
            holder.focusName.setVisibility(View.VISIBLE);
            holder.focusName.setText(FilterCatalog.getName(FilterCatalog.TYPES[position]));
        } else {
            // Every view is reset here, because a recycled holder may still show the selected
            // state from an earlier row.
            holder.name.setVisibility(View.VISIBLE);
            holder.focusName.setVisibility(View.GONE);
            holder.selectedMark.setVisibility(View.GONE);
            holder.name.setTextColor(Color.WHITE);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectedPosition = position;
                notifyDataSetChanged();
                // TYPES is read again at tap time with the position captured at bind, and the
                // redraw above refreshes that captured position for every row.
                listener.onFilterSelected(position, FilterCatalog.TYPES[position]);
            }
        });
    }

    @Override
    public int getItemCount() {
        return FilterCatalog.TYPES.length;
    }

    public class FilterViewHolder extends RecyclerView.ViewHolder {

        ImageView thumb;
        ImageView selectedMark;
        TextView name;
        QuicksandTextView focusName;

        public FilterViewHolder(View itemView) {
            super(itemView);
            thumb = (ImageView) itemView.findViewById(R.id.imgThumb);
            selectedMark = (ImageView) itemView.findViewById(R.id.imgSeltected);
            name = (TextView) itemView.findViewById(R.id.tvFilterName);
            focusName =  (QuicksandTextView) itemView.findViewById(R.id.tvFilterName_focus);
        }
    }

    public interface OnFilterSelectListener {
        void onFilterSelected(int index, EffectType type);
    }
}
