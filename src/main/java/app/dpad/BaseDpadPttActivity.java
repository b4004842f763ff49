/*
 * Abstract activity that adds nothing to DpadPttActivity; subclasses supply all behavior.
 */
package app.dpad;

import com.milalia.eptt.android.dpad.DpadPttActivity;

public abstract class BaseDpadPttActivity extends DpadPttActivity {
}
