/*
 * Shows a panel for one beauty effect, chosen by the index given at construction, and driven by a
 * rating slider with a maximum of 5. Each value the slider reports is stored in currentValue and
 * applied at once through the editor activity's processAdjustedImage with that index. Cancel,
 * reset and confirm taps go to the callback. Their listeners are attached in onViewCreated, after
 * onCreateView has found the buttons.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.trafi.ratingseekbar.RatingSeekBar;

import pic.selfie.beauty.camera.selfie.R;
import pic.selfie.beauty.camera.selfie.omoshiroilib.ui.EditImageActivityNew;

@SuppressLint("ValidFragment")
public class BeautyFragment extends Fragment {

    private EditImageActivityNew editActivity;
    private BeautyCallback callback;
    private ImageView cancelButton;
    private ImageView confirmButton;
    private ImageView resetButton;
    private RatingSeekBar ratingBar;
    /**
     * Holds the value given at construction; currentValue starts equal to it and then follows the
     * slider.
     */
    private int initialValue;
    private int currentValue;
    /**
     * Identifies the effect for the editor and is passed unchanged to processAdjustedImage.
     */
    private int index;

    public interface BeautyCallback {
        void onCancel();

        void onReset();

        void onConfirm();
    }

    /**
     * For the system, which recreates a shown fragment through this constructor; it stays hidden
     * until the editor shows a panel in its place.
     */
    public BeautyFragment() {
    }

    public BeautyFragment(int index, int initialValue, BeautyCallback callback) {
        this.initialValue = initialValue;
        this.currentValue = initialValue;
        this.index = index;
        this.callback = callback;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_beauty_new, container, false);
        ratingBar = (RatingSeekBar) view.findViewById(R.id.rangeSlider);
        // Sets the top of the slider's range to 5.
        ratingBar.setMax(5);
        ratingBar.setOnSeekBarChangeListener(new RatingSeekBar.a() {
            @Override
            public void a(RatingSeekBar ratingSeekBar, int value) {
                currentValue = value;
                // Applied on every reported change, so the preview follows the slider without
                // waiting for confirm. This relies on the host being the editor activity, which
                // onAttach stores.
                editActivity.processAdjustedImage(index, value);
            }
        });
        cancelButton = (ImageView) view.findViewById(R.id.imv_cancel_beau);
        confirmButton = (ImageView) view.findViewById(R.id.imv_check_vip_beau);
        resetButton = (ImageView) view.findViewById(R.id.imv_reset_beau);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The listeners go on here because onCreateView, which runs first, assigns the button
        // fields.
        super.onViewCreated(view, savedInstanceState);
        resetButton.setOnClickListener(new BeautyResetListener());
        confirmButton.setOnClickListener(new BeautyConfirmListener());
        cancelButton.setOnClickListener(new BeautyCancelListener());

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof EditImageActivityNew) {
            editActivity = (EditImageActivityNew) context;
        }
    }

    class BeautyCancelListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            callback.onCancel();
        }
    }

    class BeautyResetListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            callback.onReset();
        }
    }

    class BeautyConfirmListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            callback.onConfirm();
        }
    }
}
