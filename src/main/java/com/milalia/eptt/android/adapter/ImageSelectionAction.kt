package com.milalia.eptt.android.adapter

import android.net.Uri
import android.view.View
import viewext.isImageSizeAllowed

/** Toggles the selection of the clicked image and reports the new selection count. */
internal class ImageSelectionAction(private val adapter: ImageAdapter) : (View, Int) -> Unit {
  override fun invoke(view: View, pos: Int) {
    // Strips the extra header, footer and loader rows from the adapter position; each present row
    // shifts the index by one.
    val index = pos -
      (if (adapter.hasHeader) 1 else 0) -
      (if (adapter.hasFooter) 1 else 0) -
      (if (adapter.hasExtraTile) 1 else 0)
    if (adapter.selectedPositions.contains(index)) {
      view.visibility = View.GONE
      adapter.selectedPositions.remove(index)
    } else {
      val uri: Uri? = adapter.uris[index]
      // A tapped image is selected only when its size is allowed; otherwise onMissing is
      // called and nothing changes.
      if (uri == null || !adapter.context.isImageSizeAllowed(uri)) {
        adapter.onMissing()
      } else {
        view.visibility = View.VISIBLE
        adapter.selectedPositions.add(index)
      }
    }
    // Reports the count after every tap, including when nothing changed.
    adapter.onItemLongClick.invoke(adapter.selectedPositions.size)
  }
}
