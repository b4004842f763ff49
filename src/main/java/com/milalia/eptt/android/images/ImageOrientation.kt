package com.milalia.eptt.android.images

/** Whether an image is wider than it is high (LANDSCAPE) or not (PORTRAIT). */
enum class ImageOrientation {
    LANDSCAPE,
    PORTRAIT,
}
