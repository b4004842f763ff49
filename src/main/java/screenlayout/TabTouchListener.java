/*
 * Handles touches on a divider view and moves the split of a SplitScreenLayout as the finger
 * drags. The last raw X is kept in owner.dividerWidth, which serves as the reference point for the
 * next move. The view is tinted pressed on down and restored on up or cancel.
 * SplitScreenLayout.splitScreen receives the new raw X, and every event is consumed.
 */
package screenlayout;

import app.text.Checks;

import android.view.MotionEvent;
import android.view.View;
import com.milalia.eptt.android.R;

import com.milalia.eptt.android.fragment.TabFragment;
import com.milalia.eptt.jcommon.Debugger;

public final class TabTouchListener implements View.OnTouchListener {
    public final SplitScreenLayout owner;
    public final TabFragment tabFragment;

    public TabTouchListener(TabFragment tabFragment, SplitScreenLayout owner) {
        this.owner = owner;
        this.tabFragment = tabFragment;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        SplitScreenLayout owner = this.owner;
        Checks.checkNotNullNamed("this$0", owner);
        TabFragment tabFragment = this.tabFragment;
        Checks.checkNotNullNamed("$tabFragment", tabFragment);
        // Logs every event; the value labelled lastX is dividerWidth.
        Debugger.i("LM", "onTouch lastX=" + owner.dividerWidth + " rawX=" + event.getRawX() + " e=" + event);
        int actionMasked = event.getActionMasked();
        // Action codes are 0 down, 1 up, 2 move and 3 cancel; any other action is consumed without
        // change.
        if (actionMasked != 0) {
            if (actionMasked != 1) {
                if (actionMasked != 2) {
                    if (actionMasked == 3) {
                        // Cancel records X and restores the colour but does not resplit.
                        owner.dividerWidth = event.getRawX();
                        view.setBackgroundColor(tabFragment.getResources().getColor(R.color.label_text, null));
                        return true;
                    }
                } else {
                    // Only move the split once the pointer has travelled more than 50px
                    if (event.getRawX() > owner.dividerWidth && event.getRawX() - owner.dividerWidth > 50.0f) {
                        owner.dividerWidth = event.getRawX();
                        SplitScreenLayout.splitScreen(tabFragment, event.getRawX());
                        return true;
                    }
                    // The same 50px rule applies moving left: from 300, a move to 240 (60px)
                    // resplits at 240, while 260 (40px) does nothing and keeps 300 as the
                    // reference.
                    if (event.getRawX() < owner.dividerWidth && owner.dividerWidth - event.getRawX() > 50.0f) {
                        owner.dividerWidth = event.getRawX();
                        SplitScreenLayout.splitScreen(tabFragment, event.getRawX());
                        return true;
                    }
                }
                // Moves under the threshold are consumed without updating the reference X.
                return true;
            }
            // Up always splits at the release point, so a last movement under 50px still takes
            // effect.
            owner.dividerWidth = event.getRawX();
            view.setBackgroundColor(tabFragment.getResources().getColor(R.color.label_text, null));
            SplitScreenLayout.splitScreen(tabFragment, event.getRawX());
            return true;
        }
        // Down only records the start X and shows the pressed colour; no split happens yet.
        owner.dividerWidth = event.getRawX();
        view.setBackgroundColor(tabFragment.getResources().getColor(R.color.tab_pressed_background, null));
        return true;
    }
}
