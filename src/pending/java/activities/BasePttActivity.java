/*
 * Abstract activity base that adds nothing to PttActivity beyond its type.
 */
package activities;

import com.milalia.eptt.android.PttActivity;

public abstract class BasePttActivity extends PttActivity {

}
