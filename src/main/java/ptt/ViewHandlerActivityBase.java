/*
 * Abstract base that extends ViewHandlerActivity and adds no members of its own.
 */
package ptt;

import com.milalia.eptt.android.ui.ViewHandlerActivity;

public abstract class ViewHandlerActivityBase extends ViewHandlerActivity {
    
}
