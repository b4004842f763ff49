/*
 * Builds the context menu for one recent-call history entry. A lambda takes the entry, an optional
 * group entry and several use cases, and returns a root holding nine items, each with an id and a
 * title; all but one also get an enabled flag computed when the lambda runs. Most flags split on
 * entry type: type 1 is checked against the group list, and any other type is checked against the
 * contact list through the top-level helpers below. canAlertCall gates most contact branches. The
 * lookup helpers fall back to false when an entry is missing, and nothing is cached, so each call
 * queries the use cases again.
 */
package com.milalia.eptt.android.contextmenus

import app.util2.CallTypeHelper
import com.milalia.eptt.android.R
import com.milalia.eptt.android.domain.ContactListUseCase
import com.milalia.eptt.android.domain.DefaultCalleeUseCase
import com.milalia.eptt.core.common.ContactList
import com.milalia.eptt.core.common.GroupList
import menudsl.root
import menudsl.context_menu
import app.call2.CallManager
import com.milalia.eptt.android.domain.CommonUseCase
import com.milalia.eptt.android.domain.isRestricted
import app.network.ConfigurationUseCase
import com.milalia.eptt.android.domain.GroupListUseCase
import app.network.PermissionUseCase
import com.milalia.eptt.android.domain.CallPlaybackUseCase
import com.milalia.eptt.android.common.BaseCallHistEntry

