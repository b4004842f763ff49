/*
 * Abstract subclass of PttActivity that adds no members.
 */
package app.ptt2;

import com.milalia.eptt.android.PttActivity;

public abstract class BasePttActivity extends PttActivity {
}
