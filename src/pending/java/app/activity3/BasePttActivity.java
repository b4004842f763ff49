/*
 * Abstract base that adds nothing to PttActivity, so subclasses inherit its behavior unchanged.
 */
package app.activity3;

import com.milalia.eptt.android.PttActivity;

public abstract class BasePttActivity extends PttActivity {
}
