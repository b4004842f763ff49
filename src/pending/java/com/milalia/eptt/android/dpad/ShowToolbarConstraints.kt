package com.milalia.eptt.android.dpad

import G.m_2

object ShowToolbarConstraints : Function1<m_2, Unit> {
    override fun invoke(constraints: m_2) {
        // Writes zero into a field of the constraint for the chat toolbar view.
        constraints.g(R.id.chatToolbar).b.a = 0
    }
}
