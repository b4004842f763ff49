/*
 * Supplies an AudioPath's integer sortKey4 value as its comparison key.
 */
package com.milalia.eptt.android.domain.audiopath

object AudioPathSortKeySelector : (AudioPath) -> Comparable<*> {
    override fun invoke(it: AudioPath): Int = it.sortKey4
}
