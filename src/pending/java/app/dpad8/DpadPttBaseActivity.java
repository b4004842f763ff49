/*
 * An abstract subclass of DpadPttActivity that adds no members.
 */
package app.dpad8;

import com.milalia.eptt.android.dpad.DpadPttActivity;

public abstract class DpadPttBaseActivity extends DpadPttActivity {}
