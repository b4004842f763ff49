/*
 * Abstract subclass of ViewHandlerActivity that adds no members.
 */
package app.ptt2;

import com.milalia.eptt.android.ui.ViewHandlerActivity;

public abstract class BaseViewHandlerActivity extends ViewHandlerActivity {
}
