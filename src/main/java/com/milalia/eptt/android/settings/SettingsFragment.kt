package com.milalia.eptt.android.settings

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.activity.ScreenBackPressedCallback
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.SwitchPreference
import app.config.ConfigManager
import app.network.ConfigurationUseCase
import app.network.NinjaCounter
import app.prefscreen.Group2
import app.settings.SettingsActionListener
import app.settings.listeners.SettingsClickListener
import com.milalia.eptt.android.R
import app.settings.listeners.SearchResultsHolder
import com.milalia.eptt.android.domain.RecoverAppOnFatal
import com.milalia.eptt.android.navigation.ESChatNavigation
import com.milalia.eptt.android.sdklisteners.ESChatEventListener
import com.milalia.eptt.android.settings.dsl.ScreenBuilder
import com.milalia.eptt.android.tunables.UiTunables
import com.milalia.eptt.android.util.ext.FragmentActivityExtKt.popFragmentAndNavBack
import com.milalia.eptt.jcommon.Debugger
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import dagger.android.support.AndroidSupportInjection
import kotlinx.coroutines.launch

/**
 * The settings screen. The top level lists the groups built by [ScreenSetup]; opening a group shows
 * its categories and settings in place of the list, and navigating up closes it again. Changed
 * values are written to the setting's configuration parameter and handed to [configurationManager]
 * when the screen closes.
 */
open class SettingsFragment : PreferenceFragmentCompat(), HasAndroidInjector {
    lateinit var configurationManager: ConfigManager
    lateinit var dispatchingAndroidInjector: DispatchingAndroidInjector<Any>
    lateinit var uiTunables: UiTunables
    lateinit var viewModelFactory: ViewModelProvider.Factory
    lateinit var navigator: ESChatNavigation
    lateinit var eventHandler: SearchResultsHolder
    lateinit var ninjaCounter: NinjaCounter
    lateinit var eschatEventListener: ESChatEventListener
    lateinit var commonUseCase: ConfigurationUseCase
    lateinit var recoverAppOnFatal: RecoverAppOnFatal

    val settingsFragmentEvents = SettingsFragmentEvents()

    /** Groups of the current screen, in the order they are shown. */
    @JvmField val groups = LinkedHashSet<Group2>()

    /** Setting title -> the group holding it and the setting's preference key. */
    @JvmField val searchIndex = LinkedHashMap<String, Pair<Group2, String?>>()

    /** Work that needs the view, kept until the view is created. */
    @JvmField var pendingRunnable: Runnable? = null

    override fun androidInjector(): AndroidInjector<Any> = dispatchingAndroidInjector

    override fun onAttach(context: Context) {
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        preferenceScreen = preferenceManager.createPreferenceScreen(requireContext())
        updatePreferences()
    }

    /** The screen's toolbar: its up arrow closes the open group, or the screen (navigateUp). */
    private var toolbar: Toolbar? = null

    /** The settings list, on the touch screen under the screen's toolbar (the D-pad screen has the activity's). */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val list = super.onCreateView(inflater, container, savedInstanceState)
        if (uiTunables.isDpad) return list
        val bar = Toolbar(inflater.context).apply {
            setNavigationIcon(R.drawable.abc_ic_ab_back_material)
            setNavigationContentDescription(R.string.abc_action_bar_up_description)
            setNavigationOnClickListener(SettingsClickListener(this@SettingsFragment))
            title = title()
        }
        toolbar = bar
        return LinearLayout(inflater.context).apply {
            orientation = LinearLayout.VERTICAL
            addView(bar)
            addView(list, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // On the touch screen the back key closes the screen (the main screen's drawer keeps its own callback under it).
        if (!uiTunables.isDpad) requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, ScreenBackPressedCallback(20, this).apply { isEnabled = true })
        pendingRunnable?.let {
            pendingRunnable = null
            it.run()
        }
        if (groups.any { it.open }) {
            viewLifecycleOwner.lifecycleScope.launch { emitGroupSettingNavigationOnViewCreated(this@SettingsFragment) }
        }
    }

    override fun onPause() {
        super.onPause()
        configurationManager.configuration?.let { configurationManager.updateConfig(it) }
    }

    /** Builds the groups again from the current configuration and shows them. */
    fun updatePreferences() {
        val configuration = configurationManager.configuration
        if (configuration == null) {
            Debugger.w("SF", "updatePreferences: no configuration")
            return
        }
        val openKeys = groups.filter { it.open }.map { it.preference?.key }
        val screen = ScreenBuilder()
        ScreenSetup(this, configuration).invoke(screen)
        groups.clear()
        searchIndex.clear()
        for (item in screen.items) {
            val group = item as Group2
            group.open = group.preference?.key.let { it != null && it in openKeys }
            groups.add(group)
            for (category in group.categories) {
                for (setting in category.settings) {
                    val preference = setting.preference ?: continue
                    val title = preference.title ?: continue
                    if (setting.show) searchIndex[title.toString()] = Pair(group, preference.key)
                }
            }
        }
        showGroups()
    }

    /** Opens or closes one group; opening one closes any other. */
    fun openGroup(group: Group2, open: Boolean) {
        Debugger.i("SF", "openGroup ${group.preference?.key} open=$open")
        if (open) groups.forEach { it.open = false }
        group.open = open
        showGroups()
        if (open) lifecycleScope.launch { emitGroupSettingNavigationOnOpenGroup(this@SettingsFragment) }
    }

    /** Closes the open group, or the screen when no group is open. */
    fun navigateUp() {
        val open = groups.firstOrNull { it.open }
        if (open != null) openGroup(open, false) else closeSettings()
    }

    fun closeSettings() {
        Debugger.i("SF", "closeSettings dpad=${uiTunables.isDpad}")
        if (uiTunables.isDpad) navigator.navigateBack() else activity?.let { popFragmentAndNavBack(it, false, true) }
    }

    /** The activity that asks for runtime permissions, when attached. */
    fun permissionsActivity() = activity

    /** The open group's title, else the screen's. */
    private fun title(): CharSequence = groups.firstOrNull { it.open }?.preference?.title ?: getString(R.string.nav_settings)

    private fun showGroups() {
        val root = preferenceScreen ?: return
        root.removeAll()
        val open = groups.firstOrNull { it.open }
        toolbar?.title = title()
        if (open == null) {
            for (group in groups) {
                if (group.show) group.preference?.let { root.addPreference(it) }
            }
            return
        }
        for (category in open.categories) {
            val parent = category.preference
            if (parent != null) root.addPreference(parent)
            for (setting in category.settings) {
                val preference = setting.preference ?: continue
                if (!setting.show) continue
                if (setting.param != null) {
                    preference.onPreferenceChangeListener =
                        SettingsActionListener(if (preference is SwitchPreference) 0 else 1, setting)
                }
                (parent ?: root).addPreference(preference)
                if (setting.dependency.isNotEmpty()) preference.dependency = setting.dependency
            }
        }
    }
}
