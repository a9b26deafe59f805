/*
 * Shows photos from a list of paths as tappable thumbnails and keeps one tapped position marked.
 * onCreateViewHolder inflates each cell, and PhotoViewHolder finds its views. bindItem loads the
 * image and shows the mark only for selectedPosition. It also installs a tap handler that updates
 * the selection, calls the listener and rebinds every cell.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

import pic.selfie.beauty.camera.selfie.R;

public class PhotoAdapter extends RecyclerView.Adapter {

    Context context;
    LayoutInflater inflater;
    View inflatedView;
    List<String> paths;
    PhotoClickListener clickListener;
    /**
     * -1 matches no position, so no cell is marked until the first tap.
     */
    int selectedPosition = -1;

    public PhotoAdapter(Context context, List<String> paths, PhotoClickListener clickListener) {
        this.context = context;
        this.paths = paths;
        this.clickListener = clickListener;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PhotoViewHolder photoViewHolder = (PhotoViewHolder) holder;
        bindItem(photoViewHolder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return buildViewHolder(parent, viewType);
    }

    public PhotoViewHolder buildViewHolder(ViewGroup parent, int viewType) {
        inflatedView = inflater.inflate(R.layout.photo_item_custome, parent, false);
        PhotoViewHolder viewHolder = new PhotoViewHolder(inflatedView);
        return viewHolder;
    }

    public void bindItem(final PhotoViewHolder holder, final int position) {
        ImageLoader.with(context).load(paths.get(position)).into(holder.thumbView);
        // Both branches set visibility because recycled holders may still show the mark from
        // another position.
        if(selectedPosition == position) {
            holder.selectedMark.setVisibility(View.VISIBLE);
        } else {
            holder.selectedMark.setVisibility(View.GONE);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(clickListener != null) {
                    // The selection changes only when a listener is set; without one, taps still
                    // refresh every cell but no mark moves.
                    selectedPosition = position;
                    clickListener.onItemClick(v, position);
                }
                // A full refresh clears the mark from the previous cell wherever it is, at the
                // cost of rebinding every visible cell.
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        // paths must be non-null because its size is read directly.
        return paths.size();
    }


    public class PhotoViewHolder extends RecyclerView.ViewHolder {
        ImageView selectedMark;
        ImageView thumbView;
        CardView card;

        public PhotoViewHolder(View itemView) {
            super(itemView);
            thumbView = (ImageView) itemView.findViewById(R.id.img_custome);
            selectedMark = (ImageView) itemView.findViewById(R.id.img_click);
            card = (CardView) itemView.findViewById(R.id.card_view);
        }
    }

    public interface PhotoClickListener {
        /**
         * position is the one captured when the cell was last bound.
         */
        void onItemClick(View v, int position);
    }
}
