/*
 * Abstract activity base that adds no members to PttActivity.
 */
package app.ui.base2;

import com.milalia.eptt.android.PttActivity;

public abstract class PttBaseActivity extends PttActivity {


}
