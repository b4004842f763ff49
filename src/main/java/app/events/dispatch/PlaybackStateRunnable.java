/*
 * Refreshes the talk burst list of a BasePlayBackFragment for one RecordedTalkBurst, with an
 * integer action that picks how much to update. Action 0, which the two-argument constructor uses,
 * moves the UI to PAUSED. It sets the soft key, writes PAUSED and the burst into the adapter's
 * playback object, restores the default play icon and redraws the burst's row. Any other action
 * only redraws that row. A null viewAdapter ends the run with an exception wherever it is read,
 * while a null talk burst only skips the redraw.
 */
package app.events.dispatch;

import app.text.Checks;

import app.channel.list.TalkBurstAdapter;
import app.network.PlaybackState;
import androidx.recyclerview.widget.RecyclerView;

import com.milalia.eptt.android.di.base.BasePlayBackFragment;
import com.milalia.eptt.android.domain.RecordingPlaybackState;
import com.milalia.eptt.jcommon.recording.RecordedTalkBurst;

/**
 * Updates the playback UI for a specific talk burst.
 *
 * <p>The specific action performed is determined by the {@code action} value.
 */
public final class PlaybackStateRunnable implements Runnable {
    /**
     * The burst whose row is redrawn, found by its index field. It may be null, and then no row is
     * notified.
     */
    public final RecordedTalkBurst talkBurst;

    /**
     * The two-argument form fixes the action at 0, the pause path.
     */
    public PlaybackStateRunnable(BasePlayBackFragment fragment, RecordedTalkBurst talkBurst) {
        this.action = 0;
        this.fragment = fragment;
        this.talkBurst = talkBurst;
    }

    public PlaybackStateRunnable(RecordedTalkBurst talkBurst, BasePlayBackFragment fragment, int action) {
        this.action = action;
        this.talkBurst = talkBurst;
        this.fragment = fragment;
    }

    public final BasePlayBackFragment fragment;

    public final int action;

    @Override
    public void run() {
        switch (action) {
            case 0 -> { // SET_PAUSED_STATE
                int defaultIndex = BasePlayBackFragment.DEFAULT_INDEX;
                Checks.checkNotNullParameter("this$0", fragment);
                RecordingPlaybackState.States states = RecordingPlaybackState.States.PAUSED;
                fragment.setPlaybackSoftKey(states);
                TalkBurstAdapter viewAdapter = fragment.viewAdapter;
                if (viewAdapter != null) {
                    // Changes the adapter's own playback object in place, so the pause state and
                    // the current burst are stored on the adapter itself.
                    PlaybackState playbackState = viewAdapter.playback;
                    playbackState.setPlaybackState(states);
                    playbackState.talkBurst = talkBurst;
                    fragment.getBinding().play.setImageDrawable(fragment.getDefaultPlayIcon());
                    if (talkBurst != null) {
                        RecyclerView.Adapter adapter = fragment.viewAdapter;
                        if (adapter != null) {
                            // notifyItemChanged takes an adapter position, so talkBurst.index must
                            // match the burst's place in the list. For example, index 3 redraws
                            // the fourth row.
                            adapter.notifyItemChanged(talkBurst.index);
                        } else {
                            Checks.throwUninitializedPropertyAccessException("viewAdapter");
                            // Reached only when the adapter is null. If the helper returns,
                            // throwing null raises a NullPointerException, so this path never
                            // completes normally.
                            throw null;
                        }
                    }
                } else {
                    Checks.throwUninitializedPropertyAccessException("viewAdapter");
                    throw null;
                }
            }
            // Redraw-only path, which leaves the playback state and the play icon untouched.
            case 1 -> {
                int defaultIndex = BasePlayBackFragment.DEFAULT_INDEX;
                Checks.checkNotNullParameter("this$0", fragment);
                if (talkBurst != null) {
                    RecyclerView.Adapter adapter = fragment.viewAdapter;
                    if (adapter != null) {
                        adapter.notifyItemChanged(talkBurst.index);
                    } else {
                        Checks.throwUninitializedPropertyAccessException("viewAdapter");
                        throw null;
                    }
                }
            }
            // The same redraw as action 1, used for every other code.
            default -> {
                int defaultIndex = BasePlayBackFragment.DEFAULT_INDEX;
                Checks.checkNotNullParameter("this$0", fragment);
                if (talkBurst != null) {
                    RecyclerView.Adapter adapter = fragment.viewAdapter;
                    if (adapter != null) {
                        adapter.notifyItemChanged(talkBurst.index);
                    } else {
                        Checks.throwUninitializedPropertyAccessException("viewAdapter");
                        throw null;
                    }
                }
            }
        }
    }
}
