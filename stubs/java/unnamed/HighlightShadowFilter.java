// Stand-in for a GPU image library's renamed filter (not served here), done on the CPU on the
// bitmap's pixels. Shadows (0..1) lighten dark parts, highlights (0..1) below 1 darken light
// parts; (0, 1) leaves the picture.
package unnamed;

public class HighlightShadowFilter extends ImageFilter {
    private final float shadows;
    private final float highlights;

    public HighlightShadowFilter(float shadows, float highlights) {
        this.shadows = shadows;
        this.highlights = highlights;
    }

    @Override
    public void apply(int[] pixels, int width, int height) {
        eachColor(pixels, (rgb, i) -> {
            float lum = luminance(rgb);
            if (lum <= 0) {
                return;
            }
            float shadow = Math.max(0f, Math.min(1f, (float) Math.pow(lum, 1 / (shadows + 1))
                    - 0.76f * lum * lum - lum));
            float highlight = Math.max(-1f, Math.min(0f, 1 - ((float) Math.pow(1 - lum, 1 / (2 - highlights))
                    - 0.8f * (1 - lum) * (1 - lum)) - lum));
            float scale = (lum + shadow + highlight) / lum;
            for (int c = 0; c < 3; c++) {
                rgb[c] *= scale;
            }
        });
    }
}
