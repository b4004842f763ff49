package model

import app.network.NinjaCounter

/**
 * Unlocked from the sixth tap on, the tap that shows the unlock toast.
 */
class NinjaCounterImpl : NinjaCounter {
    @JvmField var count = 0

    override fun isUnlocked(): Boolean = count >= 6
}
