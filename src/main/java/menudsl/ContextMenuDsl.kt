package menudsl

import app.contextmenu.ContextMenus
import com.milalia.eptt.android.contextmenus.dsl.ContextMenuBuilder
import com.milalia.eptt.android.contextmenus.dsl.ESChatContextMenuBuilder

/**
 * Builds a context menu: each context_menu block inside adds one item, in order.
 */
fun root(block: ContextMenuBuilder.() -> Unit): ContextMenus {
    val builder = ContextMenuBuilder()
    builder.block()
    return ContextMenus(builder.items)
}

fun ContextMenuBuilder.context_menu(block: ESChatContextMenuBuilder.() -> Unit) = addItem(block)
