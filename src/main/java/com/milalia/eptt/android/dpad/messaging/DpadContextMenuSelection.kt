package com.milalia.eptt.android.dpad.messaging

/**
 * Hands the picked entry of the image context menu ([dpad_compose_context_menu]: save, share) with
 * the image it was opened on to the compose screen registered on [DpadContextMenuBuilder.menuItems].
 */
fun DpadContextMenuBuilder.dpadSelectedContextMenuItem(itemId: Int, image: String) {
    when (itemId) {
        2131296503 -> menuItems.dispatch(SaveImageAction(image))
        2131296504 -> menuItems.dispatch(ShareImageAction(image))
    }
}
