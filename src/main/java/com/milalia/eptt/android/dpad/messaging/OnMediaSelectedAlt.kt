/*
 * Same steps as OnMediaSelected: passes the chosen path to the adapter's listener, then records it
 * in pendingMediaData.
 */
package com.milalia.eptt.android.dpad.messaging

class OnMediaSelectedAlt(private val adapter: DpadMessageThreadAdapter):(String) -> Unit {
    override fun invoke(path:String){
        adapter.listener.onMediaSelected(path)
        adapter.pendingMediaData=path
    }
}
