/*
 * Abstract activity type that extends DpadPttActivity and adds no members of its own.
 */
package app.ptt;

import com.milalia.eptt.android.dpad.DpadPttActivity;

public abstract class PttBaseActivity extends DpadPttActivity {
}
