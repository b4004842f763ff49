package com.milalia.eptt.android.settings

import G.m_2
import android.view.View

/**
 * Hides the logo view in the constraint set passed in.
 */
internal object ModifyConstraintsAction : (m_2) -> Unit {
    override fun invoke(constraints: m_2) {
        constraints.g(R.id.logo).b.a = View.GONE
    }
}
