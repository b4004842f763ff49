/*
 * Shared stateless callback whose invoke does nothing and returns Unit.
 */
package com.milalia.eptt.android.dpad

object ShowErrorCallback : Function0<Unit> {
    override fun invoke() { }
}
