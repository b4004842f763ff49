/*
 * Adapts the activity's processAmrCommand into a function object, passing every AmrCommand
 * straight through.
 */
package com.milalia.eptt.android

import amr.AmrCommand

private class AmrCommandHandler(
    private val activity: PttActivity,
) : (AmrCommand) -> Unit {
    override fun invoke(amrCommand: AmrCommand) {
        activity.processAmrCommand(amrCommand)
    }
}