val recentsListContextMenu = {
    recentCall: BaseCallHistEntry,
    contacts: Array<ContactList.Entry>?,
    groupEntry: GroupList.Entry?,
    contextUseCase: CommonUseCase,
    defaultCallee: DefaultCalleeUseCase,
    contactListUseCase: ContactListUseCase,
    servicesUseCase: CallPlaybackUseCase,
    groupListUseCase: GroupListUseCase,
    _: CallManager?,
    _: ConfigurationUseCase
    ->
    root {
        context_menu {
            itemId = R.id.playback
            titleResId = R.string.playback
            // Playback needs all of these: setting 6 present and above zero, recorded talk bursts
            // for this call, and a group type other than 3. With a null groupEntry, the comparison
            // null != 3 is true, so a contact call with recordings is enabled. For example,
            // setting 0 gives false without querying recordings.
            enabled = when (val recordingSetting = contextUseCase.getNumber(6)) {
                null -> false
                else -> {
                    if (recordingSetting.toInt() > 0) {
                        when (servicesUseCase.hasRecordedTalkBursts(recentCall)) {
                            true -> {
                                groupEntry?.groupType != 3
                            }
                            else -> false
                        }
                    } else {
                        false
                    }
                }
            }
        }

        // Delete sets no enabled value, so it keeps whatever default the menu builder gives.
        context_menu {
            itemId = R.id.delete_call
            titleResId = R.string.delete_call
        }

        context_menu {
            itemId = R.id.add_to_contact_list
            titleResId = R.string.add_to_contact_list
            // Needs an alertable contact call, feature 3, and a remote user who is not yet a
            // contact; && short-circuits, so the contact lookup runs only when the first two pass.
            enabled = canAlertCall(recentCall) && contextUseCase.isFeatureEnabled(3) && !contactListUseCase.isContact(CallTypeHelper.getRemoteUserId(recentCall))
        }

        context_menu {
            itemId = R.id.send_message
            titleResId = R.string.messages
            // Both branches share the feature, messaging and received-message checks; only the
            // last condition differs. Type 1 needs the groupId to exist in the group list, while
            // other types need at least one participant in the contact list.
            enabled = when ((recentCall.type == 1)) {
                true -> contextUseCase.isFeatureEnabled(7) && contextUseCase.isMessagingEnabled() && contactListUseCase.hasRxMessages(groupListUseCase, recentCall) && groupListUseCase.isGroup(recentCall.groupId)
                else -> contextUseCase.isFeatureEnabled(7) && contextUseCase.isMessagingEnabled() && contactListUseCase.hasRxMessages(groupListUseCase, recentCall) && contactListUseCase.hasContactParticipant(recentCall)
            }
        }

        context_menu {
            itemId = R.id.show_on_map
            titleResId = R.string.show_on_map
            // hasLocation reads the group entry's flag for any type other than 0, so a type 1 call
            // is judged on its group's location, not on its participants.
            enabled = when ((recentCall.type == 1)) {
                true -> contextUseCase.isFeatureEnabled(1)
                        && contactListUseCase.hasLocation(groupListUseCase, recentCall) && groupListUseCase.isGroup(recentCall.groupId)
                else -> contextUseCase.isFeatureEnabled(1)
                        && contactListUseCase.hasLocation(groupListUseCase, recentCall)
                        && contactListUseCase.hasContactParticipant(recentCall)
            }
        }

        context_menu {
            itemId = R.id.block_calls
            titleResId = R.string.block_calls
            // When restricted, the call falls to the contact branch even for a group call (type 1),
            // so it needs an alertable call and a known contact.
            enabled = when ((recentCall.type == 1) && isNotRestricted(contextUseCase)) {
                true -> {
                    // On top of the restriction test, the group must not be blocked and must
                    // exist. getGroupEntry is consulted both for the blockable flag and again
                    // through isGroup.
                    contextUseCase.isFeatureEnabled(22) && !contextUseCase.isRestricted()
                            && when {
                        // A call of type 0 is never looked up as a group here, so it
                        // passes this check.
                        (recentCall.type == 0) -> true
                        // Unknown groups count as blockable
                        else -> groupListUseCase.getGroupEntry(recentCall.groupId)?.blockable ?: true
                    }
                            && !contactListUseCase.isBlocked(recentCall, groupListUseCase)
                            && groupListUseCase.isGroup(recentCall.groupId)
                }
                else -> canAlertCall(recentCall) && contextUseCase.isFeatureEnabled(22)
                        && !contactListUseCase.isBlocked(recentCall, groupListUseCase)
                        && contactListUseCase.isContact(CallTypeHelper.getRemoteUserId(recentCall))
            }
        }

        context_menu {
            itemId = R.id.unblock_calls
            titleResId = R.string.unblock_calls
            // Mirrors block calls with isBlocked inverted, but with no blockable check. A blocked
            // group can therefore be unblocked whatever its blockable flag says.
            enabled = when ((recentCall.type == 1) && isNotRestricted(contextUseCase)) {
                true -> contextUseCase.isFeatureEnabled(22)
                        && contactListUseCase.isBlocked(recentCall, groupListUseCase)
                        && groupListUseCase.isGroup(recentCall.groupId)
                else -> canAlertCall(recentCall) && contextUseCase.isFeatureEnabled(22)
                        && contactListUseCase.isBlocked(recentCall, groupListUseCase)
                        && contactListUseCase.isContact(CallTypeHelper.getRemoteUserId(recentCall))
            }
        }

        context_menu {
            itemId = R.id.alert_call
            titleResId = R.string.alert_call
            // Depends only on the entry's type, participant count and origin, not on any use case.
            enabled = canAlertCall(recentCall)
        }

        context_menu {
            itemId = R.id.set_default_callee
            titleResId = R.string.set_default_callee
            enabled = when ((recentCall.type == 1)) {
                // The group branch compares groupEntry's id, not recentCall.groupId. When
                // groupEntry is null, -1 is compared, so the item stays enabled unless the default
                // callee's id is -1.
                true -> isNotRestricted(contextUseCase) && isDefaultCalleeShown(contextUseCase)
                        && !defaultCallee.isDefaultCallee(groupEntry?.id ?: -1)
                        && groupListUseCase.isGroup(recentCall.groupId)
                else -> canAlertCall(recentCall) && isNotRestricted(contextUseCase)
                        && isDefaultCalleeShown(contextUseCase)
                        && !defaultCallee.isDefaultCallee(CallTypeHelper.getRemoteUserId(recentCall))
                        && contactListUseCase.isContact(CallTypeHelper.getRemoteUserId(recentCall))
            }
        }

        context_menu {
            itemId = R.id.remove_default_callee
            titleResId = R.string.remove_default_callee
            enabled = when ((recentCall.type == 1)) {
                // Same conditions as set default callee except the default-callee test is negated,
                // so for a given entry at most one of the two items is enabled.
                true -> isNotRestricted(contextUseCase) && isDefaultCalleeShown(contextUseCase)
                        && defaultCallee.isDefaultCallee(groupEntry?.id ?: -1)
                        && groupListUseCase.isGroup(recentCall.groupId)
                else -> canAlertCall(recentCall) && isNotRestricted(contextUseCase)
                        && isDefaultCalleeShown(contextUseCase)
                        && defaultCallee.isDefaultCallee(CallTypeHelper.getRemoteUserId(recentCall))
                        && contactListUseCase.isContact(CallTypeHelper.getRemoteUserId(recentCall))
            }
        }
    }
}

