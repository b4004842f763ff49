/*
 * Saves an image from the compose screen. Without storage permission it parks the image on the
 * fragment; otherwise it shows a toast and has the image loader decode and save it.
 */
package com.milalia.eptt.android.dpad.messaging

import com.milalia.eptt.android.R
import com.milalia.eptt.jcommon.Debugger
import listeners.DpadTitleListener

class SaveImageAction(private val image:String): (DpadTitleListener)-> Unit{

    override fun invoke(frag: DpadTitleListener) {

        with(frag as DpadComposeFragment){
            Debugger.i("DMCF", "saveImage : saving image")
            if(!requestStoragePermission()) {
                Debugger.i("DMCF", "saveImage : needs storage permission")
                imageData = image
                // ShareImageAction parks its image with false here, so the two actions differ only
                // in this flag.
                pendingOp = true
            }else {
                // If the fragment has no context, nothing is saved and no toast is shown.
                context?.let {
                    showToast(R.string.saving_to_gallery)
                    // The last argument is false here and true in ShareImageAction.
                    dpadImageLoader.decodeAndSave(it, image, false)
                }
            }
        }
    }

}
