/*
 * Shows sticker thumbnails and tracks two separate markers. selectedId marks the chosen sticker by
 * its id, so the mark follows the sticker when setStickers swaps in a new list. selectedIndex
 * shows a progress bar on the row at that position. Downloaded stickers load their thumbnail from
 * their local folder, and the rest load from their thumbnail link with a download badge. Taps go
 * to the listener, and any IOException or JSONException it throws is printed and dropped.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import java.io.IOException;

import org.json.JSONException;

import pic.selfie.beauty.camera.selfie.R;
import pic.selfie.beauty.camera.selfie.omoshiroilib.ui.view.SquareImageView;

public class StickerAdapter extends RecyclerView.Adapter<StickerAdapter.StickerViewHolder> {

    private Context context;
    private ItemList<StickerData> stickers;
    /**
     * -1 matches no position, so no row shows the progress bar until setSelectedIndex is called.
     */
    private int selectedIndex = -1;
    private long selectedId = 0;

    private OnStickerClickListener listener;

    public StickerAdapter(Context context, ItemList<StickerData> stickers, OnStickerClickListener listener) {
        this.context = context;
        this.stickers = stickers;
        this.listener = listener;
    }

    /**
     * Replaces the whole list. The selection by id remains, while the progress index still points
     * at a position in the new list.
     */
    public void setStickers(ItemList<StickerData> stickers) {
        this.stickers = stickers;
        this.notifyDataSetChanged();
    }

    public void setSelectedId(long id) {
        selectedId = id;
        this.notifyDataSetChanged();
    }

    public void setSelectedIndex(int index) {
        selectedIndex = index;
        this.notifyDataSetChanged();
    }

    @Override
    public StickerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new StickerViewHolder(LayoutInflater.from(context).inflate(R.layout.item_face_sticker_new, parent, false));
    }

    @Override
    public void onBindViewHolder(StickerViewHolder holder, final int position) {
        final StickerData sticker = stickers.get(position);
        // Downloaded stickers read the thumbnail from the thumb subfolder of their folder, and the
        // badge is hidden. Both branches show ic_image while the picture loads.
        if (sticker.checkDownloaded()) {
            holder.downloadIcon.setVisibility(View.GONE);
            Log.e("ooooo", "onBindViewHolder: " + sticker.getFolderPathValue()+"/image.png");
            ImageLoader.with(context).load(sticker.getFolderPathValue()+"/thumb/image.png")
                    .apply(new ImageRequestOptions()
                            .placeholder(R.drawable.ic_image)
                            .build()).into(holder.stickerImage);
        } else {
            holder.downloadIcon.setVisibility(View.VISIBLE);
            ImageLoader.with(context).load(sticker.getThumbLinkValue()).apply(new ImageRequestOptions().placeholder(R.drawable.ic_image)).into(holder.stickerImage);
        }
        // selected
        if (sticker.getIdValue() == selectedId) {
            holder.selectedMark.setVisibility(View.VISIBLE);
        } else {
            holder.selectedMark.setVisibility(View.GONE);
        }

        if (selectedIndex == position) {
            holder.progress.setVisibility(View.VISIBLE);
        } else {
            holder.progress.setVisibility(View.GONE);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // OnClickListener cannot throw checked exceptions, so the listener's IOException
                // and JSONException have to be caught here.
                try {
                    listener.onStickerClick(sticker, position);
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Scans from the start and returns the index of the first sticker with the selected id, or -1
     * if none matches. For ids [5, 9, 9] with 9 selected, it returns 1.
     */
    public int findSelectedPosition() {
        for (int i = 0; i < stickers.size(); i++) {
            if (stickers.get(i).getIdValue() == selectedId) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getItemCount() {
        return stickers.size();
    }

    public class StickerViewHolder extends RecyclerView.ViewHolder {

        SquareImageView stickerImage;
        SquareImageView selectedMark;
        ImageView downloadIcon;
        ProgressBar progress;

        public StickerViewHolder(View itemView) {
            super(itemView);
            stickerImage = (SquareImageView) itemView.findViewById(R.id.itemFaceSticker);
            selectedMark = (SquareImageView) itemView.findViewById(R.id.imgSeltected);
            downloadIcon = (ImageView) itemView.findViewById(R.id.imgDownload);
            progress = itemView.findViewById(R.id.progressBar);
        }
    }

    public interface OnStickerClickListener {
        void onStickerClick(StickerData sticker, int position) throws IOException, JSONException;
    }
}
