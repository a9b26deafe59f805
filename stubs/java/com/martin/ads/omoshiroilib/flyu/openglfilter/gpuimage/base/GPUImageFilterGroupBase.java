// Stand-in for the omoshiroi camera library (not served here): a sticker effect made from a downloaded sticker folder
// (its picture is thumb/image.png in that folder).
package com.martin.ads.omoshiroilib.flyu.openglfilter.gpuimage.base;

public class GPUImageFilterGroupBase extends GPUImageFilter {
    private final String stickerDir;

    public GPUImageFilterGroupBase(String stickerDir) {
        this.stickerDir = stickerDir;
    }

    public String getStickerDir() {
        return stickerDir;
    }
}
