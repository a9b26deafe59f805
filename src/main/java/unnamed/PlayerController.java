package unnamed;

import android.view.Surface;

import java.io.IOException;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * Drives one IjkMediaPlayer through IDLE, PREPARING, PREPARED, PLAYING, PAUSED and STOP; each
 * public call acts only from the states it checks and is otherwise ignored.
 */
public class PlayerController implements IMediaPlayer.OnPreparedListener {
    private static final int STATE_PREPARING = 1;
    private static final int STATE_PLAYING = 3;
    private static final int STATE_PREPARED = 2;
    private static final int STATE_IDLE = 0;
    private static final int STATE_STOP = 5;
    private static final int STATE_PAUSED = 4;
    private int state;

    protected IMediaPlayer player;
    private IMediaPlayer.OnPreparedListener preparedListener;

    public PlayerController() {
        state = STATE_IDLE; // Mặc định là trạng thái IDLE
    }

    /**
     * Must run before any other call: the constructor creates no player, so until then every
     * guarded method does nothing.
     */
    public void init() {
        state = STATE_IDLE;
        player = new IjkMediaPlayer();
        player.setOnPreparedListener(this);
        player.setOnInfoListener(new NoOpInfoListener());
    }

    public void setSurface(Surface surface) {
        if (getPlayer() != null) {
            getPlayer().setSurface(surface); // Gán bề mặt hiển thị cho player
        }
    }

    public void setDataSource(String videoPath) {
        try {
            player.setDataSource(videoPath); // Thiết lập nguồn dữ liệu video cho player
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public IMediaPlayer getPlayer() {
        return player;
    }

    // Phương thức chuẩn bị và bắt đầu phát video (stop -> prepare)
    public void prepare() {
        // Preparing is allowed only from IDLE or STOP, so a second call while preparing or playing
        // is ignored.
        if (player != null && (state == STATE_IDLE || state == STATE_STOP)) {
            player.prepareAsync(); // Gọi lệnh chuẩn bị player không đồng bộ
            player.setLooping(true);
            state = STATE_PREPARING;
        }
    }

    // Dừng phát video
    public void stop() {
        if (player != null && (state == STATE_PLAYING || state == STATE_PAUSED)) {
            player.stop();
            state = STATE_STOP;
        }
    }

    // Tạm dừng video
    public void pause() {
        if (player != null && player.isPlaying() && state == STATE_PLAYING) {
            player.pause();
            state = STATE_PAUSED;
        }
    }

    // Phương thức nội bộ để bắt đầu phát video
    private void startPlayback() {
        if (player != null && (state == STATE_PREPARED || state == STATE_PAUSED)) {
            player.start(); // Gọi lệnh phát video nếu trạng thái hợp lệ
            state = STATE_PLAYING;
        }
    }

    // Callback khi player đã chuẩn bị xong
    @Override
    public void onPrepared(IMediaPlayer mp) {
        // Playback starts as soon as preparation ends, so prepare() alone is enough to begin
        // playing in a loop.
        state = STATE_PREPARED;
        startPlayback(); // Bắt đầu phát khi player đã sẵn sàng


        // Nếu có listener ngoài, gọi tiếp (nếu cần)
        if (preparedListener != null) {
            preparedListener.onPrepared(mp);
        }
    }



    // Tiếp tục phát video
    public void resume() {
        // Starts again only from PAUSED; after stop() a new prepare() is needed instead.
        startPlayback(); // Gọi lại startPlayback để tiếp tục phát
    }

    // Giải phóng tài nguyên
    public void release() {
        // Stop first so the state becomes STOP; a later init() resets it to IDLE.
        stop();
        if (player != null) {
            player.setSurface(null); // Gỡ bề mặt khỏi player
            player.release(); // Giải phóng tài nguyên của player
        }
        // Cleared so the null checks in the other methods turn them into no-ops after release.
        player = null;
    }

    // Lớp listener nội bộ không làm gì (Info Listener)
    class NoOpInfoListener implements IMediaPlayer.OnInfoListener {
        @Override
        public boolean onInfo(IMediaPlayer mp, int what, int extra) {
            return false; // Không xử lý thêm
        }
    }
}
