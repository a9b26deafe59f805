// Stand-in for the omoshiroi camera library (not served here): the camera and its renderer, a plain stand-in for a device.
// Its frame is the picture named by the system property "omoshiroi.camera.frame", or a plain grey
// frame. It keeps the chosen filter type and effect; a picture is the frame as a JPEG with the
// active sticker's picture drawn over it, and a recording writes that frame to the video file.
package com.martin.ads.omoshiroilib.glessential;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;

import com.martin.ads.omoshiroilib.filter.helper.FilterType;
import com.martin.ads.omoshiroilib.flyu.openglfilter.detector.DirectionDetector;
import com.martin.ads.omoshiroilib.flyu.openglfilter.gpuimage.base.GPUImageFilterGroupBase;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class GLRender {
    private FilterType filterType = FilterType.NONE;
    private GPUImageFilterGroupBase effect;
    private DirectionDetector directionDetector;
    private File recording;

    public GLRender(Context context) {
    }

    public void setFilter(FilterType type) {
        filterType = type;
    }

    public FilterType getFilterType() {
        return filterType;
    }

    public void setFilter(GPUImageFilterGroupBase effect) {
        this.effect = effect;
    }

    public GPUImageFilterGroupBase getFilter() {
        return effect;
    }

    public void setDirectionDetector(DirectionDetector directionDetector) {
        this.directionDetector = directionDetector;
    }

    public Bitmap getFrame() {
        String path = System.getProperty("omoshiroi.camera.frame");
        Bitmap frame = path == null ? null : BitmapFactory.decodeFile(path);
        if (frame == null) {
            frame = Bitmap.createBitmap(360, 640, Bitmap.Config.ARGB_8888);
            frame.eraseColor(Color.rgb(96, 125, 139));
        }
        return frame;
    }

    public void takePicture(File out) throws IOException {
        Bitmap frame = getFrame().copy(Bitmap.Config.ARGB_8888, true);
        Bitmap sticker = effect == null ? null : BitmapFactory.decodeFile(effect.getStickerDir() + "/thumb/image.png");
        if (sticker != null) {
            int size = frame.getWidth() / 3;
            int left = (frame.getWidth() - size) / 2;
            int top = (frame.getHeight() - size) / 2;
            new Canvas(frame).drawBitmap(sticker, null, new Rect(left, top, left + size, top + size), null);
        }
        try (FileOutputStream stream = new FileOutputStream(out)) {
            frame.compress(Bitmap.CompressFormat.JPEG, 90, stream);
        }
    }

    public void startRecording(File out) {
        recording = out;
    }

    public void stopRecording() throws IOException {
        File out = recording;
        recording = null;
        takePicture(out);
    }

    public void uninit() {
        recording = null;
        effect = null;
        directionDetector = null;
    }
}
