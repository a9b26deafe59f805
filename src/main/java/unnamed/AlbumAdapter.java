/*
 * Shows albums in a RecyclerView, one row per AlbumItem with its name, a count in parentheses and
 * a cover thumbnail, and passes row taps to a listener by position. onCreateViewHolder inflates a
 * row, and AlbumViewHolder looks up its child views once. onBindViewHolder then fills those views
 * from the album at the given position. The constructor stores the caller's list itself, so the
 * adapter must be notified after that list changes.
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

import java.util.List;

import pic.selfie.beauty.camera.selfie.App;
import pic.selfie.beauty.camera.selfie.R;

public class AlbumAdapter extends RecyclerView.Adapter {

    Context context;
    LayoutInflater inflater;
    /**
     * Holds only the most recently inflated row; each buildViewHolder call overwrites it.
     */
    View inflatedView;
    List<AlbumItem> albums;
    AlbumClickListener clickListener;

    public AlbumAdapter(Context context, List<AlbumItem> albums, AlbumClickListener clickListener) {
        this.context = context;
        this.albums = albums;
        this.clickListener = clickListener;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever returns AlbumViewHolder instances.
        AlbumViewHolder albumHolder = (AlbumViewHolder) holder;
        bindItem(albumHolder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return buildViewHolder(parent, viewType);
    }

    public AlbumViewHolder buildViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; parent only supplies
        // layout params.
        inflatedView = inflater.inflate(R.layout.list_gallery, parent, false);
        AlbumViewHolder viewHolder = new AlbumViewHolder(inflatedView);
        return viewHolder;
    }

    public void bindItem(final AlbumViewHolder holder, final int position) {
        holder.nameView.setText(albums.get(position).name);
        // A count of 12 is shown as "(12)".
        holder.countView.setText("(" + albums.get(position).count + ")");
        // The font is read from the application's assets through the app context on every bind.
        Typeface tBlack = Typeface.createFromAsset(App.getAppContext().getAssets(), "fonts/Aovel Cool Bold.ttf");
        holder.countView.setTypeface(tBlack);
        if (("file://" + albums.get(position).coverPath) != null) {
            ImageLoader.with(context).load("file://" + albums.get(position).coverPath)
                    .thumbnail(0.5f)
                    .into(holder.thumbView);
        }

        // The handler captures the position given at bind time, so if rows move without a rebind,
        // a tap reports the stored position.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, taps do nothing.
                if(clickListener != null) {
                    clickListener.onItemClick(v, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // albums must be non-null because its size is read directly.
        return albums.size();
    }


    public class AlbumViewHolder extends RecyclerView.ViewHolder {
        ImageView thumbView;
        ImageView arrowView;
        TextView nameView;
        TextView countView;

        public AlbumViewHolder(View itemView) {
            super(itemView);
            thumbView = (ImageView) itemView.findViewById(R.id.bucketimages);
            arrowView = (ImageView) itemView.findViewById(R.id.list_gallery_album_ib_right_arrow);
            nameView = (TextView) itemView.findViewById(R.id.imgname);
            countView = (TextView) itemView.findViewById(R.id.imgcount);
        }
    }

    public interface AlbumClickListener {
        /**
         * position is the adapter position captured when the row was last bound.
         */
        void onItemClick(View view, int position);
    }

}
