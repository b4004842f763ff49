/*
 * Abstract activity base extending ViewHandlerActivity without adding any members.
 */
package app.ui.base2;

import com.milalia.eptt.android.ui.ViewHandlerActivity;

public abstract class ViewHandlerBaseActivity extends ViewHandlerActivity {

}
