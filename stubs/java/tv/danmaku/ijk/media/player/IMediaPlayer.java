// Stand-in for the ijkplayer video player (native, not served here): a plain player that keeps its
// state; it renders nothing.
package tv.danmaku.ijk.media.player;

import android.view.Surface;

import java.io.IOException;

public interface IMediaPlayer {
    void setOnPreparedListener(OnPreparedListener listener);

    void setOnInfoListener(OnInfoListener listener);

    void setSurface(Surface surface);

    void setDataSource(String path) throws IOException;

    void prepareAsync();

    void setLooping(boolean looping);

    void start();

    void pause();

    void stop();

    boolean isPlaying();

    void release();

    interface OnPreparedListener {
        void onPrepared(IMediaPlayer player);
    }

    interface OnInfoListener {
        boolean onInfo(IMediaPlayer player, int what, int extra);
    }
}
