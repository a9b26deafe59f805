// Stand-in for a GPU image library's renamed filter (not served here), done on the CPU on the
// bitmap's pixels. Moves each colour away from (above 0) or towards (below 0) its grey
// by 1 + 2 x saturation; 0 leaves the picture, -0.5 makes it grey.
package unnamed;

public class SaturationFilter extends ImageFilter {
    private final float saturation;

    public SaturationFilter(float saturation) {
        this.saturation = saturation;
    }

    @Override
    public void apply(int[] pixels, int width, int height) {
        eachColor(pixels, (rgb, i) -> {
            float grey = luminance(rgb);
            for (int c = 0; c < 3; c++) {
                rgb[c] = grey + (rgb[c] - grey) * (1 + 2 * saturation);
            }
        });
    }
}
