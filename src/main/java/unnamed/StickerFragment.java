/*
 * Shows one category of sticker packs in a five-column grid, loaded from DatabaseManager by the
 * type given to the constructor. Tapping a downloaded pack broadcasts "broadcast_downloaded" with
 * its id and informs the StickerSelectListener. Tapping a pack that is not downloaded starts a
 * ZipDownloadTask, which records the download and sends the same broadcast on success.
 * DownloadReceiver, registered from onResume to onPause, reloads the list on each broadcast, marks
 * the id and scrolls to it, so every resumed StickerFragment refreshes. The downloading flag
 * limits each fragment to one download at a time.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import java.io.IOException;
import java.util.Calendar;

import org.json.JSONException;

import pic.selfie.beauty.camera.selfie.R;

/**
 * Built through a constructor with arguments, so type, listener and bottom live only in fields and
 * are not restored if the system recreates the fragment; the pager then replaces it.
 */
@SuppressLint("ValidFragment")
public class StickerFragment extends Fragment {

    private StickerAdapter adapter;
    private RecyclerView recyclerView;
    private ItemList<StickerData> stickers;
    private DownloadReceiver receiver;
    private IntentFilter filter;
    private boolean downloading;
    private TextView tvnomess;
    /**
     * Chooses the query in getSticker: 1, 2 and 3 each have their own list, and any other value
     * uses getOtherStickers.
     */
    private int type;
    private StickerAdapter.OnStickerClickListener stickerClick = new StickerClickListener();
    private StickerSelectListener listener;
    /**
     * Bottom padding for the grid, in pixels.
     */
    private int bottom;

    /**
     * For the system, which recreates a shown page through this constructor; the pager puts a page
     * built with its arguments in its place.
     */
    public StickerFragment() {
    }

    public StickerFragment(int type, StickerSelectListener listener, int bottom) {
        this.type = type;
        this.listener = listener;
        this.bottom = bottom;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.layout_face_sticker_new, container, false);
        receiver = new DownloadReceiver();
        filter = new IntentFilter("broadcast_downloaded");
        // Must run before getSticker, which calls DatabaseManager.getInstance.
        DatabaseManager.init(getContext());
        stickers = getSticker();
        tvnomess = (TextView)v.findViewById(R.id.tvMess);
        recyclerView = (RecyclerView)v.findViewById(R.id.rcvFaceSticker);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 5));
        adapter = new StickerAdapter(getContext(), stickers, stickerClick);
        recyclerView.setAdapter(adapter);
        // Only the bottom is set; the other sides become 0 and replace any padding from the
        // layout.
        recyclerView.setPadding(0,0,0,bottom);
        // The empty-list message is set here and again by the receiver after each reload.
        if(stickers.size() == 0) {
            tvnomess.setVisibility(View.VISIBLE);
        }else {
            tvnomess.setVisibility(View.GONE);
        }
        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registered on every resume and unregistered on every pause, so it is registered once.
        getActivity().registerReceiver(receiver, filter);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Must stay paired with onResume, since unregistering a receiver that is not registered
        // throws IllegalArgumentException.
        getActivity().unregisterReceiver(receiver);
    }

    private ItemList<StickerData> getSticker() {
        switch (type) {
            case 1:
                return DatabaseManager.getInstance().getTypeOneStickers();
            case 2:
            	return DatabaseManager.getInstance().getTypeTwoStickers();
            case 3:
            	return DatabaseManager.getInstance().getTypeThreeStickers();
            default:
                return DatabaseManager.getInstance().getOtherStickers();
        }
    }

    private void startDownload(final StickerData data, int position) {
        if(NetworkChangeReceiver.isConnected()) {
            // Set before the task starts, so further taps on packs that are not downloaded are
            // ignored until this one ends.
            downloading = true;
            // Marks the position being downloaded; both outcomes reset it to -1.
            adapter.setSelectedIndex(position);
            new ZipDownloadTask(getActivity(), data.getDownloadLinkValue(), data.getTypeValue(), new ZipDownloadTask.DownloadListener() {
                @Override
                public void onDownloadComplete(String path) throws IOException, JSONException {
                    downloading = false;
                    adapter.setSelectedIndex(-1);
                    // Stores the folder path, the downloaded flag and the current time in
                    // milliseconds for this pack's id.
                    DatabaseManager.getInstance().updateDownloadState(data.getIdValue(), path, true, Calendar.getInstance().getTimeInMillis());
                    // Rebinds all rows so the cleared download mark is drawn.
                    adapter.notifyDataSetChanged();
                    // The screen may have been left while the download ran; the state is stored.
                    if (getActivity() == null) {
                        return;
                    }
                    Intent intent = new Intent("broadcast_downloaded");
                    intent.putExtra("id_data_selected", data.getIdValue());
                    getActivity().sendBroadcast(intent);
                    // listener is set only by the three-argument constructor.
                    listener.onStickerSelected(data);
                    Log.e("stickersize","Downloading");
                }

                @Override
                public void onDownloadFailed() {
                    downloading = false;
                    adapter.setSelectedIndex(-1);
                    // The fragment may no longer be attached when the task fails, so the toast
                    // needs an activity check.
                    if (getActivity() != null) {
                        Toast.makeText(getActivity(), "Error", Toast.LENGTH_SHORT).show();
                    }
                }
            }).execute();
        } else {
            Toast.makeText(getContext(), R.string.no_internet, Toast.LENGTH_SHORT).show();
        }
    }

    class DownloadReceiver extends BroadcastReceiver {

        private DownloadReceiver() {}

        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing extra reads as 0.
            long id = intent.getLongExtra("id_data_selected", 0);
            // Reloads from the database instead of editing the list, so a download recorded by any
            // page appears here.
            stickers = getSticker();
            adapter.setStickers(stickers);
            adapter.setSelectedId(id);
            // Gives -1 when the id is not in this page's list, for example a pack of another type,
            // and then no scroll happens.
            int selected = adapter.findSelectedPosition();
            if(selected != -1) {
                recyclerView.scrollToPosition(selected);
            }
            tvnomess.setVisibility(stickers.size() == 0 ? View.VISIBLE : View.GONE);
        }
    }

    class StickerClickListener implements StickerAdapter.OnStickerClickListener {

        @Override
        public void onStickerClick(StickerData item, int position) throws IOException, JSONException {
            // A downloaded pack is broadcast first, so every resumed page marks the same id, and
            // then the listener receives the item.
            if(item.checkDownloaded()) {
                Intent intent = new Intent("broadcast_downloaded");
                intent.putExtra("id_data_selected", item.getIdValue());
                getActivity().sendBroadcast(intent);
                listener.onStickerSelected(item);
            } else if(!downloading) {
                startDownload(item, position);
            }
        }
    }

    public interface StickerSelectListener {
        /**
         * Exceptions thrown here pass up through onStickerClick and onDownloadComplete to their
         * callers.
         */
        void onStickerSelected(StickerData item) throws IOException, JSONException;
    }
}
