// Stand-in for the rating seek bar library (not served here): a SeekBar whose listener's
// a(bar, value) is called on each change.
package com.trafi.ratingseekbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

public class RatingSeekBar extends SeekBar {
    public RatingSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnSeekBarChangeListener(final a listener) {
        super.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                listener.a(RatingSeekBar.this, progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    public interface a {
        void a(RatingSeekBar bar, int value);
    }
}
