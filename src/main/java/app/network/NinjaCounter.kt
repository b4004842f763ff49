package app.network

/**
 * Counts taps on the about screen's version line; enough taps unlock the test settings.
 */
interface NinjaCounter {
    fun isUnlocked(): Boolean
}
