package com.milalia.eptt.android.dpad.messaging

import util.root

/**
 * Two context menu entries; the numeric ids and titles are resource identifiers and must match the
 * compiled resources.
 */
val dpad_compose_context_menu = {
    root {
        context_menu {
            id = 2131296503
            title = 2131887260
        }
        context_menu {
            id = 2131296504
            title = 2131887318
        }
    }
}
