/*
 * Keeps the paragraph heading and value visibility in step with the settings horizontal picker, so
 * each emission shows exactly one of the two.
 */
package com.milalia.eptt.android.dpad

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

private suspend fun DpadPttActivity.observeSettingFragmentEvents() {
    // Collects from create until destroy, so picker changes still apply while the activity is
    // stopped.
    repeatOnLifecycle(Lifecycle.State.CREATED) {
        settingViewModel.horizontalPickerFlow.collect { horizontalPicker ->
            when (horizontalPicker) {
                SettingViewModel.HorizontalPicker.PARAGRAPH_START -> {
                    paragraphHeadingVisible = true
                    paragraphValueVisible = false
                }
                SettingViewModel.HorizontalPicker.PARAGRAPH_BULLET -> {
                    paragraphHeadingVisible = false
                    paragraphValueVisible = true
                }
            }
        }
    }
}
