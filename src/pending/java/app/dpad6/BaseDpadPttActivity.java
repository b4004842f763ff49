/*
 * Abstract subclass of DpadPttActivity that declares no members of its own.
 */
package app.dpad6;

import com.milalia.eptt.android.dpad.DpadPttActivity;

public abstract class BaseDpadPttActivity extends DpadPttActivity {
}
