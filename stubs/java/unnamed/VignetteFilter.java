// Stand-in for a GPU image library's renamed filter (not served here), done on the CPU on the
// bitmap's pixels. Blends towards color from start to end distance from center (in
// parts of the picture's size).
package unnamed;

import android.graphics.PointF;

public class VignetteFilter extends ImageFilter {
    private final PointF center;
    private final float[] color;
    private final float start;
    private final float end;

    public VignetteFilter(PointF center, float[] color, float start, float end) {
        this.center = center;
        this.color = color;
        this.start = start;
        this.end = end;
    }

    @Override
    public void apply(int[] pixels, int width, int height) {
        eachColor(pixels, (rgb, i) -> {
            float dx = (i % width + 0.5f) / width - center.x;
            float dy = (i / width + 0.5f) / height - center.y;
            float t = Math.max(0f, Math.min(1f, ((float) Math.sqrt(dx * dx + dy * dy) - start) / (end - start)));
            float amount = t * t * (3 - 2 * t);
            for (int c = 0; c < 3; c++) {
                rgb[c] += (color[c] - rgb[c]) * amount;
            }
        });
    }
}
