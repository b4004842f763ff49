/*
 * Records the outcome of an image save: logs the flag, then sets the DpadImageLoader's saveState
 * to SUCCESS when true and FAILED when false.
 */
package com.milalia.eptt.android.dpad.messaging

import app.voice.LogHelper

class SaveResultCallback (private val state: DpadImageLoader): (Boolean)-> Unit{
    override fun invoke(isSuccess: Boolean) {
        LogHelper.logInfoBool("showSuccessOrFailCb  : image save cb ", isSuccess, "TAG")
        if (isSuccess) {
            state.saveState.value = ImageSaveState.SUCCESS
        }else if(!isSuccess){
            state.saveState.value = ImageSaveState.FAILED
        }
    }

}
