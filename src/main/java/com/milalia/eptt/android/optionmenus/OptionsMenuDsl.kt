package com.milalia.eptt.android.optionmenus

import app.menu.OptionsMenu
import app.menu.OptionsMenuBuilder
import app.menu.OptionsMenuItemBuilder

/**
 * Builds an options menu: each options_menu block inside adds one item, in order.
 */
fun root(block: OptionsMenuBuilder.() -> Unit): OptionsMenu {
    val builder = OptionsMenuBuilder()
    builder.block()
    return OptionsMenu(builder.items)
}

fun OptionsMenuBuilder.options_menu(block: OptionsMenuItemBuilder.() -> Unit) = addItem(block)
