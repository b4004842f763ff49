package com.milalia.eptt.android.settings

import android.content.Context
import androidx.preference.SwitchPreference
import com.milalia.eptt.android.R
import com.milalia.eptt.core.common.Configuration
import app.prefscreen.SettingBuilder
import app.util.HashUtil

/**
 * Builds the single push-to-ready switch from configuration.enablePushToReady.
 */
private class EnablePushToReadySetting(
    private val context: Context,
    private val configuration: Configuration,
) : Function1<SettingBuilder, Unit> {

    override fun invoke(setting: SettingBuilder) {
        with(setting) {
            // The param and both values given to the switch come from the same enablePushToReady
            // field.
            param = configuration.enablePushToReady

            preference = SwitchPreference(context, null).apply {
                HashUtil.setKeyAndTitle(this, "enablePushToReady", this, R.string.enable_push_to_ready)
                HashUtil.setTitleAndSummary(this, R.string.enable_push_to_ready_label, this, R.string.enable_push_to_ready_desc)

                // The use value passed to G sets the switch's value. The show value passed to C
                // follows it, so the field's show flag reaches the preference as well as its use
                // value.
                G(configuration.enablePushToReady.use)
                C(configuration.enablePushToReady.show)
            }
        }
    }
}
