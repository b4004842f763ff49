package com.milalia.eptt.android.viewmodel

import com.milalia.eptt.android.model.UiCallState
import com.milalia.eptt.android.service.CallCollector

/** A call event for the group members screen: the [call] and its [state]. */
data class GroupMembersCallState(val call: CallCollector, val state: UiCallState)
