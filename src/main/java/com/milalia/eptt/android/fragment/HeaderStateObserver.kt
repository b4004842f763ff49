package com.milalia.eptt.android.fragment

import android.widget.TextView
import androidx.core.view.isVisible
import app.ui.slide.HeaderState
import com.milalia.eptt.android.di.base.BaseFragment
import com.milalia.eptt.android.domain.configRepository

class HeaderStateObserver(
    private val titleView: TextView,
    private val subtitleView: TextView,
    private val tabFragment: TabFragment,
    private val statusView: TextView
) : (HeaderState) -> Unit {

    override fun invoke(headerState: HeaderState) {
        titleView.setText(headerState.displayName)
        subtitleView.setText(headerState.customerName)

        val departName = headerState.departName
        val customerName = headerState.customerName
        // The department line is shown only when it differs from the customer name, compared with
        // case ignored; otherwise it is hidden.
        if (!customerName.equals(departName, ignoreCase = true)) {
            statusView.isVisible = true
            statusView.setText(departName)
        } else {
            statusView.isVisible = false
        }

        tabFragment.apply {
            // The config may be null; the app switcher title is still applied, but the switcher
            // setting is skipped.
            val config = tabViewModel.getConfiguration()

            BaseFragment.applyAppSwitcherTitle(appSwitcherMenuItem, config)
            config?.appSwitcher?.let { appSwitcher ->
                val use: String = appSwitcher.use
                commonUseCase.appSwitcherText.setText(use)
            }

            // When the stored config or its lockSplitScreenSlider is missing, lockSplitScreenSlider
            // defaults to true.
            landscapeManager.init(
                tabFragment = tabFragment,
                isPortrait = navigator.isSinglePane(),
                lockSplitScreenSlider = commonUseCase.configRepository.getConfiguration()?.lockSplitScreenSlider?.use ?: true
            )
        }
    }
}
