/*
 * Adds nothing to DpadPttActivity; subclasses inherit its behavior unchanged.
 */
package dpad3;

import com.milalia.eptt.android.dpad.DpadPttActivity;

public abstract class DpadBaseActivity extends DpadPttActivity {}
