/*
 * Builds the contact-list context menu as a lambda that receives the shared use cases, the contact
 * that was acted on, the other selected contacts and whether a call is active. Each entry's
 * enabled flag combines the call state, feature flags, channel mode, channel membership and the
 * selection rule in canSelectWith. Only the block entry's title depends on the contact; the remove
 * and default-callee titles depend on selection size and channel mode. The default-callee entries
 * are enabled only when isDefaultCalleeShown reports both configuration flags as shown.
 */
package com.milalia.eptt.android.contextmenus

import com.milalia.eptt.android.R
import com.milalia.eptt.android.domain.DefaultCalleeUseCase
import com.milalia.eptt.android.domain.channels.ChannelListUseCase
import com.milalia.eptt.core.common.ContactList
import menudsl.root
import menudsl.context_menu
import com.milalia.eptt.android.domain.CommonUseCase
import com.milalia.eptt.android.domain.getConfiguration
import com.milalia.eptt.android.domain.isChannelMode
import com.milalia.eptt.android.domain.selfContact
import util.isLocked

val contactListContextMenu: ContactListContextMenuCallback =
    { common, defaultCalleeUseCase, channelsUseCase, contact, otherSelections, isCallActive ->
        root {
            context_menu {
                itemId = R.id.contact_info
                titleResId = R.string.contact_info
                enabled = !isCallActive &&
                        canSelectWith(contact, otherSelections)
            }
            context_menu {
                itemId = R.id.alert_call
                titleResId = R.string.alert_call
                enabled = canSelectWith(contact, otherSelections) &&
                        !(common.isChannelMode() && channelsUseCase.isMember(contact))
            }
            context_menu {
                itemId = R.id.send_message
                titleResId = R.string.messages
                // Unlike most entries, this skips canSelectWith, so it stays enabled for a
                // multi-selection if any selected entry receives messages.
                enabled = common.isMessagingEnabled &&
                        (contact.rxMessages || otherSelections.any { it.rxMessages })
            }
            context_menu {
                itemId = R.id.show_on_map
                titleResId = R.string.show_on_map
                enabled = common.isLocationEnabled &&
                        (contact.hasLocation || otherSelections.any { it.hasLocation }) &&
                        !isCallActive
            }
            context_menu {
                itemId = R.id.block_calls
                // The title follows the blocked state of the contact that was acted on, not of the
                // other selections.
                titleResId = when (contact.blocked) {
                    true -> R.string.unblock_calls
                    false -> R.string.block_calls
                }
                // In channel mode with feature 24 on, channel members cannot be blocked or
                // unblocked.
                enabled = !isCallActive &&
                        common.isFeatureEnabled(22) &&
                        canSelectWith(contact, otherSelections) &&
                        !(common.isChannelMode() &&
                                common.isFeatureEnabled(24) &&
                                channelsUseCase.isMember(contact))
            }
            context_menu {
                itemId = R.id.remove_contact
                // The plural title is chosen once more than one contact is selected.
                titleResId = when (otherSelections.size > 1) {
                    true -> R.string.remove_contacts
                    false -> R.string.remove_contact
                }
                // This flag depends only on the self contact, feature 3 and the call state, not on
                // which contact was chosen.
                enabled = common.selfContact != null &&
                        common.isFeatureEnabled(3) &&
                        !isCallActive
            }
            context_menu {
                itemId = R.id.set_default_callee
                titleResId = when (common.isChannelMode()) {
                    true -> R.string.set_default_callee_channel
                    false -> R.string.set_default_callee
                }
                enabled =
                    when (!isCallActive && isDefaultCalleeShown(common)) {
                        false -> false
                        // Order matters: the first branch is the only channel-mode case that can
                        // enable this entry (non-member, feature 4, not locked), and the next line
                        // disables every other channel-mode case.
                        true -> when {
                            common.isChannelMode() &&
                                    !channelsUseCase.isMember(contact) &&
                                    common.isFeatureEnabled(4) &&
                                    !contact.isLocked -> canSelectWith(contact, otherSelections)
                            common.isChannelMode() -> false
                            else -> when (DefaultCalleeUseCase.getDefaultContact()?.id == contact.id) {
                                true -> false
                                false -> canSelectWith(contact, otherSelections)
                            }
                        }
                    }
            }
            context_menu {
                itemId = R.id.remove_default_callee
                titleResId = when (common.isChannelMode()) {
                    true -> R.string.remove_default_callee_channel
                    false -> R.string.remove_default_callee
                }
                enabled =
                    when (!isCallActive && isDefaultCalleeShown(common)) {
                        false -> false
                        true -> when {
                            // Mirrors the set entry with membership reversed: in channel mode only
                            // a member can be removed as default callee.
                            common.isChannelMode() &&
                                    channelsUseCase.isMember(contact) &&
                                    common.isFeatureEnabled(4) &&
                                    !contact.isLocked -> canSelectWith(contact, otherSelections)
                            common.isChannelMode() -> false
                            else -> when (DefaultCalleeUseCase.getDefaultContact()?.id == contact.id) {
                                true -> canSelectWith(contact, otherSelections)
                                false -> false
                            }
                        }
                    }
            }
        }
    }

/**
 * Decides whether an action for [contact] is available given the current selection:
 * - If [contact] is one of several selected contacts, returns false.
 * - Otherwise (it is the only selection or not selected at all), returns true.
 */
fun canSelectWith(contact: ContactList.Entry, otherSelections: ArrayList<ContactList.Entry>): Boolean {
    // Worked cases: selection [A] with contact A gives true; [A, B] with A gives false; [B, C]
    // with A gives true because A is not contained; an empty selection gives true.
    return (otherSelections.size <= 1 && otherSelections.contains(contact)) || !otherSelections.contains(contact)
}

fun isDefaultCalleeShown(
    common: CommonUseCase,
): Boolean {
    // Both show flags must be exactly true; a null configuration or a null flag yields false.
    // getConfiguration is called once for each flag.
    return common.getConfiguration()?.defaultCalleeId?.show == true &&
            common.getConfiguration()?.defaultCalleeType?.show == true
}
