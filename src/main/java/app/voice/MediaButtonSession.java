package app.voice;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.v4.media.session.MediaSessionCompat;
import android.view.KeyEvent;

/**
 * The audio controller's media session for headset and media buttons. While it is registered
 * (audio focus held), the session's media button events go to the key handler the headset
 * manager shares with the wired-headset receiver.
 */
public final class MediaButtonSession {
    public final MediaSessionCompat session;
    public final MediaSessionCompat.Callback callback;
    public final Handler handler;
    public HeadsetKeyHandler keyHandler;
    public boolean registered;

    public MediaButtonSession(Context context, Handler handler) {
        this.handler = handler;
        this.session = new MediaSessionCompat(context, "MBA");
        this.callback = new MediaSessionCompat.Callback() {
            @Override
            public boolean onMediaButtonEvent(Intent intent) {
                KeyEvent event = intent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);
                HeadsetKeyHandler keys = keyHandler;
                if (event != null && keys != null && keys.handleKeyEvent(event)) {
                    return true;
                }
                return super.onMediaButtonEvent(intent);
            }
        };
    }

    /**
     * On audio focus loss: the session stops taking media buttons until focus comes back.
     */
    public void unregister() {
        if (registered) {
            session.setCallback(null);
            session.setActive(false);
            registered = false;
        }
    }
}
