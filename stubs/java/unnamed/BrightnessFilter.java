// Stand-in for a GPU image library's renamed filter (not served here), done on the CPU on the
// bitmap's pixels. Adds brightness (-1..1) to each colour; 0 leaves the picture.
package unnamed;

public class BrightnessFilter extends ImageFilter {
    private final float brightness;

    public BrightnessFilter(float brightness) {
        this.brightness = brightness;
    }

    @Override
    public void apply(int[] pixels, int width, int height) {
        eachColor(pixels, (rgb, i) -> {
            for (int c = 0; c < 3; c++) {
                rgb[c] += brightness;
            }
        });
    }
}
