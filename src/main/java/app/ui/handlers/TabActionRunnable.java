/*
 * Runnable for the tab fragment with two actions chosen by kind: 0 moves the pager without
 * animation to the position the tab view model gives for page 1, then opens the right-hand pane
 * with defaults; any other kind calls setUpDutyMode.
 */
package app.ui.handlers;

import app.text.Checks;

import com.milalia.eptt.android.fragment.TabFragment;

import screenlayout.OrientationController;

/**
 * Kind 0 moves the tab pager to the first tab page; any other kind sets up duty mode.
 */
public final class TabActionRunnable implements Runnable {

    public final int kind;
    public final TabFragment target;

    public TabActionRunnable(TabFragment tabFragment, int dtype) {
        kind = dtype; target = tabFragment;
    }

    @Override
    public void run() {
        switch (kind){
            case 0: {
                        int i = TabFragment.DEFAULT_TAB_INDEX;
                        Checks.checkNotNullParameter("this$0", target);

                        // Page 1 goes through pageAt before reaching the pager, so the pager index
                        // used may differ from 1; false turns off smooth scrolling.
                        target.getViewPager2().setCurrentItem(target.getTabViewModel().pageAt(1), false);

                        OrientationController orientMan = target.getOrientationManager();
                        OrientationController.showRightFragmentWithDefaults(orientMan, null, false, 6);

                        return;
            }

            default: {
                        int i = TabFragment.DEFAULT_TAB_INDEX;
                        Checks.checkNotNullParameter("this$0", target);
                        target.setUpDutyMode();
                        return;
            }
        }

    }
}
