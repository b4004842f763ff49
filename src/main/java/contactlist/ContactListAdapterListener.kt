package contactlist

import android.view.View

/**
 * The contact list screen as its adapter's row listener: the listeners it set on the list view to
 * take off again before the view goes.
 */
interface ContactListAdapterListener {
    fun unbindListeners(view: View)
}
