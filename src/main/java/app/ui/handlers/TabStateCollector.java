/*
 * Flow collector for the tab fragment with two modes set by kind. Kind 0 receives a tab number,
 * closes the right-hand screen and then moves to the matching pager position. Any other kind
 * receives a divider flag and re-initializes the landscape layout with that flag and the current
 * orientation. Each emission returns Unit without suspending.
 */
package app.ui.handlers;

import app.text.Checks;
import app.voice.LogHelper;

import com.milalia.eptt.android.fragment.TabFragment;
import com.milalia.eptt.android.viewmodel.TabViewModel;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

import screenlayout.OrientationController;
import screenlayout.OrientationController2;
import screenlayout.SplitScreenLayout;

/**
 * Kind 0 collects the tab position to return to when an off-tab screen is popped; any other kind collects the view
 * pager divider state.
 */
public final class TabStateCollector implements FlowCollector {
    public final int kind;
    public final TabFragment fragment;

    public TabStateCollector(TabFragment tf, int k) {
        kind = k; fragment = tf;
    }

    @Override
    public final Object emit(Object num, Continuation contin) {
        switch(kind) {
            case 0: {
                        // The value arrives as a Number and is converted to a pager position by
                        // viewPagerPosition before the right screen is popped.
                        int intValue = ((Number) num).intValue();
                        TabFragment tf = fragment;
                        TabViewModel viewModel = tf.getTabViewModel();
                        int pageAt = viewModel.viewPagerPosition(intValue);
                        // The screen that reported itself popped (create group, add members) closes first.
                        tf.getOrientationManager().popRightFragment(true);
                        tf.navigateToPosition(pageAt, false);
                        return Unit.INSTANCE;
            }

            default: {
                        // The value must be a non-null Boolean; a null would throw
                        // NullPointerException when unboxed.
                        final boolean isDivided = (Boolean) num;
                        String book = "TABFRG";
                        String whole = "collectViewPagerDividerState dividerState=";
                        LogHelper.logInfoBool(whole, isDivided, book);

                        TabFragment fragment = this.fragment;
                        SplitScreenLayout landLayout = fragment.landscapeManager;
                        // landscapeManager must be set before any divider state arrives; otherwise
                        // the helper reports it and the throw ends the emission.
                        if (landLayout == null) {
                            Checks.throwUninitializedPropertyAccessException("landscapeManager");
                            throw null;
                        }
                        OrientationController2 oriCon = fragment.getOrientationManager();
                        boolean isPortrait = oriCon.isPortraitActive();
                        // init gets both the current portrait state and the new divider flag, so
                        // each divider change lays the screen out again for the orientation that
                        // is active now.
                        landLayout.init(fragment, isPortrait, isDivided);
                        return Unit.INSTANCE;
            }
        }
    }
}
