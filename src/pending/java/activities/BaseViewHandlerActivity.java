/*
 * Abstract activity base that adds nothing to ViewHandlerActivity beyond its type.
 */
package activities;

import com.milalia.eptt.android.ui.ViewHandlerActivity;

public abstract class BaseViewHandlerActivity extends ViewHandlerActivity {

}
