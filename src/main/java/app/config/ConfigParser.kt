package app.config

import app.network.ConfigurationUseCase

/**
 * Reads the configuration's app switcher value: the label shown on the menu item, the package to
 * launch and, optionally, the activity in it, in that order (the order the tab screen's failure
 * message names them). Its callers don't show the separator; a comma is taken here.
 */
object ConfigParser {
    const val SEPARATOR = ","

    /** The value's parts, trimmed; null for a null or blank value. */
    @JvmStatic
    fun split(value: String?): List<String>? {
        if (value.isNullOrBlank()) return null
        return value.split(SEPARATOR).map { it.trim() }
    }

    /** An app switcher is configured when the value names a package to launch. */
    @JvmStatic
    fun hasAppSwitcher(value: String?): Boolean {
        val parts = split(value) ?: return false
        return parts.size > 1 && parts[1].isNotEmpty()
    }

    /** The menu item's titles: the value's label, when it has one. */
    @JvmStatic
    fun parseTitles(value: String?): List<String>? {
        val label = split(value)?.firstOrNull()
        return if (label.isNullOrEmpty()) null else listOf(label)
    }
}

/** The app the app switcher menu item launches: its label, package and activity (null when not set). */
class AppSwitcherInfo(val label: String?, val packageName: String?, val activityName: String?)

/** The configured app switcher, read from the current configuration. */
val ConfigurationUseCase.appSwitcherInfo: AppSwitcherInfo
    get() {
        val parts = ConfigParser.split(configurationManager.getConfiguration()?.appSwitcher?.use) ?: emptyList()
        return AppSwitcherInfo(
            parts.getOrNull(0)?.ifEmpty { null },
            parts.getOrNull(1)?.ifEmpty { null },
            parts.getOrNull(2)?.ifEmpty { null }
        )
    }
