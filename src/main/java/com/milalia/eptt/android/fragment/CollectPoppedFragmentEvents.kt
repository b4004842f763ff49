/*
 * Feeds every command-channel value to a TabStateCollector built with 0; this collect never
 * returns normally.
 */
package com.milalia.eptt.android.fragment

import app.ui.handlers.TabStateCollector

@Suppress("DEPRECATION")
suspend fun TabFragment.collectPoppedFragmentEvents(): Nothing =
    pttVmUseCaseImpl.commandChannel.collect(
        TabStateCollector(this@collectPoppedFragmentEvents, 0)
    )
