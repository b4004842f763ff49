/*
 * Builds, when invoked, a context menu with two entries, save image and share image, each tying a
 * menu item id to a title string.
 */
package com.milalia.eptt.android.dpad.messaging

import com.milalia.eptt.android.R
import menudsl.root
import menudsl.context_menu

val dpad_compose_context_menu = {
    root {
        context_menu {
            itemId = R.id.context_save_image
            titleResId = R.string.save_image
        }
        context_menu {
            itemId = R.id.context_share_image
            titleResId = R.string.share_image
        }
    }
}
