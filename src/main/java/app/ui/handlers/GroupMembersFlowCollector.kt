/*
 * Each emitted value is cast to a nullable group entry. The shared BooleanRef is set to true when
 * that entry differs from the fragment's current group, and to false otherwise.
 */
package app.ui.handlers

import com.milalia.eptt.android.fragment.GroupMembersFragment
import com.milalia.eptt.core.common.GroupList
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector

class GroupMembersFlowCollector(val prevGroup: Ref.BooleanRef, val fragment: GroupMembersFragment) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        val entry = value as GroupList.Entry?
        prevGroup.element = entry != fragment.currentGroup
    }
}
