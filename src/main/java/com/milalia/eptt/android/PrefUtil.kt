package com.milalia.eptt.android

/** Values kept for the running app; the init view model marks an activation that timed out. */
object PrefUtil {
    @JvmField
    val cache = Cache()

    class Cache {
        @Volatile
        @JvmField
        var wastedActivation = false
    }
}
