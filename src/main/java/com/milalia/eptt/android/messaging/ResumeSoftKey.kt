package com.milalia.eptt.android.messaging

/**
 * Soft-key request of the D-pad message screens: RESUME asks the compose screen to return its soft
 * keys to scrolling, DEFAULT is the resting state it is reset to afterwards.
 */
enum class ResumeSoftKey {
    RESUME,
    DEFAULT,
}
