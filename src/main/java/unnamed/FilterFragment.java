/*
 * Shows a filter picker inside the image editor: a horizontal RecyclerView of FilterAdapter items
 * plus cancel and VIP buttons. onAttach captures the hosting EditImageActivityNew. Its thumbBitmap
 * feeds the adapter, and its setEffect receives each picked filter. The button taps go to the
 * FilterActionListener passed to the two-argument constructor. The selected position given there
 * is marked and scrolled into view when the view is built.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import pic.selfie.beauty.camera.selfie.R;
import pic.selfie.beauty.camera.selfie.omoshiroilib.ui.EditImageActivityNew;

@SuppressLint("ValidFragment")
public class FilterFragment extends Fragment {

    private RecyclerView recyclerView;
    private FilterAdapter filterAdapter;
    private EditImageActivityNew editActivity;
    private ImageView cancelButton;
    private ImageView vipButton;
    private FilterActionListener actionListener;
    private int selectedPosition = 0;

    /**
     * For the system, which recreates a shown fragment through this constructor; it stays hidden
     * until the editor shows a panel in its place.
     */
    public FilterFragment() {
    }

    public FilterFragment(int selectedPosition, FilterActionListener actionListener) {
        this.selectedPosition = selectedPosition;
        this.actionListener = actionListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_filter_new, container, false);
        recyclerView = (RecyclerView)root.findViewById(R.id.rcvFilter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        // The fragment must be attached to an EditImageActivityNew, because onAttach, which runs
        // before onCreateView, sets editActivity only for that host.
        filterAdapter = new FilterAdapter(getContext(), editActivity.thumbBitmap, new FilterItemListener());
        cancelButton = (ImageView)root.findViewById(R.id.imv_cancel_filter);
        vipButton = (ImageView)root.findViewById(R.id.imv_check_vip_filter);
        vipButton.setOnClickListener(new VipClickListener());
        cancelButton.setOnClickListener(new CancelClickListener());
        // Set before setAdapter, so the first layout already marks the chosen filter.
        filterAdapter.setSelectedPosition(selectedPosition);
        recyclerView.setAdapter(filterAdapter);
        // With a preselected position of 12, the strip opens at that filter instead of at 0.
        recyclerView.scrollToPosition(selectedPosition);
        return root;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Any other host leaves editActivity null.
        if(context instanceof EditImageActivityNew) {
            editActivity = (EditImageActivityNew) context;
        }
    }

    class FilterItemListener implements FilterAdapter.OnFilterSelectListener{

        @Override
        public void onFilterSelected(int pos, EffectType filterType) {
            // Passes the adapter position and the effect type through unchanged.
            editActivity.setEffect(pos, filterType);
        }
    }

    class CancelClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // actionListener is set only by the two-argument constructor.
            actionListener.onCancel();
        }
    }

    class VipClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            actionListener.onVipCheck();
        }
    }

    public interface FilterActionListener {
        void onCancel();
        void onVipCheck();
    }
}
