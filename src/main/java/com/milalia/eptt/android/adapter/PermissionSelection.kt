/*
 * Passes the adapter's permission at the clicked position to the adapter's listener.
 */
package com.milalia.eptt.android.adapter

internal class PermissionSelection(private val adapter: PermissionListAdapter) : (Int) -> Unit {
  override fun invoke(pos: Int) {
    adapter.listener.invoke(adapter.permissions[pos])
  }
}
