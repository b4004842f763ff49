/*
 * Pushes one snapshot of playback progress into a BasePlayBackFragment. The title goes to the
 * primary text, the time string to the secondary text and the progress value to the progress bar,
 * and then the given talk burst's list row is redrawn. All values are captured at construction, so
 * each run shows the same snapshot.
 */
package app.events.dispatch;

import app.text.Checks;

import androidx.recyclerview.widget.RecyclerView;

import com.milalia.eptt.android.di.base.BasePlayBackFragment;
import com.milalia.eptt.jcommon.recording.RecordedTalkBurst;

/**
 * Updates the progress bar, time labels, and the talk burst item in the
 * talk burst list during playback.
 */
public final class TalkBurstProgressRunnable implements Runnable {
    public final BasePlayBackFragment fragment;

    public final String time;

    /**
     * Passed to setProgress unchanged, so it should be in the progress bar's own range. The bar
     * clamps values outside that range.
     */
    public final int progress;

    public final RecordedTalkBurst talkBurst;

    public final String title;

    public TalkBurstProgressRunnable(BasePlayBackFragment fragment, String title, String time, int progress, RecordedTalkBurst talkBurst) {
        this.fragment = fragment;
        this.title = title;
        this.time = time;
        this.progress = progress;
        this.talkBurst = talkBurst;
    }

    @Override
    public void run() {
        int defaultIndex = BasePlayBackFragment.DEFAULT_INDEX;
        BasePlayBackFragment fragment = this.fragment;
        Checks.checkNotNullParameter("this$0", fragment);
        String timeRemaining = this.time;
        Checks.checkNotNullParameter("$timeRemaining", timeRemaining);
        // The title is passed to setText as given. Only the fragment and the time string go
        // through Checks first.
        fragment.getBinding().primaryText.setText(title);
        fragment.getBinding().secondaryText.setText(timeRemaining);
        fragment.getBinding().progress.setProgress(progress);
        RecordedTalkBurst talkBurst = this.talkBurst;
        if (talkBurst != null) {
            // A null burst skips the redraw. A null viewAdapter with a non-null burst ends the run
            // with an exception.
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
