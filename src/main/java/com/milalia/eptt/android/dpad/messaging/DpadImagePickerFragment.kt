package com.milalia.eptt.android.dpad.messaging

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.milalia.eptt.android.dpad.SoftKeyStates
import com.milalia.eptt.android.dpad.device.DpadDevice
import com.milalia.eptt.android.fragment.ImagePickerFragment
import dialogs.DialogKeyListener
import app.events.dispatch.EventHandler
import kotlinx.coroutines.launch
import app.dpad2.SoftKeyManager

class DpadImagePickerFragment :ImagePickerFragment(){

    lateinit var dpadDevice: DpadDevice
    lateinit var dpadSoftKeyMng: SoftKeyManager

    // Soft keys and key events are handled only on a D-pad device.
    private val USE_DPAD: Boolean
        get() = uiTunables.isDpad

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        //soft keys
        if (USE_DPAD) {
            // Soft keys switch to the attachment set while the picker dialog is visible.
            dialog?.window?.let { dpadSoftKeyMng.showSoftKeys(SoftKeyStates.ATTACHMENT, it) }
        }

        // Key presses in the dialog are routed through the listener with handler code 2.
        dialog?.setOnKeyListener(DialogKeyListener(2,this))

        if(USE_DPAD){
            // Collection is bound to the view lifecycle scope, so it stops when the fragment
            // view is destroyed.
            viewLifecycleOwner.lifecycleScope.launch {
                dpadDevice.eventFlow.collect(
                    EventHandler(8,this@DpadImagePickerFragment))
            }
        }

    }


    override fun onResume() {
        super.onResume()
        // Compose, resumed first (after the permission screen, with a new view), has set its own soft keys.
        if (USE_DPAD) dialog?.window?.let { dpadSoftKeyMng.showSoftKeys(SoftKeyStates.ATTACHMENT, it) }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        if (USE_DPAD) {
            // Restores the chat soft keys on the activity window once the picker view goes away.
            activity?.window?.let { dpadSoftKeyMng.showSoftKeys(SoftKeyStates.CHAT, it) }
        }
    }
}
