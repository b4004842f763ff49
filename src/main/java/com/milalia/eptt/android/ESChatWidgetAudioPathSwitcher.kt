/*
 * Switches the ES chat widget to audio-path mode. It gives that mode the label text title color
 * and sets the content area's background to the incident background drawable.
 */
package com.milalia.eptt.android

import com.milalia.eptt.android.eschatwidget.ESChatWidgetMode
import androidx.core.content.ContextCompat

import android.graphics.drawable.Drawable

class ESChatWidgetAudioPathSwitcher(private val activity: PttActivity) : (Unit) -> Unit {
    override fun invoke(p1: Unit) {
        with(activity) {
            binding.eschatWidget.mode = ESChatWidgetMode.AudioPath
            binding.eschatWidget.setTitleColorForMode(
                R.color.label_text, ESChatWidgetMode.AudioPath
            )
            // getDrawable returns a nullable Drawable, and assigning null clears the background.
            val background: Drawable? =
                ContextCompat.getDrawable(this.baseContext, com.milalia.eptt.android.R.drawable.incident_background)
            binding.eschatWidgetContent.background = background
        }
    }
}
