/*
 * Names the reasons a UI request passes to refreshPresence, each with a numeric code and a flag
 * for user-initiated requests.
 */
package com.milalia.eptt.android.domain

import androidx.annotation.Keep

@Keep
enum class UiRequestReason(val code: Int, val user: Boolean = false) {

    MapRefresh(1),
    ShowChannelAsActive(2),
    ClassicModeGroupCallStarted(3),

    // resume of fragments
    OnResumeGroupMemberFragment(4),
    OnResumeDpadContactListFragment(5),
    OnResumeGroupListFragment(6),
    OnResumeChannelListFragment(7),
    OnResumeContactListFragment(8),
    OnResumeDpadChannelsFragment(9),
    OnViewCreatedCreateGroupFragment(10),

    ScreenActionDpadChannelList(11, true),
    ScreenActionDpadContactList(12, true),

    // user-initiated Ui requested changes
    SoftKeyDpadContactListFragment(13, true),
    SwipeDownGroupMembers(14, true),
    SwipeDownGroupList(15, true),
    SwipeDownChannelList(16, true),
    SwipeDownContactList(17, true),
    SwipeDownCreateGroupFragment(18, true),

    OnCallEnd(19)

}
