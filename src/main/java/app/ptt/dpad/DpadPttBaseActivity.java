/*
 * Abstract activity type that adds nothing to the DpadPttActivity it extends.
 */
package app.ptt.dpad;

import com.milalia.eptt.android.dpad.DpadPttActivity;

public abstract class DpadPttBaseActivity extends DpadPttActivity {}