fun isNotRestricted(contextUseCase: CommonUseCase): Boolean {
    return !contextUseCase.isRestricted()
}

fun DefaultCalleeUseCase.isDefaultCallee(id: Int): Boolean {
    // Reads the callee through the companion getDefaultCallee rather than the receiver. With no
    // default callee set, null never equals an Int, so the result is false.
    return DefaultCalleeUseCase.getDefaultCallee()?.id == id
}

fun ContactListUseCase.isContact(id: Int): Boolean {
    // A user counts as a contact exactly when getContactEntry returns an entry for the id; isGroup
    // below applies the same rule to groups.
    return getContactEntry(id) != null
}

fun GroupListUseCase.isGroup(id: Int): Boolean {
    return getGroupEntry(id) != null
}

/**
 * Requires a contact call (entry type 0); a call of 2 participants always qualifies, one of more only when not mobile
 * originated. For example, 3 participants mobile originated is false.
 */
fun canAlertCall(recentCall: BaseCallHistEntry): Boolean {
    // More examples: 2 participants give true even when mobile originated; 1 or 0 participants
    // give false; 3 participants not mobile originated give true.
    return (recentCall.type == 0) &&
        (recentCall.count == 2 || (recentCall.count > 2 && recentCall.mobileOriginated.not()))
}

fun ContactListUseCase.isBlocked(recentCall: BaseCallHistEntry, groupList: GroupListUseCase): Boolean {
    // Type 0 reads the blocked flag of the counterpart's contact entry, looking up -1 when there
    // is no counterpart; any other type reads the group entry's flag. A missing entry counts as
    // not blocked.
    return when ((recentCall.type == 0)) {
        true -> getContactEntry(CallTypeHelper.getCounterpart(recentCall)?.userId ?: -1)?.blocked ?: false
        else -> groupList.getGroupEntry(recentCall.groupId)?.blocked ?: false
    }
}

fun ContactListUseCase.hasLocation(groupList: GroupListUseCase, recentCall: BaseCallHistEntry): Boolean {
    return when ((recentCall.type == 0)) {
        // For type 0, true if any participant is a contact whose hasLocation is set; null
        // participants or no such contact give false.
        true -> recentCall.participants?.any { getContactEntry(it.userId)?.hasLocation ?: false } ?: false
        else -> groupList.getGroupEntry(recentCall.groupId)?.hasLocation ?: false
    }
}

fun ContactListUseCase.hasRxMessages(groupList: GroupListUseCase, recentCall: BaseCallHistEntry): Boolean {
    return when ((recentCall.type == 0)) {
        // Uses the participant from getCounterpart, or -1 when there is none, and falls back to
        // false for unknown entries.
        true -> getContactEntry(CallTypeHelper.getCounterpart(recentCall)?.userId ?: -1)?.rxMessages ?: false
        else -> groupList.getGroupEntry(recentCall.groupId)?.rxMessages ?: false
    }
}

fun ContactListUseCase.hasContactParticipant(recentCall: BaseCallHistEntry): Boolean {
    // True when at least one participant's userId has a contact entry; both a null and an empty
    // participant list give false.
    return recentCall.participants?.any { getContactEntry(it.userId) != null } ?: false
}
