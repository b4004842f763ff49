package contactlist

import android.view.View
import app.chat.ChatContactItem

/**
 * The contact list screen as its adapter's row listener: a row taken out of the selection, and the
 * listeners it set on the list view to take off again before the view goes.
 */
interface ContactListAdapterListener {
    fun onItemRemoved(entry: ChatContactItem)

    fun unbindListeners(view: View)
}
