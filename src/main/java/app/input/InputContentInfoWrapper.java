/*
 * Adapter exposing a platform InputContentInfo through InputContentData. Each getter and
 * requestPermission delegate straight to the wrapped object, and getInfoObject returns it
 * unwrapped.
 */
package app.input;

import android.content.ClipDescription;
import android.net.Uri;
import android.view.inputmethod.InputContentInfo;

/**
 * Wraps InputContentInfo (API 25+) for rich content insertion in the IME.
 */
public final class InputContentInfoWrapper implements InputContentData {
    public final InputContentInfo info;

    /**
     * Accepts an untyped object and casts it, so anything other than an InputContentInfo fails
     * with ClassCastException.
     */
    public InputContentInfoWrapper(Object info) {
        this.info = (InputContentInfo) info;
    }

    /**
     * Builds a new InputContentInfo from its three parts.
     */
    public InputContentInfoWrapper(Uri contentUri, ClipDescription description, Uri linkUri) {
        this.info = new InputContentInfo(contentUri, description, linkUri);
    }

    @Override
    public Object getInfoObject() {
        return this.info;
    }

    @Override
    public Uri getContentUri() {
        return this.info.getContentUri();
    }

    @Override
    public void requestPermission() {
        this.info.requestPermission();
    }

    @Override
    public Uri getLinkUri() {
        return this.info.getLinkUri();
    }

    @Override
    public ClipDescription getDescription() {
        return this.info.getDescription();
    }
}
