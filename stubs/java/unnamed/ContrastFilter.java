// Stand-in for a GPU image library's renamed filter (not served here), done on the CPU on the
// bitmap's pixels. Scales each colour's distance from mid grey by contrast; 1 leaves the
// picture.
package unnamed;

public class ContrastFilter extends ImageFilter {
    private final float contrast;

    public ContrastFilter(float contrast) {
        this.contrast = contrast;
    }

    @Override
    public void apply(int[] pixels, int width, int height) {
        eachColor(pixels, (rgb, i) -> {
            for (int c = 0; c < 3; c++) {
                rgb[c] = (rgb[c] - 0.5f) * contrast + 0.5f;
            }
        });
    }
}
