// Stand-in for a Glide-like image loader (its real package needs the support library): once the
// view has its size it decodes off the main thread, fits the picture to the view, and sets it on
// the main thread. It loads a file path, a file:// string, a
// file:///android_asset/ Uri, a content:// string or an http(s) URL.
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ImageLoader {
    private static final ExecutorService WORKERS = Executors.newFixedThreadPool(2);
    private static final String ASSETS = "file:///android_asset/";

    private final Context context;
    private String model;
    private ImageRequestOptions options = new ImageRequestOptions();
    private RequestListener<Drawable> listener;

    private ImageLoader(Context context) {
        this.context = context;
    }

    public static ImageLoader with(Context context) {
        return new ImageLoader(context);
    }

    public ImageLoader load(String model) {
        this.model = model;
        return this;
    }

    public ImageLoader load(Uri model) {
        return load(model.toString());
    }

    public ImageLoader apply(ImageRequestOptions options) {
        this.options = options;
        return this;
    }

    /**
     * The multiplier is ignored and no smaller picture comes first, unlike Glide, which shows a
     * thumbnail scaled by it before the full load.
     */
    public ImageLoader thumbnail(float sizeMultiplier) {
        return this;
    }

    public ImageLoader listener(RequestListener<Drawable> listener) {
        this.listener = listener;
        return this;
    }

    /** Loads once the view has its size, to which the picture is then fitted. */
    public void into(final ImageView view) {
        // A new into on the same view does not cancel an earlier load here, so a slower earlier
        // result can land last; Glide cancels the view's previous request.
        if (view.getWidth() > 0 && view.getHeight() > 0) {
            load(view, view.getWidth(), view.getHeight());
            return;
        }
        view.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                if (view.getWidth() > 0 && view.getHeight() > 0) {
                    view.getViewTreeObserver().removeOnPreDrawListener(this);
                    load(view, view.getWidth(), view.getHeight());
                }
                return true;
            }
        });
    }

    private void load(final ImageView view, final int width, final int height) {
        // The view keeps its old picture while loading here, whereas Glide sets the placeholder as
        // the request starts.
        final ImageView.ScaleType scaleType = view.getScaleType();
        final Handler main = new Handler(Looper.getMainLooper());
        WORKERS.execute(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = null;
                Exception error = null;
                try {
                    bitmap = fit(decode(), width, height, scaleType);
                } catch (Exception e) {
                    error = e;
                }
                final Bitmap result = bitmap;
                final GlideException failure = new GlideException("Failed to load " + model, error);
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        deliver(view, result, failure);
                    }
                });
            }
        });
    }

    private Bitmap decode() throws Exception {
        if (model == null) {
            return null;
        }
        if (model.startsWith("http://") || model.startsWith("https://")) {
            try (InputStream in = new URL(model).openStream()) {
                return BitmapFactory.decodeStream(in);
            }
        }
        if (model.startsWith(ASSETS)) {
            try (InputStream in = context.getAssets().open(model.substring(ASSETS.length()))) {
                return BitmapFactory.decodeStream(in);
            }
        }
        if (model.startsWith("content://")) {
            try (InputStream in = context.getContentResolver().openInputStream(Uri.parse(model))) {
                return BitmapFactory.decodeStream(in);
            }
        }
        return BitmapFactory.decodeFile(model.startsWith("file://") ? Uri.parse(model).getPath() : model);
    }

    /**
     * Scales the picture to the view as the view shows it: to fit inside for fitCenter, to cover
     * for centerCrop, and only down to fit inside for the other scale types.
     */
    private static Bitmap fit(Bitmap bitmap, int width, int height, ImageView.ScaleType scaleType) {
        if (bitmap == null) {
            return null;
        }
        float inside = Math.min((float) width / bitmap.getWidth(), (float) height / bitmap.getHeight());
        float scale = scaleType == ImageView.ScaleType.FIT_CENTER ? inside
                : scaleType == ImageView.ScaleType.CENTER_CROP
                ? Math.max((float) width / bitmap.getWidth(), (float) height / bitmap.getHeight())
                : Math.min(1f, inside);
        if (scale == 1f) {
            return bitmap;
        }
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
    }

    private void deliver(ImageView view, Bitmap bitmap, GlideException failure) {
        Target<Drawable> target = new Target<Drawable>() {
        };
        if (bitmap == null) {
            if ((listener == null || !listener.onLoadFailed(failure, model, target, true))
                    && options.placeholderId != 0) {
                view.setImageResource(options.placeholderId);
            }
            return;
        }
        Drawable drawable = new BitmapDrawable(context.getResources(), bitmap);
        // The source is always reported as LOCAL here, even for http(s) URLs, which Glide reports
        // as REMOTE.
        if (listener == null || !listener.onResourceReady(drawable, model, target, DataSource.LOCAL, true)) {
            view.setImageDrawable(drawable);
        }
    }
}
