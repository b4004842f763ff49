package com.milalia.eptt.android.dpad.messaging

import menudsl.root
import menudsl.context_menu

/**
 * Two context menu entries; the numeric ids and titles are resource identifiers and must match the
 * compiled resources.
 */
val dpad_compose_context_menu = {
    root {
        context_menu {
            itemId = 2131296503
            titleResId = 2131887260
        }
        context_menu {
            itemId = 2131296504
            titleResId = 2131887318
        }
    }
}
