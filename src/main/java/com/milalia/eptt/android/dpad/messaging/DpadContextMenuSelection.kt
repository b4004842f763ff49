package com.milalia.eptt.android.dpad.messaging

import com.milalia.eptt.android.R

/**
 * Hands the picked entry of the image context menu ([dpad_compose_context_menu]: save, share) with
 * the image it was opened on to the compose screen registered on [DpadContextMenuBuilder.menuItems].
 */
fun DpadContextMenuBuilder.dpadSelectedContextMenuItem(itemId: Int, image: String) {
    when (itemId) {
        R.id.context_save_image -> menuItems.dispatch(SaveImageAction(image))
        R.id.context_share_image -> menuItems.dispatch(ShareImageAction(image))
    }
}
