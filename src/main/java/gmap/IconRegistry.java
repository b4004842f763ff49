package gmap;

import android.content.Context;

import java.util.Map;

import app.util.DebugLog;

/**
 * Fills the map pin icon tables: each call stores one drawable's bitmap under a key and hands on
 * the key the next call stores under, so the calls can be nested.
 */
public final class IconRegistry {
    private IconRegistry() {
    }

    /** Stores the bitmap of drawableRes under key in icons and returns nextKey. */
    @SuppressWarnings("unchecked")
    public static int putIcon(Context context, int drawableRes, Map icons, int key, int nextKey) {
        icons.put(key, DebugLog.bitmapForDrawable(context, drawableRes));
        return nextKey;
    }
}
