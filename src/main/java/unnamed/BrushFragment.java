/*
 * Shows a drawing panel. A horizontal list of brush icons from the draw/icon assets sets the
 * editor activity's draw size by position, and the undo and redo buttons call the activity's undo
 * and redo. The fragment itself handles the undo and redo clicks and the brush selection. Confirm
 * and cancel use small listener classes that forward to the callback. The position given at
 * construction is highlighted when the list is built.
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
public class BrushFragment extends Fragment
        implements View.OnClickListener, BrushAdapter.OnBrushSelectListener {
    /**
     * Compared by identity in onClick to tell undo from redo.
     */
    private ImageView undoButton, redoButton;
    private ImageView cancelButton;
    private ImageView confirmButton;
    private RecyclerView recyclerView;
    private BrushAdapter adapter;
    private ArrayList<String> brushIcons;
    private EditImageActivityNew editActivity;
    private int selectedPosition = 0;
    private BrushCallback callback;

    /**
     * For the system, which recreates a shown fragment through this constructor; it stays hidden
     * until the editor shows a panel in its place.
     */
    public BrushFragment() {
    }

    @SuppressLint("ValidFragment")
    public BrushFragment(int selectedPosition, BrushCallback callback) {
        this.selectedPosition = selectedPosition;
        this.callback = callback;
    }

    public interface BrushCallback {
        void onCancel();

        void onConfirm();
    }

    private void bindViews(View view) {
        redoButton = (ImageView) view.findViewById(R.id.imgRedo);
        undoButton = (ImageView) view.findViewById(R.id.imgUndo);
        redoButton.setOnClickListener(this);
        undoButton.setOnClickListener(this);
        brushIcons = MediaUtils.listAssets(getActivity(), "draw/icon");
        recyclerView = (RecyclerView) view.findViewById(R.id.rcvBrush);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new BrushAdapter(getActivity(), this, brushIcons);
        recyclerView.setAdapter(adapter);
        // Only the highlight is set here. setDrawSize is not called, so opening the panel leaves
        // the editor's brush size as it was.
        adapter.setSelectedPosition(selectedPosition);
        cancelButton = (ImageView) view.findViewById(R.id.imv_cancel_brush);
        confirmButton = (ImageView) view.findViewById(R.id.imv_check_vip_brush);
        confirmButton.setOnClickListener(new BrushConfirmListener());
        cancelButton.setOnClickListener(new BrushCancelListener());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_brush, container, false);
        bindViews(v);
        TransitionAnimations.slideInWithDuration(undoButton, 500);
        TransitionAnimations.slideInWithDuration(redoButton, 600);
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
    public void onBrushSelected(int position) {
        editActivity.setDrawSize(position);
    }

    @Override
    public void onClick(View view) {
        // Clicks from any other view are ignored. Brush items report through onBrushSelected, not
        // here.
        if (view == undoButton) {
            editActivity.undo();
        } else if (view == redoButton) {
            editActivity.redo();
        }
    }

    class BrushConfirmListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            callback.onConfirm();
        }
    }

    class BrushCancelListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            callback.onCancel();
        }
    }
}
