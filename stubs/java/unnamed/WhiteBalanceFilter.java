// Stand-in for a GPU image library's renamed filter (not served here), done on the CPU on the
// bitmap's pixels. Temperature in kelvin (5000 leaves the picture; above warms it, below cools
// it) and tint (0 leaves it; above adds green).
package unnamed;

public class WhiteBalanceFilter extends ImageFilter {
    private final float temperature;
    private final float tint;

    public WhiteBalanceFilter(float temperature, float tint) {
        this.temperature = temperature;
        this.tint = tint;
    }

    @Override
    public void apply(int[] pixels, int width, int height) {
        final float warm = temperature < 5000 ? 0.0004f * (temperature - 5000) : 0.00006f * (temperature - 5000);
        eachColor(pixels, (rgb, i) -> {
            rgb[0] += warm * 0.3f;
            rgb[1] += tint / 100f;
            rgb[2] -= warm * 0.3f;
        });
    }
}
