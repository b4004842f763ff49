/*
 * Builds the screen-level entry, keyed defaultSound, for the default sound settings and attaches
 * DefaultSoundCategory as its only category. The entry and that category use the same title
 * string.
 */
package com.milalia.eptt.android.settings

import com.milalia.eptt.android.R
import android.content.Context
import androidx.core.content.ContextCompat
import androidx.preference.Preference
import keystore.text
import app.prefscreen.ScreenBuilder
import com.milalia.eptt.core.common.Configuration

class DefaultSoundGroup(
    private val context: Context,
    private val configuration: Configuration
) : (ScreenBuilder) -> Unit {

    override fun invoke(builder: ScreenBuilder) = with(builder) {
        preference = Preference(context).apply {
            key = "defaultSound"
            title = text(R.string.default_sound_settings)
            icon = ContextCompat.getDrawable(context, R.drawable.ic_music_note_black_24dp)
        }
        addCategory(DefaultSoundCategory(context, configuration))
        // Unit keeps the result of invoke at Unit, whatever addCategory returns.
        Unit
    }
}
