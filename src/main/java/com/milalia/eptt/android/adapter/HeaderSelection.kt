/*
 * Each call passes the HeaderSpec instance to the adapter's onItemSelected.
 */
package com.milalia.eptt.android.adapter

import app.channel.list.HeaderSpec

internal class HeaderSelection(private val adapter: ImageAdapter) : () -> Unit {
  override fun invoke() {
    adapter.onItemSelected(HeaderSpec.INSTANCE)
  }
}
