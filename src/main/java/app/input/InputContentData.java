package app.input;

import android.content.ClipDescription;
import android.net.Uri;

/** Common interface for accessing InputContentInfo data across API levels. */
public interface InputContentData {
    Uri getContentUri();

    Uri getLinkUri();

    void requestPermission();

    ClipDescription getDescription();

    /**
     * Returns the platform object itself, which callers put into a Bundle as a Parcelable.
     */
    Object getInfoObject();
}
