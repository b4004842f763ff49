/*
 * Casts the view pager manager to ViewPagerManager and sends its in-call flow into a
 * TabStateCollector built with 1.
 */
package com.milalia.eptt.android.fragment

import app.ui.handlers.TabStateCollector
import com.milalia.eptt.android.managers.ViewPagerManager

@Suppress("DEPRECATION")
suspend fun TabFragment.collectViewPagerDividerEvents() {
    (vpm as ViewPagerManager).inCallFlow
        .collect(
            TabStateCollector(this@collectViewPagerDividerEvents, 1)
        )
}
