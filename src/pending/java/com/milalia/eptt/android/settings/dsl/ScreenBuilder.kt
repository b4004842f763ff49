/*
 * Collects the groups of a settings screen built through a DSL. addGroup runs the block on a fresh
 * GroupBuilder, wraps its header, children and key in a ScreenGroup, and makes the header's click
 * go to GroupClickListener.
 */
package com.milalia.eptt.android.settings.dsl

import preferencegroups.GroupBuilder
import preferencegroups.GroupClickListener
import preferencegroups.ScreenGroup

class ScreenBuilder {

  val groups = mutableListOf<ScreenGroup>()

  // on group click action can be overridden after building the ScreenBuilder
  var onGroupClick: (ScreenGroup) -> Unit = { }

  fun addGroup(block: GroupBuilder.() -> Unit) {
    val builder = GroupBuilder().apply(block)
    val group = ScreenGroup(builder.header, false, builder.children, builder.key)
    group.header?.setOnPreferenceClickListener(GroupClickListener(this, group))
    groups.add(group)
  }
}
