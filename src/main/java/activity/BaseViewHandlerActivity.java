/*
 * Abstract base activity with an empty body; every behaviour comes from ViewHandlerActivity.
 */
package activity;

import com.milalia.eptt.android.ui.ViewHandlerActivity;

public abstract class BaseViewHandlerActivity extends ViewHandlerActivity {
}
