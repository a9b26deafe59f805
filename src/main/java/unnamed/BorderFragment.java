/*
 * Shows a horizontal picker of border icons listed from the border/icon assets folder. Choosing an
 * icon calls the editor activity's setBorder with its position, so the border shows at once. The
 * position passed at construction is highlighted and scrolled into view when the view is built.
 * Confirm and cancel taps go to the callback.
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

import java.util.ArrayList;

import pic.selfie.beauty.camera.selfie.R;
import pic.selfie.beauty.camera.selfie.omoshiroilib.ui.EditImageActivityNew;

@SuppressLint("ValidFragment")
public class BorderFragment extends Fragment implements BorderAdapter.OnBorderSelectListener {
    private ArrayList<String> borderIcons;
    private BorderAdapter adapter;
    private RecyclerView recyclerView;
    private EditImageActivityNew editActivity;
    /**
     * Stays 0 with the no-argument constructor, so the first icon is highlighted.
     */
    private int selectedPosition = 0;
    private BorderCallback callback;
    private ImageView cancelButton;
    private ImageView confirmButton;

    /**
     * For the system, which recreates a shown fragment through this constructor; it stays hidden
     * until the editor shows a panel in its place.
     */
    public BorderFragment() {
    }

    @SuppressLint("ValidFragment")
    public BorderFragment(int selectedPosition, BorderCallback callback) {
        this.selectedPosition = selectedPosition;
        this.callback = callback;
    }

    public interface BorderCallback {
        void onCancel();

        void onConfirm();
    }

    private void bindViews(View view) {
        borderIcons = MediaUtils.listAssets(getActivity(), "border/icon");
        recyclerView = (RecyclerView) view.findViewById(R.id.rcvBorder);
        LinearLayoutManager layoutManager =
                new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new BorderAdapter(getActivity(), this, borderIcons);
        recyclerView.setAdapter(adapter);
        // Highlights first and then scrolls. A position past the first screen, such as 12, is
        // brought into view so the highlight can be seen.
        adapter.setSelectedPosition(selectedPosition);
        recyclerView.scrollToPosition(selectedPosition);
        cancelButton = (ImageView) view.findViewById(R.id.imv_cancel_frame);
        confirmButton = (ImageView) view.findViewById(R.id.imv_check_vip_frame);
        confirmButton.setOnClickListener(new BorderConfirmListener());
        cancelButton.setOnClickListener(new BorderCancelListener());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_border, container, false);
        bindViews(v);
        // Assigns the same activity as onAttach, here through an unchecked cast of getContext().
        // Any host other than the editor activity throws ClassCastException at this point.
        editActivity = (EditImageActivityNew) getContext();
        return v;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof EditImageActivityNew) {
            editActivity = (EditImageActivityNew) context;
        }
    }

    @Override
    public void onBorderSelected(int position) {
        editActivity.setBorder(position);
    }

    class BorderConfirmListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            callback.onConfirm();
        }
    }

    class BorderCancelListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            callback.onCancel();
        }
    }
}
