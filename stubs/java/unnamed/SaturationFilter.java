// Stand-in for a GPU image library's renamed filter (not served here), done on the CPU on the
// bitmap's pixels. Moves each colour away from its grey by the factor saturation; 0 makes the
// picture grey, 1 leaves it, up to 2 makes it more vivid.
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
                rgb[c] = grey + (rgb[c] - grey) * saturation;
            }
        });
    }
}
