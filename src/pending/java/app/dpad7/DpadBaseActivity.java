/*
 * Abstract base that adds no members of its own to DpadPttActivity.
 */
package app.dpad7;

import com.milalia.eptt.android.dpad.DpadPttActivity;

public abstract class DpadBaseActivity extends DpadPttActivity {
}
