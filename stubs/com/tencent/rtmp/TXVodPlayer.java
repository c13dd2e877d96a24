// Stand-in for the Tencent LiteAV VOD player. No media is fetched or decoded here: it keeps the
// player state and reports the play events to its listener on the main looper, as the SDK does.
// startPlay with a url: PREPARED, FIRST_I_FRAME, and PLAY_BEGIN when auto-play is on (else on the
// first resume). An empty url: startPlay returns -1 and the listener gets PLAY_ERR_NET_DISCONNECT.
// Rendering settings (view, rotation, mode, cache config) are accepted; there is nothing to draw.
package com.tencent.rtmp;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

public class TXVodPlayer {
    private static final int PLAY_EVT_RCV_FIRST_I_FRAME = 2003;
    private static final int PLAY_EVT_PLAY_BEGIN = 2004;
    private static final int PLAY_EVT_VOD_PLAY_PREPARED = 2013;
    private static final int PLAY_ERR_NET_DISCONNECT = -2301;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private ITXVodPlayListener listener;
    private boolean autoPlay = true;
    private boolean mute;
    private boolean playing;
    private boolean begun;
    private float seekPosition;
    private String playUrl;
    // Bumped by startPlay/stopPlay so events of an earlier play are dropped.
    private int session;

    public TXVodPlayer(Context context) {
    }

    public void setRenderRotation(int rotation) {
    }

    public void setRenderMode(int mode) {
    }

    public void setVodListener(ITXVodPlayListener listener) {
        this.listener = listener;
    }

    public void setConfig(TXVodPlayConfig config) {
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    /** The feed passes its page's render view typed as View, the list player as TXCloudVideoView. */
    public void setPlayerView(View view) {
    }

    public int startPlay(String url) {
        session++;
        playUrl = url;
        seekPosition = 0;
        begun = false;
        playing = false;
        if (TextUtils.isEmpty(url)) {
            post(PLAY_ERR_NET_DISCONNECT);
            return -1;
        }
        post(PLAY_EVT_VOD_PLAY_PREPARED);
        post(PLAY_EVT_RCV_FIRST_I_FRAME);
        if (autoPlay) {
            playing = true;
            begun = true;
            post(PLAY_EVT_PLAY_BEGIN);
        }
        // The SDK goes on to send PLAY_EVT_PLAY_PROGRESS (2005) while playing and
        // PLAY_EVT_PLAY_END (2006) at the end, and it reports to onNetStatus from time to time.
        // This stub sends neither event and never calls onNetStatus.
        return 0;
    }

    public int stopPlay(boolean clearLastFrame) {
        session++;
        playing = false;
        begun = false;
        if (clearLastFrame) playUrl = null;
        return 0;
    }

    public void pause() {
        playing = false;
    }

    public void resume() {
        if (TextUtils.isEmpty(playUrl)) return;
        playing = true;
        if (!begun) {
            begun = true;
            post(PLAY_EVT_PLAY_BEGIN);
        }
    }

    /**
     * Only the position is recorded; the SDK moves playback to it.
     */
    public void seek(float seconds) {
        seekPosition = seconds;
    }

    public void setMute(boolean mute) {
        this.mute = mute;
    }

    public boolean isPlaying() {
        return playing;
    }

    public boolean isMute() {
        return mute;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public float getSeekPosition() {
        return seekPosition;
    }

    private void post(final int event) {
        final int current = session;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (current == session && listener != null) {
                    listener.onPlayEvent(TXVodPlayer.this, event, new Bundle());
                }
            }
        });
    }
}
