/*
 * Star rating bar that fills its stars one by one on a timer through its own handler, while stars
 * above the rounded-up rating are cleared at once.
 */
package company.librate.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.animation.AnimationUtils;

import pic.selfie.beauty.camera.selfie.R;

import unnamed.BaseRatingBar;
import unnamed.RatingStar;

public class RotationRatingBar extends BaseRatingBar {

	private Handler handler = new Handler();

	public RotationRatingBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void setRating(final float rating) {
		// Cancels this bar's star updates still pending from an earlier call, so a quick second
		// rating can't be overwritten by late runnables.
		handler.removeCallbacksAndMessages(null);
		int delay = 0;
		for (final RatingStar star : stars) {
			int index = star.getId();
			final double ceil = Math.ceil(rating);
			if (index > ceil) {
				star.setEmpty();
				continue;
			}
			// Each filled star waits 15 ms longer than the last. For rating 2.5, stars with ids 1,
			// 2 and 3 update at 15, 30 and 45 ms, with star 3 partly filled. None of them rotates,
			// because no id equals 2.5.
			delay += 15;
			handler.postDelayed(new Runnable() {

				@Override
				public void run() {
					if (index == ceil) {
						star.setPartialFilled(rating);
					} else {
						star.setFull();
					}
					if (index == rating) {
						star.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.rotation));
					}
				}
			}, delay);
		}
	}
}
