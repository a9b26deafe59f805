/*
 * Shows one image per GalleryItem, loaded from the item's path. A tap passes the row's position
 * and that path to the listener. The adapter keeps no selection state.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;

import pic.selfie.beauty.camera.selfie.R;

public class GalleryAdapter extends RecyclerView.Adapter<GalleryAdapter.GalleryViewHolder> {

    private Context context;
    private ArrayList<GalleryItem> items;

    private OnGalleryClickListener listener;

    public GalleryAdapter(Context context, OnGalleryClickListener listener, ArrayList<GalleryItem> items) {
        this.context = context;
        this.listener = listener;
        this.items = items;
    }

    @Override
    public GalleryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GalleryViewHolder(LayoutInflater.from(context).inflate(R.layout.item_gallery_new, parent, false));
    }

    @Override
    public void onBindViewHolder(GalleryViewHolder holder, final int position) {
        // The path is read once at bind time, and the click handler reports that same captured
        // value.
        final String path = items.get(position).getPath();
        ImageLoader.with(context).load(path).into(holder.image);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onGalleryItemClick(position, path);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class GalleryViewHolder extends RecyclerView.ViewHolder {

        ImageView image;

        public GalleryViewHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.itemGallery);
        }
    }

    public interface OnGalleryClickListener {
        void onGalleryItemClick(int position, String path);
    }
}
