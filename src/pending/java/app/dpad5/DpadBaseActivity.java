/*
 * Abstract activity that adds no members to DpadPttActivity; subclasses inherit its behaviour
 * unchanged.
 */
package app.dpad5;

import com.milalia.eptt.android.dpad.DpadPttActivity;

public abstract class DpadBaseActivity extends DpadPttActivity {
}
