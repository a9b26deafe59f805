// Stand-in for the AmniX skin-smoothing library (native, not served here), doing the work on the
// pixels: a(bitmap, ..) takes the picture, b() starts, a(smooth, white) / a(smooth) / b(white) set
// the amounts (smooth 0..500, white 0..5), f() gives the result, c() frees. Smoothing blends the
// picture with a blurred copy by smooth/500; whitening lightens by white/5; 0 leaves it as it was.
package com.amnix.skinsmoothness;

import android.graphics.Bitmap;

public class AmniXSkinSmooth {
    private static final AmniXSkinSmooth INSTANCE = new AmniXSkinSmooth();
    private static final int RADIUS = 3;

    private Bitmap source;
    private int[] pixels;
    private int smooth;
    private int white;

    public static AmniXSkinSmooth a() {
        return INSTANCE;
    }

    public synchronized void a(Bitmap bitmap, boolean unused) {
        source = bitmap;
    }

    public synchronized void b() {
        pixels = new int[source.getWidth() * source.getHeight()];
        source.getPixels(pixels, 0, source.getWidth(), 0, 0, source.getWidth(), source.getHeight());
    }

    public synchronized void a(int smooth, int white) {
        this.smooth = smooth;
        this.white = white;
    }

    public synchronized void a(int smooth) {
        this.smooth = smooth;
    }

    public synchronized void b(int white) {
        this.white = white;
    }

    public synchronized Bitmap f() {
        if (pixels == null) {
            return null;
        }
        int w = source.getWidth();
        int h = source.getHeight();
        int[] blurred = smooth > 0 ? blur(blur(pixels, w, h, 1, 0), w, h, 0, 1) : pixels;
        float s = Math.min(smooth, 500) / 500f;
        float l = Math.min(white, 5) / 5f * 0.5f;
        int[] out = new int[pixels.length];
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            int q = blurred[i];
            int rgb = 0;
            for (int shift = 16; shift >= 0; shift -= 8) {
                float c = ((p >> shift) & 0xff) * (1 - s) + ((q >> shift) & 0xff) * s;
                c += (255 - c) * l;
                rgb |= Math.round(c) << shift;
            }
            out[i] = (p & 0xff000000) | rgb;
        }
        return Bitmap.createBitmap(out, w, h, Bitmap.Config.ARGB_8888);
    }

    /** A box blur along one axis. */
    private static int[] blur(int[] in, int w, int h, int dx, int dy) {
        int[] out = new int[in.length];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int r = 0, g = 0, b = 0, n = 0;
                for (int k = -RADIUS; k <= RADIUS; k++) {
                    int sx = x + k * dx;
                    int sy = y + k * dy;
                    if (sx >= 0 && sx < w && sy >= 0 && sy < h) {
                        int p = in[sy * w + sx];
                        r += (p >> 16) & 0xff;
                        g += (p >> 8) & 0xff;
                        b += p & 0xff;
                        n++;
                    }
                }
                out[y * w + x] = (in[y * w + x] & 0xff000000) | (r / n << 16) | (g / n << 8) | (b / n);
            }
        }
        return out;
    }

    public synchronized void c() {
        pixels = null;
        source = null;
    }
}
