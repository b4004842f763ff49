/*
 * Abstract activity base that adds nothing to ViewHandlerActivity.
 */
package app.base;

import com.milalia.eptt.android.ui.ViewHandlerActivity;

public abstract class BaseViewHandlerActivity extends ViewHandlerActivity {}
