/*
 * Forwards a chosen media path to the adapter's listener, then keeps it as the adapter's pending
 * media.
 */
package com.milalia.eptt.android.dpad.messaging

class OnMediaSelected(private val adapter: DpadMessageThreadAdapter): (String) -> Unit {
    override fun invoke(path:String){
        adapter.listener.onMediaSelected(path)
        adapter.pendingMediaData=path
    }
}
