/*
 * Shares an image along the same path as SaveImageAction: without storage permission the image is
 * parked with pendingOp false, otherwise a toast is shown and decodeAndSave runs with its last
 * argument true.
 */
package com.milalia.eptt.android.dpad.messaging

import com.milalia.eptt.android.R
import com.milalia.eptt.jcommon.Debugger
import listeners.DpadTitleListener

class ShareImageAction(private val image:String) :(DpadTitleListener)-> Unit{
    override fun invoke(frag: DpadTitleListener) {

        with(frag as DpadComposeFragment){
            Debugger.i("DMCF", "shareImage : sharing image")
            if(!requestStoragePermission()) {
                Debugger.i("DMCF", "saveImage : needs storage permission")
                imageData = image
                pendingOp = false
            }else {
                context?.let {
                    showToast(R.string.sharing_image)
                    dpadImageLoader.decodeAndSave(it, image, true)
                }
            }
        }
    }

}
