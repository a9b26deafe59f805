// Stand-in for a GPU image library's renamed filter (not served here), done on the CPU on the
// bitmap's pixels. Adds sharpness (-1..1) times the difference between each pixel and
// the mean of its four neighbours; 0 leaves the picture, below 0 softens it.
package unnamed;

public class SharpnessFilter extends ImageFilter {
    private final float sharpness;

    public SharpnessFilter(float sharpness) {
        this.sharpness = sharpness;
    }

    @Override
    public void apply(int[] pixels, int width, int height) {
        final int[] in = pixels.clone();
        eachColor(pixels, (rgb, i) -> {
            int x = i % width;
            int y = i / width;
            int[] around = {in[y * width + Math.max(x - 1, 0)], in[y * width + Math.min(x + 1, width - 1)],
                    in[Math.max(y - 1, 0) * width + x], in[Math.min(y + 1, height - 1) * width + x]};
            for (int c = 0; c < 3; c++) {
                int shift = 16 - 8 * c;
                float mean = 0;
                for (int p : around) {
                    mean += ((p >> shift) & 0xff) / 255f / 4;
                }
                rgb[c] += sharpness * (rgb[c] - mean);
            }
        });
    }
}
