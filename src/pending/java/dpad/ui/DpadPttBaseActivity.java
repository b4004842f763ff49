/*
 * An abstract DpadPttActivity subtype that adds no members of its own.
 */
package dpad.ui;

import com.milalia.eptt.android.dpad.DpadPttActivity;

public abstract class DpadPttBaseActivity extends DpadPttActivity {
}
