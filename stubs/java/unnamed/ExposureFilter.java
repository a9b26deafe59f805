// Stand-in for a GPU image library's renamed filter (not served here), done on the CPU on the
// bitmap's pixels. Exposure in stops multiplies each colour by 2^exposure; above 0 brightens,
// below 0 darkens, 0 leaves the picture.
package unnamed;

public class ExposureFilter extends ImageFilter {
    private final float exposure;

    public ExposureFilter(float exposure) {
        this.exposure = exposure;
    }

    @Override
    public void apply(int[] pixels, int width, int height) {
        final float scale = (float) Math.pow(2, exposure);
        eachColor(pixels, (rgb, i) -> {
            for (int c = 0; c < 3; c++) {
                rgb[c] *= scale;
            }
        });
    }
}
