/*
 * Shows a bottom panel for seven image adjustments that share one seek bar. Tapping an item in a
 * seven-column grid sets which stored value the bar edits, changes the bar's maximum, and posts a
 * runnable that moves the bar to that stored value. When the user lets go of the bar, its progress
 * is written back into the matching field and sent to the editor activity through setAdjustValue
 * with the selected index. Confirm and cancel taps go to the listener given at construction. The
 * editor activity is captured in onAttach, so it must be the host before any slider release.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;

import pic.selfie.beauty.camera.selfie.R;
import pic.selfie.beauty.camera.selfie.omoshiroilib.ui.EditImageActivityNew;

@SuppressLint("ValidFragment")
public class AdjustFragment extends Fragment {
    private SeekBar seekBar;
    private RecyclerView recyclerView;
    private AdjustAdapter adapter;
    private EditImageActivityNew editActivity;
    /**
     * Index of the adjustment the bar edits. It starts at 0, so the panel opens on brightness,
     * which matches the BrightnessRunnable posted in onCreateView.
     */
    private int selectedIndex = 0;
    /**
     * Set only by the full constructor; receives the confirm and cancel taps.
     */
    private AdjustListener callback;
    private ImageView cancelButton;
    private ImageView confirmButton;
    /**
     * Current values, each on its own item's scale. The constructor seeds them and every slider
     * release updates one. The no-argument constructor leaves them all at 0.
     */
    private int brightness, contrast, exposure, highlight, saturation, sharpness, temperature;

    public interface AdjustListener {
        void onCancel();

        void onConfirm();
    }

    /**
     * For the system, which recreates a shown fragment through this constructor; it stays hidden
     * until the editor shows a panel in its place.
     */
    public AdjustFragment() {
    }

    /**
     * Parameter order differs from field order: exposure comes first and highlight last.
     */
    public AdjustFragment(int exposure, int brightness, int contrast, int saturation, int sharpness,
            int temperature, int highlight, AdjustListener callback) {
        this.highlight = highlight;
        this.brightness = brightness;
        this.exposure = exposure;
        this.contrast = contrast;
        this.saturation = saturation;
        this.sharpness = sharpness;
        this.temperature = temperature;
        this.callback = callback;
    }

    /**
     * The grid has seven columns, one for each of the seven indices handled in selectAdjustment.
     * Item taps come back through AdjustItemListener.
     */
    private void bindViews(View view) {
        seekBar = (SeekBar) view.findViewById(R.id.seekBarAdjust);
        recyclerView = (RecyclerView) view.findViewById(R.id.rcvAdjust);
        adapter = new AdjustAdapter(getContext(), new AdjustItemListener());
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 7);
        layoutManager.setOrientation(GridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Only the release is handled, so dragging changes nothing until the finger lifts, and the
     * editor gets one update per drag.
     */
    private SeekBar.OnSeekBarChangeListener seekListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // Indices must match selectAdjustment and the adapter order: 0 brightness, 1
            // contrast, 2 exposure, 3 saturation, 4 sharpness, 5 temperature, 6 highlight.
            switch (selectedIndex) {
                case 0:
                    brightness = seekBar.getProgress();
                    break;
                case 1:
                    contrast = seekBar.getProgress();
                    break;
                case 2:
                    exposure = seekBar.getProgress();
                    break;
                case 3:
                    saturation = seekBar.getProgress();
                    break;
                case 4:
                    sharpness = seekBar.getProgress();
                    break;
                case 5:
                    temperature = seekBar.getProgress();
                    break;
                case 6:
                    highlight = seekBar.getProgress();
                    break;
            }
            // Sent for any index, including one outside 0 to 6 that the switch skips. The value is
            // the raw progress on the item's own scale, so for saturation it can be up to 200.
            editActivity.setAdjustValue(selectedIndex, seekBar.getProgress());

        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_adjust_new, container, false);
        bindViews(view);
        seekBar.setOnSeekBarChangeListener(seekListener);
        // SeekBar clamps progress to the current maximum. Setting 100 here, before the posted
        // runnable runs, keeps a stored brightness of up to 100 intact.
        seekBar.setMax(100);
        // Posting runs the update later on the UI thread, after the bar has been attached, and it
        // matches the starting selectedIndex of 0.
        seekBar.post(new BrightnessRunnable());
        cancelButton = (ImageView) view.findViewById(R.id.imv_cancel_adjust);
        confirmButton = (ImageView) view.findViewById(R.id.imv_check_vip_adjust);
        confirmButton.setOnClickListener(new ConfirmClickListener());
        cancelButton.setOnClickListener(new CancelClickListener());
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // With any other host, editActivity stays null.
        if (context instanceof EditImageActivityNew) {
            editActivity = (EditImageActivityNew) context;
        }
    }

    /**
     * The maximum is set before the runnable is posted. For example, a stored saturation of 150 is
     * applied after setMax(200), so it is not clamped to the earlier maximum of 100.
     */
    private void selectAdjustment(int index) {
        selectedIndex = index;
        TransitionAnimations.fadeIn(seekBar);
        switch (index) {
            case 0: {
                seekBar.setMax(100);
                seekBar.post(new BrightnessRunnable());
                break;
            }
            case 1: {
                seekBar.setMax(100);
                seekBar.post(new ContrastRunnable());
                break;
            }
            case 2: {
                seekBar.setMax(100);
                seekBar.post(new ExposureRunnable());
                break;
            }
            case 3: {
                // Saturation spans 0 to 200, temperature 0 to 80, and the rest 0 to 100; stored
                // values share these scales.
                seekBar.setMax(200);
                seekBar.post(new SaturationRunnable());
                break;
            }
            case 4: {
                seekBar.setMax(100);
                seekBar.post(new SharpnessRunnable());
                break;
            }
            case 5: {
                seekBar.setMax(80);
                seekBar.post(new Runnable() {
                    @Override
                    public void run() {
                        seekBar.setProgress(temperature);
                    }
                });
                break;
            }
            case 6: {
                seekBar.setMax(100);
                seekBar.post(new Runnable() {
                    @Override
                    public void run() {
                        // Setting 50 first makes the next call change progress even when highlight
                        // is already 50.
                        seekBar.setProgress(50);
                        seekBar.setProgress(highlight);
                    }
                });
                break;
            }
        }
    }

    /**
     * Each runnable reads its field when it runs on the UI thread, not when it is posted.
     */
    class BrightnessRunnable implements Runnable {
        @Override
        public void run() {
            seekBar.setProgress(brightness);
        }
    }

    class ContrastRunnable implements Runnable {
        @Override
        public void run() {
            seekBar.setProgress(contrast);
        }
    }

    class ExposureRunnable implements Runnable {
        @Override
        public void run() {
            seekBar.setProgress(exposure);
        }
    }

    class SaturationRunnable implements Runnable {
        @Override
        public void run() {
            seekBar.setProgress(saturation);
        }
    }

    class SharpnessRunnable implements Runnable {
        @Override
        public void run() {
            seekBar.setProgress(sharpness);
        }
    }

    /**
     * Adapter positions pass straight through as adjustment indices, so the adapter's item order
     * must follow the index table in onStopTrackingTouch.
     */
    class AdjustItemListener implements AdjustAdapter.OnAdjustSelectListener {
        @Override
        public void onItemSelected(int position) {
            selectAdjustment(position);
        }
    }

    /**
     * Only forwards the tap; keeping or discarding the values is up to the listener.
     */
    class ConfirmClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            callback.onConfirm();
        }
    }

    class CancelClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            callback.onCancel();
        }
    }
}
