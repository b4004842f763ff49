/*
 * A single-method callback with no arguments or result, run when an operation completes.
 */
package com.milalia.eptt.android.service;

public interface Callback {

    void onComplete();
}
