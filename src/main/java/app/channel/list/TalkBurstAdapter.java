/*
 * Lists recorded talk bursts with speaker, clock time and duration, and highlights the one that
 * playback says is playing. bursts starts empty and is replaced from outside; playback holds the
 * playing burst and its position, which onBindViewHolder turns into remaining time, elapsed time
 * and a progress bar. Durations are frame counts times 20, formatted by a minutes-and-seconds
 * pattern. Each bound row's container gets a new ViewClickListener carrying its burst and this
 * adapter.
 */
package app.channel.list;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;


import app.text.Checks;
import app.ui.recycler.ContactViewHolder;
import app.ui.recycler.RecyclerAdapter;

import app.ui.binding.ProgressStatsBinding;

import app.network.PlaybackState;

import app.network.ConfigurationUseCase;

import app.ui.handlers.ViewClickListener;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBinderMapperImpl;
import androidx.recyclerview.widget.RecyclerView;
import com.milalia.eptt.android.R;

import com.milalia.eptt.android.domain.RecordingPlaybackState;
import com.milalia.eptt.jcommon.recording.RecordedTalkBurst;

import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import kotlin.collections.EmptyList;

public final class TalkBurstAdapter extends RecyclerAdapter {
    public final ConfigurationUseCase session;
    /**
     * Formats millisecond counts as minutes and two-digit seconds for elapsed and total times.
     */
    public final SimpleDateFormat elapsedFormat;
    /**
     * Formats burst timestamps as a 12-hour clock time with seconds and an AM/PM marker.
     */
    public final SimpleDateFormat timeFormat;
    public final PlaybackState playback;
    public TalkBurstListener listener;
    public List bursts;

    public TalkBurstAdapter(ConfigurationUseCase configurationUseCase) {
        super();
        this.session = configurationUseCase;
        // An empty list, so getItemCount is 0 until bursts are assigned.
        bursts = EmptyList.INSTANCE;
        elapsedFormat = new SimpleDateFormat("m:ss", Locale.getDefault());
        timeFormat = new SimpleDateFormat("h:mm:ss a", Locale.getDefault());
        PlaybackState state = new PlaybackState();
        // Playback starts STOPPED with no burst set, so no row is shown as playing.
        state.playbackState = RecordingPlaybackState.States.STOPPED;
        playback = state;
    }

    @Override
    public int getItemCount() {
        return bursts.size();
    }

    @Override
    public void onBindViewHolder(int position, ContactViewHolder holder) {
        TalkBurstViewHolder viewHolder = (TalkBurstViewHolder) holder;
        RecordedTalkBurst talkBurst = (RecordedTalkBurst) bursts.get(position);
        Checks.checkNotNullParameter("talkBurst", talkBurst);
        ProgressStatsBinding binding = viewHolder.binding;

        // Set Username
        TextView text1 = binding.text1;
        String username = talkBurst.username;
        // An empty username is treated like a missing one and shows the not-available label.
        boolean isEmpty = username == null || username.length() == 0;
        if (isEmpty) {
            username = null;
        }
        View container = binding.container;
        // If username is null or empty, use the "Unknown" string
        text1.setText(username == null ? container.getContext().getString(R.string.contact_info_not_available) : username);

        // Set Timestamp
        Date timestamp = talkBurst.timestamp;
        TalkBurstAdapter adapter = viewHolder.adapter;
        // A null timestamp clears the time text instead of leaving a recycled row's old time.
        String timestampText = timestamp != null ? adapter.timeFormat.format(timestamp) : null;
        binding.text4.setText(timestampText);

        RecordedTalkBurst talkBurstPlaying = adapter.playback.talkBurst;
        Format format = adapter.elapsedFormat;
        TextView timeElapsed = binding.text2;
        ProgressBar progressBar = binding.progress;
        TextView timeTotal = binding.text3;

        // Handling Playing State
        if (talkBurstPlaying != null && talkBurstPlaying.index == talkBurst.index) {
            // Activation is changed only when it differs, avoiding needless state updates on every
            // bind.
            if (!container.isActivated()) {
                container.setActivated(true);
            }
            Context context = timeTotal.getContext();
            String label = context != null ? context.getString(R.string.negative_sign) : null;
            int totalFrames = talkBurst.totalFrames;
            PlaybackState playbackState = adapter.playback;

            // Update remaining time display
            timeTotal.setText(label + format.format(
                                                  Integer.valueOf((totalFrames - playbackState.currentPosition) * 20)));
            kotlin.jvm.internal.Intrinsics.checkNotNull(progressBar);
            progressBar.setVisibility(View.VISIBLE);
            // The bar's maximum is the burst's length and its progress the position in the burst;
            // both must describe the same burst as talkBurstPlaying.
            progressBar.setMax(playbackState.getCurrentDuration());
            progressBar.setProgress(playbackState.currentPosition);
            kotlin.jvm.internal.Intrinsics.checkNotNull(timeElapsed);
            timeElapsed.setVisibility(View.VISIBLE);

            // Update Elapsed Time display
            timeElapsed.setText(format.format(
                                             Integer.valueOf(playbackState.currentPosition * 20)));
        } else {
            if (container.isActivated()) {
                container.setActivated(false);
            }
            // Idle rows show the full length: 150 frames gives 3000 ms, shown as 0:03.
            timeTotal.setText(format.format(Integer.valueOf(talkBurst.totalFrames * 20)));
            Checks.checkNotNullExpressionValue("timeElapsedTv", timeElapsed);
            // INVISIBLE rather than GONE, so idle and playing rows keep the same layout size.
            timeElapsed.setVisibility(View.INVISIBLE);
            Checks.checkNotNullExpressionValue("burstProgressBar", progressBar);
            progressBar.setVisibility(View.INVISIBLE);
        }

        // Handle Error State (Red Background)
        if (talkBurst.error) {
            container.setBackgroundColor(-65536);
        }
        // A new listener is attached on every bind, so it always carries the burst now bound to
        // this row.
        container.setOnClickListener(new ViewClickListener(talkBurst, 10, adapter));
    }

    @Override
    public ContactViewHolder onCreateViewHolder(RecyclerView parent, int viewType) {
        Checks.checkNotNullParameter("parent", parent);
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false because the RecyclerView adds the row to the parent itself.
        ProgressStatsBinding progressStatsBinding = (ProgressStatsBinding) DataBindingUtil.inflate(layoutInflater, R.layout.play_back_item, parent, false);
        Checks.checkNotNullExpressionValue("inflate(...)", progressStatsBinding);
        return new TalkBurstViewHolder(this, progressStatsBinding);
    }

    /** The screen told of the list's scrolling; null while none is registered. */
    public adapter.ScrollListener scrollListener;

    /** Registers the screen told of the list's scrolling, or clears it with null. */
    public final void setScrollListener(adapter.ScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }
}
