// Stand-in for the omoshiroi camera library (not served here): a camera effect.
package com.martin.ads.omoshiroilib.flyu.openglfilter.gpuimage.base;

public class GPUImageFilter {
    /** Frees what the effect holds outside the GL context: nothing here. */
    public void releaseNoGLESRes() {
    }
}
