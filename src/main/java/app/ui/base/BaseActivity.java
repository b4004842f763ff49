/*
 * Empty abstract subclass of PttActivity that declares no members of its own.
 */
package app.ui.base;

import com.milalia.eptt.android.PttActivity;

public abstract class BaseActivity extends PttActivity{
}
