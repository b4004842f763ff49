package jp.kyocera.kcfp.util;

import android.view.Window;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Kyocera feature-phone soft key guide of the device SDK (not available): the
 * soft key indexes, the listener type and the per-window guide that holds one listener per key.
 * No device here presses a soft key, so no listener is ever called.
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
