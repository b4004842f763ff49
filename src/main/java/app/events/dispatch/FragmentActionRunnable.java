/*
 * Runs one fixed update on a BasePlayBackFragment's playback screen, chosen by an integer action
 * code given at construction. Each run reads the code and makes one call on the fragment. That
 * call sets the playback soft key to PLAYING, PAUSED or STOPPED, cleans up the player UI, swaps
 * the play button image, scrolls to the current burst, or, for any other code, scrolls the list to
 * the top. Both fields are final, so an instance repeats the same action every time it runs.
 * Because it changes views, it belongs on the thread that owns the fragment's views.
 */
package app.events.dispatch;

import app.text.Checks;

import androidx.recyclerview.widget.LinearLayoutManager;
import com.milalia.eptt.android.R;


import com.milalia.eptt.android.di.base.BasePlayBackFragment;
import com.milalia.eptt.android.domain.RecordingPlaybackState;

/**
 * Dispatches a playback UI action to the fragment.
 *
 * <p>The specific action is determined by the {@code action} value passed at
 * construction time.
 */
public final class FragmentActionRunnable implements Runnable {
    /**
     * The fragment that every action is applied to, held for the life of the runnable.
     */
    public final BasePlayBackFragment fragment;

    /**
     * Creates a runnable for the specified fragment action.
     *
     * @param fragment The target {@link BasePlayBackFragment}.
     * @param action   The action to perform.
     */
    public FragmentActionRunnable(BasePlayBackFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    /**
     * Action code: 0 and 5 set PLAYING, 1 sets PAUSED and 2 sets STOPPED. 3 and 4 clean up the
     * player UI, 6 shows the pause icon on the play button and 7 scrolls to the current burst. Any
     * other value, including a negative one, falls to the scroll-to-top branch.
     */
    public final int action;

    @Override
    public void run() {
        switch (action) {
            case 0 -> { // SET_PLAYING_STATE
                int defaultIndex = BasePlayBackFragment.DEFAULT_INDEX;
                Checks.checkNotNullParameter("this$0", fragment);
                fragment.setPlaybackSoftKey(RecordingPlaybackState.States.PLAYING);
            }
            case 1 -> { // SET_PAUSED_STATE
                int defaultIndex = BasePlayBackFragment.DEFAULT_INDEX;
                Checks.checkNotNullParameter("this$0", fragment);
                fragment.setPlaybackSoftKey(RecordingPlaybackState.States.PAUSED);
            }
            case 2 -> { // SET_STOPPED_STATE
                int defaultIndex = BasePlayBackFragment.DEFAULT_INDEX;
                Checks.checkNotNullParameter("this$0", fragment);
                fragment.setPlaybackSoftKey(RecordingPlaybackState.States.STOPPED);
            }
            case 3 -> { // CLEAN_UP_PLAYER_UI
                int defaultIndex = BasePlayBackFragment.DEFAULT_INDEX;
                Checks.checkNotNullParameter("this$0", fragment);
                fragment.cleanUpPlayerUi();
            }
            case 4 -> { // CLEAN_UP_PLAYER_UI
                int defaultIndex = BasePlayBackFragment.DEFAULT_INDEX;
                Checks.checkNotNullParameter("this$0", fragment);
                fragment.cleanUpPlayerUi();

            }
            case 5 -> { // SET_PLAYING_STATE
                int defaultIndex = BasePlayBackFragment.DEFAULT_INDEX;
                Checks.checkNotNullParameter("this$0", fragment);
                fragment.setPlaybackSoftKey(RecordingPlaybackState.States.PLAYING);
            }
            case 6 -> { // SET_PLAY_BUTTON_IMAGE
                int defaultIndex = BasePlayBackFragment.DEFAULT_INDEX;
                Checks.checkNotNullParameter("this$0", fragment);
                // Puts the pause drawable on the play button directly through the binding, not
                // through setPlaybackSoftKey.
                fragment.getBinding().play.setImageResource(R.drawable.ic_pause_large);
            }
            case 7 -> { // SCROLL_TO_CURRENT_BURST
                int defaultIndex = BasePlayBackFragment.DEFAULT_INDEX;
                Checks.checkNotNullParameter("this$0", fragment);
                fragment.scrollToCurrentBurst();
            }
            default -> {
                int defaultIndex = BasePlayBackFragment.DEFAULT_INDEX;
                Checks.checkNotNullParameter("this$0", fragment);
                // A null layout manager is tolerated, and the run then does nothing. Otherwise
                // position 0 brings the first list item into view.
                LinearLayoutManager layoutManager = fragment.getLayoutManager();
                if (layoutManager != null) {
                    layoutManager.scrollToPosition(0);
                }
            }
        }
    }
}
