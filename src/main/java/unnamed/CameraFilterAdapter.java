/*
 * Shows camera filters as items with a thumbnail and a name, keeps one selected position, and
 * tells a listener when the user picks a different filter. A tap updates selectedPosition and
 * rebinds only the old and new items, so the selected mark and the focus name move without a full
 * refresh. The listener is optional and is set after construction through
 * setOnFilterChangeListener. A null filter list is shown as empty.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.martin.ads.omoshiroilib.filter.helper.FilterResourceHelper;
import com.martin.ads.omoshiroilib.filter.helper.FilterType;

import java.util.List;

import pic.selfie.beauty.camera.selfie.R;

public class CameraFilterAdapter extends RecyclerView.Adapter {

    private List<FilterType> filterTypes;
    private FilterChangeListener listener;
    private Context context;
    private int initialPosition = 0;
    /**
     * Starts at 0, so the first filter shows as selected before any tap.
     */
    private int selectedPosition = 0;


    public CameraFilterAdapter(Context context, List<FilterType> filterTypes) {
        this.filterTypes = filterTypes;
        this.context = context;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 1) {
            return -1;
        }
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because buildViewHolder creates every holder as a FilterViewHolder.
        bindItem((FilterViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return buildViewHolder(parent, viewType);
    }

    public FilterViewHolder buildViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.filter_item_layout, parent, false);
        FilterViewHolder holder = new FilterViewHolder(v);
        // Child views are looked up once here and reused on each rebind of this holder.
        holder.thumbView = (ImageView) v.findViewById(R.id.imgThumb);
        holder.selectedMark = (ImageView) v.findViewById(R.id.imgSeltected);
        holder.nameView = (TextView) v.findViewById(R.id.tvFilterName);
        holder.focusNameView = (TextView) v.findViewById(R.id.tvFilterName_focus);
        holder.layoutParams = v.getLayoutParams();
        return holder;
    }

    public void bindItem(final FilterViewHolder holder, final int position) {
        FilterType filterType = filterTypes.get(position);
        // Both the thumbnail and the name come from FilterResourceHelper for the filter at this
        // position.
        holder.thumbView.setImageBitmap(FilterResourceHelper.getFilterThumbFromFile(context, filterType));
        holder.nameView.setText(FilterResourceHelper.getSimpleName(filterType));

        // Both branches set the visibility of all three views because holders are recycled, and a
        // holder that showed the selected state must be reset when it is bound to another
        // position.
        if (position == selectedPosition) {
            holder.selectedMark.setVisibility(View.VISIBLE);
            holder.nameView.setVisibility(View.GONE);
            holder.focusNameView.setVisibility(View.VISIBLE);
            holder.focusNameView.setText(FilterResourceHelper.getSimpleName(filterType));
        } else {
            holder.focusNameView.setVisibility(View.GONE);
            holder.selectedMark.setVisibility(View.GONE);
            holder.nameView.setVisibility(View.VISIBLE);
            // The text colour is set only here, since the selected branch hides nameView.
            holder.nameView.setTextColor(context.getResources().getColor(R.color.white));
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the filter that is already selected does nothing and sends no callback.
                if (selectedPosition != position) {
                    int prePosition = selectedPosition;
                    selectedPosition = position;

                    // Moving from 2 to 5 rebinds item 2 without the mark and item 5 with it.
                    notifyItemChanged(prePosition);
                    notifyItemChanged(position);
                    if (listener != null) {
                        listener.onFilterChanged(filterTypes.get(position), FilterResourceHelper.getSimpleName(filterTypes.get(position)), position);
                    }

                }
            }
        });
    }


    @Override
    public int getItemCount() {
        // A null list counts as 0 items, so bindItem is never reached with it.
        return filterTypes == null ? 0 : filterTypes.size();
    }

    public void setOnFilterChangeListener(FilterChangeListener listener) {
        this.listener = listener;
    }

    class FilterViewHolder extends RecyclerView.ViewHolder {

        ImageView thumbView;
        ImageView selectedMark;
        TextView nameView;
        ViewGroup.LayoutParams layoutParams;
        TextView focusNameView;

        public FilterViewHolder(View itemView) {
            super(itemView);
        }
    }

    public interface FilterChangeListener {
        /**
         * Called only when the selection changes, and never for the initially selected position.
         */
        void onFilterChanged(FilterType type, String filterName, int pos);
    }


}
