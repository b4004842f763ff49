package viewext

import android.content.Context
import android.net.Uri
import androidx.recyclerview.widget.RecyclerView
import app.text.Intrinsics
import extensions.styleList

/** The app's list style (extensions.styleList) on a list the screen sets up itself. */
fun RecyclerView.applyListDefaults() {
    styleList(this)
}

/**
 * Whether a picked image may be attached: the image check of Intrinsics.canDisplayImage
 * (at most 12000 pixels a side and under 45 MB).
 */
fun Context.isImageSizeAllowed(uri: Uri): Boolean = Intrinsics.canDisplayImage(this, uri)
