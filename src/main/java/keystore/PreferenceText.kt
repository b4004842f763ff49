package keystore

import android.content.Context
import androidx.preference.ListPreference
import androidx.preference.Preference

fun Preference.getString(id: Int): String = context.getString(id)

fun Preference.text(id: Int): CharSequence = context.getText(id)

/** Fills the list from (title string, stored value) pairs and selects [current]. */
fun ListPreference.setupEntries(context: Context, current: Int, vararg pairs: Pair<Int, Int>) {
    entries = pairs.map { context.getText(it.first) }.toTypedArray()
    entryValues = pairs.map { it.second.toString() }.toTypedArray()
    value = current.toString()
}
