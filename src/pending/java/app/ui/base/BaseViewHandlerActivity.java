/*
 * Empty abstract subclass of ViewHandlerActivity that declares no members of its own.
 */
package app.ui.base;

import com.milalia.eptt.android.ui.ViewHandlerActivity;

public abstract class BaseViewHandlerActivity extends ViewHandlerActivity {
}
