// Stand-in for a GPU image library's renamed filter (not served here), done on the CPU on the
// bitmap's pixels. Multiplies each pixel's opacity by alpha; 1 leaves the picture.
package unnamed;

public class AlphaFilter extends ImageFilter {
    private final float alpha;

    public AlphaFilter(float alpha) {
        this.alpha = alpha;
    }

    @Override
    public void apply(int[] pixels, int width, int height) {
        for (int i = 0; i < pixels.length; i++) {
            pixels[i] = clamp((pixels[i] >>> 24) * alpha) << 24 | (pixels[i] & 0xffffff);
        }
    }
}
