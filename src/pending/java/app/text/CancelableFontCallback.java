/*
 * Font callback that, unless cancelled, clears the retained flag on the FontCache held by the
 * registry when that cache contains the relevant typeface. Both success and failure take this
 * path.
 */
package app.text;

import android.graphics.Typeface;

import registry.MapDelegateHolder;

import fontcache.FontCache;

public final class CancelableFontCallback extends FontCallback {
    /**
     * Once set to true, both callbacks do nothing; nothing here sets it back to false.
     */
    public boolean cancelled = false;
    public final Typeface typeface;
    public final MapDelegateHolder registry;

    public CancelableFontCallback(MapDelegateHolder registry, Typeface typeface) {
        this.typeface = typeface;
        this.registry = registry;
    }

    @Override
    public final void onFontRetrievalFailed(int reason) {
        if (!cancelled) {
            // The cast requires the registry's cache to be a FontCache.
            FontCache cache = (FontCache) registry.cache;
            if (cache.containsTypeface(typeface)) {
                cache.setRetained(false);
            }
        }
    }

    @Override
    public final void onFontRetrieved(Typeface typeface, boolean staged) {
        if (!cancelled) {
            FontCache cache = (FontCache) registry.cache;
            // Checks the typeface passed to this call, whereas the failure path checks the one
            // given at construction.
            if (cache.containsTypeface(typeface)) {
                cache.setRetained(false);
            }
        }
    }
}
