/*
 * Abstract activity that adds nothing to DpadPttActivity; subclasses inherit its behavior
 * unchanged.
 */
package dpad;

import com.milalia.eptt.android.dpad.DpadPttActivity;

public abstract class DpadBaseActivity extends DpadPttActivity {
} // DpadBaseActivity
