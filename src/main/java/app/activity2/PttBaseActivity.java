/*
 * Abstract activity base that adds no members of its own to PttActivity.
 */
package app.activity2;

import com.milalia.eptt.android.PttActivity;

public abstract class PttBaseActivity extends PttActivity {}
