/*
 * Abstract activity base that adds no members to PttActivity.
 */
package app.activity;

import com.milalia.eptt.android.PttActivity;

public abstract class BaseActivity extends PttActivity {
}
