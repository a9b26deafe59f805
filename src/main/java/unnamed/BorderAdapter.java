/*
 * Lists border thumbnails whose file names come from the caller, loading each one from the
 * border/icon folder in the app's assets. A tap stores the position, redraws all rows and reports
 * the position to the listener. The chosen row gets 15-pixel padding, so its picture shrinks
 * inside its frame, except at position 0, which is never padded. Callers can also move the
 * highlight with setSelectedPosition.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;

import pic.selfie.beauty.camera.selfie.R;

public class BorderAdapter extends RecyclerView.Adapter<BorderAdapter.BorderViewHolder> {

    private Context context;
    private ArrayList<String> imagePaths;
    private int selectedPosition = 0;

    private OnBorderSelectListener listener;

    public BorderAdapter(Context context, OnBorderSelectListener listener, ArrayList<String> imagePaths) {
        this.context = context;
        this.listener = listener;
        this.imagePaths = imagePaths;
    }

    /**
     * Lets the host sync the highlight with a border chosen elsewhere. It redraws every row, so
     * the previous pick loses its padding.
     */
    public void setSelectedPosition(int selectedPosition){
        this.selectedPosition = selectedPosition;
        this.notifyDataSetChanged();
    }

    @NonNull
    @Override
    public BorderViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BorderViewHolder(LayoutInflater.from(context).inflate(R.layout.item_border, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final BorderViewHolder holder, final int position) {
        ImageLoader.with(context).load(Uri.parse("file:///android_asset/border/icon/"+imagePaths.get(position))).into(holder.image);
        // Padding is skipped at position 0 even when that row is selected. With the default of 0,
        // no row is inset until another border is picked.
        if(selectedPosition == position&&selectedPosition!=0){
            holder.image.setPadding(15,15,15,15);
        }else {
            holder.image.setPadding(0,0,0,0);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectedPosition = position;
                notifyDataSetChanged();
                listener.onBorderSelected(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return imagePaths.size();
    }

    public class BorderViewHolder extends RecyclerView.ViewHolder {

        ImageView image;

        public BorderViewHolder(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.itemBorder);
        }
    }

    public interface OnBorderSelectListener {
        void onBorderSelected(int position);
    }
}
