/*
 * Maps each EffectType to a FilterChain holding zero, one or two filters with fixed settings;
 * callers get the chain as an ImageFilter.
 */
package unnamed;

import android.content.Context;
import android.graphics.PointF;

/**
 * Makes the filter of one editor effect; NONE is an empty chain.
 */
public class FilterFactory {
    public static ImageFilter createFilter(EffectType type, Context context) {
        FilterChain chain = new FilterChain();
        // NONE and any type without a case fall to default and get an empty chain rather than an
        // error.
        switch (type) {
            case BRIGHT:
                chain.addFilter(new BrightnessFilter(0.15f));
                break;
            case MONO:
                chain.addFilter(new SaturationFilter(0f));
                break;
            case VIVID:
                chain.addFilter(new SaturationFilter(1.6f));
                // Filters are added in the listed order; FADE adds the same two kinds in reverse
                // order.
                chain.addFilter(new ContrastFilter(1.2f));
                break;
            case WARM:
                chain.addFilter(new WhiteBalanceFilter(8000f, 0f));
                break;
            case COOL:
                chain.addFilter(new WhiteBalanceFilter(4000f, 0f));
                break;
            case FADE:
                chain.addFilter(new ContrastFilter(0.7f));
                chain.addFilter(new SaturationFilter(0.6f));
                break;
            case SHARP:
                chain.addFilter(new SharpnessFilter(0.8f));
                break;
            case VIGNETTE:
                chain.addFilter(new VignetteFilter(new PointF(0.5f, 0.5f), new float[]{0f, 0f, 0f}, 0.3f, 0.75f));
                break;
            default:
                break;
        }
        return chain;
    }
}
