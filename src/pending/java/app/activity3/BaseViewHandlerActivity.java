/*
 * Abstract base that adds nothing to ViewHandlerActivity, so subclasses inherit its behavior
 * unchanged.
 */
package app.activity3;

import com.milalia.eptt.android.ui.ViewHandlerActivity;

public abstract class BaseViewHandlerActivity extends ViewHandlerActivity {
}
