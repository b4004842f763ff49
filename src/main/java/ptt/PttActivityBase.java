/*
 * Abstract base that extends PttActivity and adds no members of its own.
 */
package ptt;

import com.milalia.eptt.android.PttActivity;

public abstract class PttActivityBase extends PttActivity {
    
}
