/*
 * Abstract, empty subclass of DpadPttActivity adding no members.
 */
package dpad2;

import com.milalia.eptt.android.dpad.DpadPttActivity;

public abstract class BaseDpadPttActivity extends DpadPttActivity {
}
