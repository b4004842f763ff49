/*
 * Abstract activity base that adds no members to ViewHandlerActivity.
 */
package app.activity2;

import com.milalia.eptt.android.ui.ViewHandlerActivity;

public abstract class ViewHandlerBaseActivity extends ViewHandlerActivity {}
