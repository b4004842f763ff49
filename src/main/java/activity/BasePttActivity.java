/*
 * Abstract base activity with an empty body; every behaviour comes from PttActivity.
 */
package activity;

import com.milalia.eptt.android.PttActivity;

public abstract class BasePttActivity extends PttActivity {
}
