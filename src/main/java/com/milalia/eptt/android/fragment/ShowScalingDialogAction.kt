/*
 * Sets the image helper's scalingCancelled flag to true and logs it; no dialog is shown here.
 */
package com.milalia.eptt.android.fragment

import com.milalia.eptt.jcommon.Debugger

class ShowScalingDialogAction(
    private val fragment: MessageComposeFragment
) : () -> Unit {
    override operator fun invoke() {
        fragment.imageUtil.scalingCancelled = true
        Debugger.i("MCF", "showScalingProgressDialog :: cancel on going scaling")
    }
}
