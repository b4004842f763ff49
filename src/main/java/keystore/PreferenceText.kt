package keystore

import android.content.Context
import androidx.preference.ListPreference
import androidx.preference.Preference
import androidx.preference.TwoStatePreference

fun Preference.getString(id: Int): String = context.getString(id)

fun Preference.text(id: Int): CharSequence = context.getText(id)

/** Fills the list from (title string, stored value) pairs and selects [current]. */
fun ListPreference.setupEntries(context: Context, current: Int, vararg pairs: Pair<Int, Int>) {
    entries = pairs.map { context.getText(it.first) }.toTypedArray()
    entryValues = pairs.map { it.second.toString() }.toTypedArray()
    value = current.toString()
}

fun setupKeyAndTitle(preference: Preference, key: String, titled: Preference, titleId: Int) {
    preference.key = key
    titled.title = titled.getString(titleId)
}

/** Sets the switch's summary when on, then when off. */
fun setupSummaries(on: TwoStatePreference, onId: Int, off: TwoStatePreference, offId: Int) {
    on.summaryOn = on.getString(onId)
    off.summaryOff = off.getString(offId)
}
