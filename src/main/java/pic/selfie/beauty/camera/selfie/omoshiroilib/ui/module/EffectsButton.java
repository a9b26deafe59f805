/*
 * Button that forwards each click to a single OnClickEffectButtonListener callback.
 */
package pic.selfie.beauty.camera.selfie.omoshiroilib.ui.module;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

/**
 * A button that reports its clicks to an OnClickEffectButtonListener.
 */
public class EffectsButton extends Button {
    public EffectsButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Installs the listener as a plain OnClickListener, so a later setOnClickListener call
     * replaces it, and vice versa.
     */
    public void setOnClickEffectButtonListener(final OnClickEffectButtonListener listener) {
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClickEffectButton();
            }
        });
    }

    public interface OnClickEffectButtonListener {
        void onClickEffectButton();
    }
}
