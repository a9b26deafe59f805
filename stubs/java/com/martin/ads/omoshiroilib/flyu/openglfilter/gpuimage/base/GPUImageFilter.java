// Stand-in for the omoshiroi camera library (not served here): a camera effect.
package com.martin.ads.omoshiroilib.flyu.openglfilter.gpuimage.base;

public class GPUImageFilter {
    private boolean released;

    /** Frees what the effect holds outside the GL context. */
    public void releaseNoGLESRes() {
        released = true;
    }

    public boolean isReleased() {
        return released;
    }
}
