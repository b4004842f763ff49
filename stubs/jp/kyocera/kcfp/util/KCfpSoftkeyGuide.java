package jp.kyocera.kcfp.util;

import android.view.KeyEvent;
import android.view.Window;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Kyocera feature-phone soft key guide of the device SDK (not available): the
 * soft key indexes, the listener type and the per-window guide that holds one listener per key.
 * On this host a soft key is a key event (KEYCODE_SOFT_LEFT for SK1, KEYCODE_SOFT_RIGHT for SK2), and
 * the start hands each such press to {@link #dispatch}, which calls the window's listener for that key.
 */
public class KCfpSoftkeyGuide {
    public static final int INDEX_SK1 = 0;
    public static final int INDEX_CSK = 1;
    public static final int INDEX_SK2 = 2;

    public interface SoftkeyEventListener {
        void onSoftkeySelected(int index);
    }

    private static final Map<Window, KCfpSoftkeyGuide> GUIDES = new HashMap<>();

    private final Map<Integer, SoftkeyEventListener> listeners = new HashMap<>();
    private final Map<Integer, String> texts = new HashMap<>();
    private boolean shown;

    public static synchronized KCfpSoftkeyGuide getSoftkeyGuide(Window window) {
        KCfpSoftkeyGuide guide = GUIDES.get(window);
        if (guide == null) {
            guide = new KCfpSoftkeyGuide();
            GUIDES.put(window, guide);
        }
        return guide;
    }

    /**
     * A soft key press for the window: the listener of its key is called on the release. Whether a
     * listener took the key (an SK1 or SK2 event with no listener goes on as a plain key).
     */
    public static synchronized boolean dispatch(Window window, KeyEvent event) {
        int index = event.getKeyCode() == KeyEvent.KEYCODE_SOFT_LEFT ? INDEX_SK1
                : event.getKeyCode() == KeyEvent.KEYCODE_SOFT_RIGHT ? INDEX_SK2 : -1;
        KCfpSoftkeyGuide guide = GUIDES.get(window);
        SoftkeyEventListener listener = guide == null ? null : guide.listeners.get(index);
        if (listener == null) {
            return false;
        }
        if (event.getAction() == KeyEvent.ACTION_UP) {
            listener.onSoftkeySelected(index);
        }
        return true;
    }

    public void setSoftkeyEventListener(int index, SoftkeyEventListener listener) {
        listeners.put(index, listener);
    }

    public void setText(int index, String text) {
        texts.put(index, text);
    }

    public void invalidate() {
    }

    public void show() {
        shown = true;
    }
}
