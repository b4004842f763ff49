/*
 * Each call passes the DividerSpec instance to the adapter's onItemSelected.
 */
package com.milalia.eptt.android.adapter

import app.channel.list.DividerSpec

internal class DividerSelection(private val adapter: ImageAdapter) : () -> Unit {
  override fun invoke() {
    adapter.onItemSelected(DividerSpec.INSTANCE)
  }
}
