// Stand-in for the ijkplayer video player (native, not served here): a plain player that keeps its
// state; it renders nothing. prepareAsync reports onPrepared on the main thread.
package tv.danmaku.ijk.media.player;

import android.os.Handler;
import android.os.Looper;
import android.view.Surface;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

public class IjkMediaPlayer implements IMediaPlayer {
    private OnPreparedListener preparedListener;
    private String dataSource;
    private Surface surface;
    private boolean looping;
    private boolean playing;

    @Override
    public void setOnPreparedListener(OnPreparedListener listener) {
        preparedListener = listener;
    }

    /**
     * The listener is dropped and no info event ever comes here, unlike ijkplayer, which reports
     * playback events through it.
     */
    @Override
    public void setOnInfoListener(OnInfoListener listener) {
    }

    @Override
    public void setSurface(Surface surface) {
        this.surface = surface;
    }

    @Override
    public void setDataSource(String path) throws IOException {
        // Only an existing local file is accepted here; ijkplayer also takes network URLs.
        if (!new File(path).isFile()) {
            throw new FileNotFoundException(path);
        }
        dataSource = path;
    }

    @Override
    public void prepareAsync() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (dataSource != null && preparedListener != null) {
                    preparedListener.onPrepared(IjkMediaPlayer.this);
                }
            }
        });
    }

    @Override
    public void setLooping(boolean looping) {
        this.looping = looping;
    }

    @Override
    public void start() {
        playing = true;
    }

    @Override
    public void pause() {
        playing = false;
    }

    @Override
    public void stop() {
        playing = false;
    }

    @Override
    public boolean isPlaying() {
        return playing;
    }

    @Override
    public void release() {
        playing = false;
        dataSource = null;
        surface = null;
    }
}
