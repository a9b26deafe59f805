// Stand-in for a GPU image library's renamed filter (not served here), done on the CPU on the
// bitmap's pixels. The base of the filters: apply works on ARGB pixels in place.
package unnamed;

public abstract class ImageFilter {
    public abstract void apply(int[] pixels, int width, int height);

    static int clamp(float value) {
        return value < 0 ? 0 : value > 255 ? 255 : Math.round(value);
    }

    /** Maps each pixel's red, green and blue (0..1) through map, keeping alpha. */
    static void eachColor(int[] pixels, ColorMap map) {
        float[] rgb = new float[3];
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            rgb[0] = ((p >> 16) & 0xff) / 255f;
            rgb[1] = ((p >> 8) & 0xff) / 255f;
            rgb[2] = (p & 0xff) / 255f;
            map.map(rgb, i);
            pixels[i] = (p & 0xff000000) | clamp(rgb[0] * 255) << 16 | clamp(rgb[1] * 255) << 8 | clamp(rgb[2] * 255);
        }
    }

    static float luminance(float[] rgb) {
        return 0.2125f * rgb[0] + 0.7154f * rgb[1] + 0.0721f * rgb[2];
    }

    interface ColorMap {
        void map(float[] rgb, int index);
    }
}
