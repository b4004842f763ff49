/*
 * Each call passes the EmptySpec instance to the adapter's onItemSelected.
 */
package com.milalia.eptt.android.adapter

import app.channel.list.EmptySpec

internal class EmptySelection(private val adapter: ImageAdapter) : () -> Unit {
  override fun invoke() {
    adapter.onItemSelected(EmptySpec.INSTANCE)
  }
}
