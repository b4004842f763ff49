package com.milalia.eptt.android.settings

import android.content.Context
import androidx.preference.SwitchPreference
import com.milalia.eptt.android.R
import com.milalia.eptt.core.common.Configuration
import app.prefscreen.SettingBuilder
import keystore.setupKeyAndTitle
import keystore.setupSummaries

/**
 * Builds the single push-to-ready switch from configuration.enablePushToReady.
 */
class EnablePushToReadySetting(
    private val context: Context,
    private val configuration: Configuration,
) : Function1<SettingBuilder, Unit> {

    override fun invoke(setting: SettingBuilder) {
        with(setting) {
            // The param and both values given to the switch come from the same enablePushToReady
            // field.
            param = configuration.enablePushToReady

            preference = SwitchPreference(context, null).apply {
                setupKeyAndTitle(this, "enablePushToReady", this, R.string.enable_push_to_ready)
                setupSummaries(this, R.string.enable_push_to_ready_label, this, R.string.enable_push_to_ready_desc)

                // The use value sets the switch's value. The show value
                // follows it, so the field's show flag reaches the preference as well as its use
                // value.
                isChecked = configuration.enablePushToReady.use
                isVisible = configuration.enablePushToReady.show
            }
        }
    }
}
