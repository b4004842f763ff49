package app.ui.handlers

import android.net.Uri

/** A screen that takes the images picked in ImagePickerFragment. */
interface MessageActionListener {
    fun imageSelected(uris: List<Uri>)
}
