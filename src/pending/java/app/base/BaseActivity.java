/*
 * Abstract activity base that adds nothing to PttActivity.
 */
package app.base;

import com.milalia.eptt.android.PttActivity;

public abstract class BaseActivity extends PttActivity {}
