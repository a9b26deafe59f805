/*
 * Plays view animations that are either built in code or loaded from resources. Sequences are
 * chained through AnimationListener callbacks: each phase's onAnimationEnd clears the running
 * animation and starts the next, and the last phase hides the view. The slide helpers use the
 * view's measured height, so they only move a view that has already been laid out.
 */
package unnamed;

import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

public class TransitionAnimations {
    /**
     * Visibility is set before the animation starts, so an entering view shows while it animates.
     * clearAnimation first drops any animation still running on the view.
     */
    public static void startAnimation(View view, Context context, int animationId, int visibility) {
        view.clearAnimation();
        Animation anim = AnimationUtils.loadAnimation(context, animationId);
        view.setVisibility(visibility);
        view.startAnimation(anim);
    }

    /**
     * Slides the text in from the right, drifts it across its place, slides it out to the left and
     * then sets it GONE. The TranslateAnimation arguments are pixel offsets from the view's
     * position: 2000 to 30 over 200 ms, 30 to -30 over 800 ms with acceleration, then -30 to -2000
     * over 200 ms, about 1200 ms in all.
     */
    public static void animateTextSlideLeft(final TextView txtView) {
        txtView.setVisibility(View.VISIBLE);
        final TranslateAnimation first = new TranslateAnimation(2000, 30, 0, 0);
        first.setDuration(200);
        final TranslateAnimation second = new TranslateAnimation(30, -30, 0, 0);
        second.setInterpolator(new AccelerateInterpolator());
        second.setDuration(800);
        final TranslateAnimation third = new TranslateAnimation(-30, -2000, 0, 0);
        third.setDuration(200);

        first.setAnimationListener(new Animation.AnimationListener() {

            class SecondListener implements Animation.AnimationListener {
                class ThirdListener implements Animation.AnimationListener {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // Once the text is off screen it is taken out of the layout with GONE.
                        txtView.clearAnimation();
                        txtView.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    third.setAnimationListener(new ThirdListener());
                    txtView.clearAnimation();
                    txtView.startAnimation(third);
                }
            }

            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The next phase starts from this end callback, so the three phases run back to
                // back without overlapping.
                second.setAnimationListener(new SecondListener());
                txtView.clearAnimation();
                txtView.startAnimation(second);
            }
        });
        txtView.startAnimation(first);
    }

    /**
     * Mirrors animateTextSlideLeft. The text enters from 2000 pixels to the left, drifts from -30
     * to 30 and leaves 2000 pixels to the right, with the same 200, 800 and 200 ms timing and the
     * same GONE at the end.
     */
    public static void animateTextSlideRight(final TextView txtView) {
        txtView.setVisibility(View.VISIBLE);
        final TranslateAnimation first = new TranslateAnimation(-2000, -30, 0, 0);
        first.setDuration(200);
        final TranslateAnimation second = new TranslateAnimation(-30, 30, 0, 0);
        second.setInterpolator(new AccelerateInterpolator());
        second.setDuration(800);
        final TranslateAnimation third = new TranslateAnimation(30, 2000, 0, 0);
        third.setDuration(200);

        first.setAnimationListener(new Animation.AnimationListener() {

            class SecondListener implements Animation.AnimationListener {
                class ThirdListener implements Animation.AnimationListener {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        txtView.clearAnimation();
                        txtView.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {

                    third.setAnimationListener(new ThirdListener());
                    txtView.clearAnimation();
                    txtView.startAnimation(third);
                }
            }

            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

                second.setAnimationListener(new SecondListener());
                txtView.clearAnimation();
                txtView.startAnimation(second);
            }
        });
        txtView.startAnimation(first);
    }

    /**
     * Starts the view one height below its place and moves it up over 200 ms. With a height of 0,
     * before layout, there is no visible movement. Fill-after holds the final position until
     * onAnimationEnd clears the animation.
     */
    public static void slideUp(final View view) {
        TranslateAnimation animate = new TranslateAnimation(0, 0, view.getHeight(),
                0);
        animate.setDuration(200);
        animate.setFillAfter(true);
        view.startAnimation(animate);
        view.setVisibility(View.VISIBLE);
        animate.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                view.clearAnimation();
            }
        });
    }

    /**
     * Moves the view down by its height over 200 ms, then hides it and pops the fragment back
     * stack, so the pop waits for the slide to finish. Fill-after keeps the view at the lowered
     * position until it is made invisible.
     */
    public static void slideDownAndPop(final View view, final FragmentManager fragmentManager) {
        TranslateAnimation animate = new TranslateAnimation(0, 0, 0,
                view.getHeight());
        animate.setDuration(200);
        animate.setFillAfter(true);
        view.startAnimation(animate);
        animate.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                view.setVisibility(View.INVISIBLE);
                view.clearAnimation();
                fragmentManager.popBackStack();
            }
        });
    }

    public static void slideInWithDuration(final View view, int duration) {
        // The view starts 1000 pixels to the right of its place and decelerates into position over
        // the given number of milliseconds.
        TranslateAnimation slide = new TranslateAnimation(1000, 0, 0, 0);
        slide.setDuration(duration);
        slide.setInterpolator(new DecelerateInterpolator());
        view.startAnimation(slide);
    }

    /**
     * Fades from fully transparent to opaque over 500 ms. No fill-after is needed, because the
     * view ends at its normal opacity.
     */
    public static void fadeIn(View v) {
        AlphaAnimation animation1 = new AlphaAnimation(0.0f, 1.0f);
        animation1.setDuration(500);
        v.startAnimation(animation1);
    }

}
