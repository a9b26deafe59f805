/*
 * Lists brush thumbnails loaded from the draw/icon folder in the app's assets, one per file name
 * passed in. The selected row gets a highlighted background and every other row the plain one. A
 * tap, or a call to setSelectedPosition, moves the selection and redraws all rows, and a tap also
 * reports the position to the listener.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;

import pic.selfie.beauty.camera.selfie.R;

public class BrushAdapter extends RecyclerView.Adapter<BrushAdapter.BrushViewHolder> {

    private Context context;
    private ArrayList<String> imagePaths;
    /**
     * Starts at 0, so the first brush is highlighted before any tap.
     */
    private int selectedPosition = 0;

    private OnBrushSelectListener listener;

    public BrushAdapter(Context context, OnBrushSelectListener listener, ArrayList<String> imagePaths) {
        this.context = context;
        this.listener = listener;
        this.imagePaths = imagePaths;
    }

    public void setSelectedPosition(int selectedPosition){
        this.selectedPosition = selectedPosition;
        this.notifyDataSetChanged();
    }

    @Override
    public BrushViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BrushViewHolder(LayoutInflater.from(context).inflate(R.layout.item_brush, parent, false));
    }

    @Override
    public void onBindViewHolder(BrushViewHolder holder, final int position) {
        ImageLoader.with(context).load(Uri.parse("file:///android_asset/draw/icon/"+imagePaths.get(position))).into(holder.image);
        // Unlike the border list, position 0 is highlighted like any other row.
        if(selectedPosition == position){
            holder.image.setBackgroundResource(R.drawable.bg_item_brush_select);
        }else{
            holder.image.setBackgroundResource(R.drawable.bg_item_brush_un_select);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectedPosition = position;
                notifyDataSetChanged();
                listener.onBrushSelected(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return imagePaths.size();
    }

    public class BrushViewHolder extends RecyclerView.ViewHolder {

        ImageView image;

        public BrushViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.itemBrush);
        }
    }

    public interface OnBrushSelectListener {
        void onBrushSelected(int position);
    }
}
