/*
 * Base fragment that drives recorded-call playback. It shows a list of talk bursts, passes play,
 * pause, skip and stop requests to CallPlaybackViewModel and its player, and reacts to the
 * player's listener callbacks. Those callbacks update the adapter's shared playback object (state,
 * current burst, position and durations) and post UI work to a main-looper Handler. When a burst
 * completes, the next non-error burst is started automatically while the state is PLAYING. An
 * active call, reported by CallViewModel, pauses playback and blocks the buttons. onViewCreated
 * must run before the playback methods, because it creates the adapter they all read.
 */
package com.milalia.eptt.android.di.base

import adapter.ScrollListener
import app.channel.list.TalkBurstAdapter
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.milalia.eptt.android.R
import com.milalia.eptt.android.domain.RecordingPlaybackState
import com.milalia.eptt.android.util.ext.FragmentActivityExtKt.showToast
import com.milalia.eptt.android.viewmodel.CallViewModel
import com.milalia.eptt.android.viewmodel.CallPlaybackViewModel
import com.milalia.eptt.jcommon.Debugger
import com.milalia.eptt.jcommon.recording.RecordedCallPlayerInterface
import com.milalia.eptt.jcommon.recording.RecordedTalkBurst
import app.ui.binding.AppBarPlayerBinding
import app.events.dispatch.TalkBurstProgressRunnable as BurstProgressRunnable
import app.events.dispatch.FragmentActionRunnable as PlaybackStageRunnable
import app.events.dispatch.PlaybackStateRunnable
import extensions.applyListStyle
import app.voice.LogHelper
import recycler.DebugLog
import scrolling.ScrollToBurstRunnable
import dispatch.DispatchTask
import app.network.ConfigurationUseCase
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import kotlinx.coroutines.launch

/**
 * Acts as its own player listener, as the click handler for the rewind, play and fast-forward
 * buttons, and as the adapter's scroll listener.
 */
abstract class BasePlayBackFragment : ESChatDaggerFragment(), RecordedCallPlayerInterface.Listener, View.OnClickListener, ScrollListener {
    private val callViewModel: CallViewModel by activityViewModels {
        eschatViewModelFactory
    }

    private val playbackViewModel: CallPlaybackViewModel by activityViewModels {
        eschatViewModelFactory
    }
    /**
     * Passed to the TalkBurstAdapter in onViewCreated, so it must be assigned before the view is
     * created.
     */
    lateinit var commonUseCase: ConfigurationUseCase
    /**
     * Player callbacks post their UI work here, so that work runs on the main thread in posting
     * order.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    lateinit var binding: AppBarPlayerBinding
    var layoutManager: LinearLayoutManager? = null
    /**
     * Formats a millisecond count as elapsed time; UTC keeps the local offset out, so 3000 ms
     * shows as 0:03. Only minutes within the hour are shown, so values read correctly up to 59:59.
     */
    private val timeFormat = SimpleDateFormat("m:ss", Locale.getDefault()).apply {
        timeZone = TimeZone.getTimeZone("UTC")
    }
    /**
     * Mirrors CallViewModel.surveillanceLive. While true, the buttons show a toast instead of
     * acting, and progress or completion callbacks pause playback.
     */
    private var isCallActive = false
    /**
     * True between onPause and onResume; playbackProgress pauses playback while it is set.
     */
    private var inBackground = false
    /**
     * Last RecyclerView scroll state. listScrolled treats 1 (SCROLL_STATE_DRAGGING) as the user
     * moving the list.
     */
    private var scrollState = 0
    private var currentBurstIndex = -1

    /** The index of the burst now playing, -1 until playback has advanced to one. */
    val playingBurstIndex: Int get() = currentBurstIndex

    private var autoScroll = true // when true the list follows the burst that starts playback
    lateinit var viewAdapter: TalkBurstAdapter
    /**
     * Loaded in onCreate; cleanUpPlayerUi shows it as the remaining time after a stop.
     */
    lateinit var negativeZeroMinutes: String
    /**
     * Shown on the play button by cleanUpPlayerUi; while it is null, that call clears the button
     * image.
     */
    var defaultPlayIcon: Drawable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        negativeZeroMinutes = getString(R.string.zero_duration)
    }

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated without attaching to the container; the fragment manager adds the returned
        // root. The method is final, so subclasses keep this layout.
        binding = AppBarPlayerBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        Debugger.i(TAG, "onViewCreated this=$this")
        // The adapter is created first because setupRecyclerView, the observers and every playback
        // method read viewAdapter.playback.
        viewAdapter = TalkBurstAdapter(commonUseCase)
        viewAdapter.playback.playbackState = RecordingPlaybackState.States.STOPPED
        setPlaybackSoftKey(RecordingPlaybackState.States.STOPPED)
        viewAdapter.setScrollListener(this)

        val fragmentContext = this
        val useCase = playbackViewModel.playbackUsc
        // Registers this fragment for player callbacks; if the use case has no player yet, no
        // callbacks arrive.
        useCase.player?.setListener(fragmentContext)

        playbackViewModel.onStarted()

        setupRecyclerView()

        // Each new burst list replaces the adapter's data, and prepareNewCall then recomputes the
        // total duration and the progress bar.
        playbackViewModel.bursts.observe(viewLifecycleOwner) { bursts ->
            viewAdapter.bursts = bursts
            prepareNewCall()
        }
        callViewModel.surveillanceLive.observe(viewLifecycleOwner) { isCallActive ->
            Debugger.i(TAG, "observeActiveCalls inCall=$isCallActive")
            this.isCallActive = isCallActive
            // Playback is paused only on the change into a call; nothing here resumes it when the
            // call ends.
            if (isCallActive) {
                Debugger.i(TAG, "callActive: pause recording")
                playbackViewModel.pause()
            }
        }
    }

    override fun onResume() {
        Debugger.i(TAG, "onResume this=$this")
        super.onResume()
        inBackground = false
    }

    override fun onPause() {
        Debugger.i(TAG, "onPause this=$this")
        super.onPause()
        inBackground = true
        // Only portrait pauses here. In landscape, playback continues until the next
        // playbackProgress sees inBackground and pauses it.
        if (orientationManager.isPortraitActive()) {
            pausePlayback()
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        Debugger.i(TAG, "onHiddenChanged $hidden this=$this")
        // Runs on both hide and show. pausePlayback acts only in PLAYING, so showing an already
        // paused player changes nothing.
        pausePlayback()
    }

    /* playback  listener callbacks */

    final override fun playbackStarted(burst: RecordedTalkBurst, position: Int, duration: Int) {
        LogHelper.logInfoStrings(
            "playbackStarted playbackState= ",
            viewAdapter.playback.playbackState.name,
            TAG
        )
        // These runnables are posted rather than run, so they execute later on the main thread, in
        // the order posted.
        mainHandler.post(PlaybackStageRunnable(this, 5))
        // A burst that starts has any earlier error flag cleared, so playbackComplete's filter
        // will consider it again.
        playbackViewModel.flagBurstError(burst, false)
        val playback = viewAdapter.playback
        playback.playbackState = RecordingPlaybackState.States.PLAYING
        playback.currentDuration = duration
        // Position restarts at zero for each burst; playbackProgress then advances it.
        playback.currentPosition = 0
        playback.talkBurst = burst
        mainHandler.post(PlaybackStageRunnable(this, 6))
        // Gated by autoScroll, which listScrolled clears when the user has moved the playing burst
        // out of view.
        if (autoScroll) {
            mainHandler.post(PlaybackStageRunnable(this, 7))
        }
        if (position == 0) {
            mainHandler.post(PlaybackStageRunnable(this, 8))
        }
        mainHandler.post(PlaybackStateRunnable(burst, this, 2))
    }

    final override fun playbackPaused(burst: RecordedTalkBurst?) {
        Debugger.i(TAG, "playbackPaused")
        // The adapter state is not changed here; only the posted runnable receives the burst.
        mainHandler.post(PlaybackStateRunnable(this, burst))
    }

    final override fun playbackComplete(burst: RecordedTalkBurst?) {
        // Read before anything changes, so the PLAYING check below reflects the state at the end
        // of the burst; a pause or stop in the meantime ends the chain.
        val playBackState = viewAdapter.playback.playbackState
        Debugger.i(
            TAG,
            "playbackComplete start playBackState ${playBackState.name} burstError = ${burst?.error}"
        )
        mainHandler.post(PlaybackStageRunnable(this, 2))

        // During a call, no next burst is started and the adapter fields below are left as they
        // were.
        if (isCallActive) {
            Debugger.i(TAG, "playbackComplete during active call pause recording")
            playbackViewModel.pause()
            return
        }

        val currentBursts = playbackViewModel.bursts.value
        // With no list, null or empty, there is nothing to advance to, and the adapter fields are
        // also left unchanged.
        if (currentBursts.isNullOrEmpty()) {
            Debugger.w(TAG, "talk burst are empty")
            return
        }
        // Compared by equality with the last element; a null burst never matches, so it falls to
        // the else branch.
        if (currentBursts[currentBursts.size - 1] == burst) {
            mainHandler.post(PlaybackStageRunnable(this, 3))
            Debugger.i(TAG, "playback complete last burst = true")
        } else {
            // Relies on burst.index matching the burst's list position. Example: with four bursts
            // and burst 1 finished, burstIndex is 2, so bursts 2 and 3 are searched. A null burst
            // searches from 0.
            val burstIndex = if (burst != null) burst.index + 1 else 0
            Debugger.i(
                TAG,
                "playback complete get burstIndex=$burstIndex size=${currentBursts.size}"
            )
            // find remaining bursts that are not in error status to play
            val bursts =
                if (burstIndex < currentBursts.size) currentBursts.subList(
                    burstIndex,
                    currentBursts.size
                ).filter { b -> !b.error }
                else emptyList()

            // Auto-advance needs a non-error burst left and the state still PLAYING. If burst 2 is
            // flagged, burst 3 plays and currentBurstIndex becomes 3, while the DispatchTask still
            // receives 2.
            if (bursts.isNotEmpty() && playBackState == RecordingPlaybackState.States.PLAYING) {
                val nextBurst = bursts[0]
                playbackViewModel.playBurst(nextBurst)
                currentBurstIndex = nextBurst.index
                mainHandler.post(
                    DispatchTask(
                        burstIndex,
                        3,
                        this
                    )
                )
                LogHelper.appendLogInt(
                    StringBuilder("playback complete last burst = false. play burst index = "),
                    burstIndex, TAG
                )
            } else {
                // Reached when every remaining burst is flagged, none remain, or the state was not
                // PLAYING.
                mainHandler.post(PlaybackStageRunnable(this, 4))
                Debugger.i(
                    TAG,
                    " playback complete last burst = false. remaining bursts contain errors or incorrect playback state. burstError = ${
                        burst?.error
                    } playBackState ${viewAdapter.playback.playbackState.name} "
                )
            }
        }

        // Runs after both branches, even after the next burst was requested, so talkBurst stays
        // null until playbackStarted reports that burst. Position equal to duration marks the
        // finished burst as complete.
        val playbackState = viewAdapter.playback
        playbackState.currentPosition = playbackState.currentDuration
        playbackState.talkBurst = null
        mainHandler.post(PlaybackStateRunnable(burst, this, 1))
    }

    final override fun playbackError(
        burst: RecordedTalkBurst?,
        error: RecordedCallPlayerInterface.Listener.Error,
        message: String
    ) {
        Debugger.i(TAG, " playbackError")
        // Only flags the burst and leaves the state untouched; playbackComplete's filter then
        // skips this burst when advancing.
        playbackViewModel.flagBurstError(burst, true)
    }

    final override fun playbackProgress(burst: RecordedTalkBurst, index: Int, duration: Int) {
        LogHelper.logInfoStrings(
            "playbackProgress playbackState= ",
            viewAdapter.playback.playbackState.name,
            TAG
        )
        mainHandler.post(PlaybackStageRunnable(this, 0))
        // Checked on every progress tick, which is how backgrounding or a call that begins
        // mid-burst stops playback.
        if (isCallActive || inBackground) {
            Debugger.i(TAG, "playbackProgress call is active or app in BG so pause playback")
            playbackViewModel.pause()
            mainHandler.post(PlaybackStageRunnable(this, 1))
        }
        // The duration argument counts frames played, at 20 ms each: 150 frames shows 0:03.
        // totalDuration covers the whole call, so with 500 frames the remaining 350 show as -0:07.
        val burstPositionStr = timeFormat.format(duration * FRAME_LENGTH)
        val remainingTime = viewAdapter.playback.totalDuration - duration
        val burstRemainingStr = "-" + timeFormat.format(remainingTime * FRAME_LENGTH)
        // The adapter stores the index argument as its position, while the time text uses
        // duration.
        viewAdapter.playback.currentPosition = index
        mainHandler.post(
            BurstProgressRunnable(
                this,
                burstPositionStr,
                burstRemainingStr,
                duration,
                burst
            )
        )
    }

    override fun onDestroyView() {
        Debugger.i(TAG, "onDestroyView this=$this")
        // Both listeners are dropped before the binding is unbound, so neither the adapter nor the
        // player calls into a fragment that has no view.
        viewAdapter.setScrollListener(null)
        val useCase = playbackViewModel.playbackUsc
        useCase.player?.setListener(null)
        binding.unbind()
        super.onDestroyView()
    }

    final override fun onDestroy() {
        Debugger.i(TAG, "onDestroy this=$this")
        // Playback is stopped only here, at fragment destruction; onDestroyView only detaches
        // listeners.
        stopPlayback(false)
        super.onDestroy()
    }

    open fun setupRecyclerView() {
        binding.list.apply {
            // use a linear layout manager
            layoutManager = LinearLayoutManager(context)
            // set recycle view adapter
            adapter = viewAdapter
            DebugLog.attach(this)
            applyListStyle()
            requestFocus()
            // Fixed size tells RecyclerView that adapter updates do not change its own size.
            setHasFixedSize(true)

            // handle recycler view scroll events
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    this@BasePlayBackFragment.scrollState = newState
                }

                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    listScrolled()
                }
            })
        }
        // Cached for listScrolled and scrollToCurrentBurst, which both skip their work while it is
        // null.
        layoutManager = binding.list.layoutManager as LinearLayoutManager
    }

    fun listScrolled() {
        Debugger.i(TAG, "listScrolled playBackState=${viewAdapter.playback.playbackState.name}")
        val currentBursts = playbackViewModel.bursts.value
        val manager = layoutManager
        if (currentBursts != null && manager != null) {
            // -1 when no burst is loaded or the burst is not in the list, which counts as out of
            // view below.
            val index = viewAdapter.playback.talkBurst?.let { currentBursts.indexOf(it) } ?: -1
            val firstVisible = manager.findFirstVisibleItemPosition()
            val scrolledAway =
                index < firstVisible && index > manager.findLastVisibleItemPosition() || scrollState == 1
            // autoScroll stays true while the playing burst is on screen. Example: with rows 3 to
            // 8 visible and burst 10 playing, or during any drag, it becomes false unless
            // talkBurst is null and the state is STOPPED.
            autoScroll =
                if (index < manager.findFirstVisibleItemPosition() || index > manager.findLastVisibleItemPosition() || scrolledAway) {
                    // current burst is out of view, only follow when nothing is playing
                    viewAdapter.playback.talkBurst == null &&
                        viewAdapter.playback.playbackState == RecordingPlaybackState.States.STOPPED
                } else {
                    true
                }
        }
    }

    fun scrollToCurrentBurst() {
        Debugger.i(TAG, "scrollToCurrentBurst")
        // Half the list height, for example 400 for an 800 px list, is passed to the scroll
        // runnable.
        val centerOfPlayer = binding.list.height / 2
        // Does nothing until playbackComplete has auto-advanced once, because that is the only
        // place currentBurstIndex is set.
        if (layoutManager != null && currentBurstIndex != -1) {
            mainHandler.post(
                ScrollToBurstRunnable(
                    layoutManager!!,
                    this,
                    centerOfPlayer,
                    2
                )
            )
        }
    }

    final override fun onClick(v: View?) {
        // A null view also lands here, so it shows the call-active toast as well.
        if (isCallActive || v == null) {
            Debugger.w(TAG, "onClick skip isCallActive=$isCallActive v=$v")
            showCallActiveToast()
            return
        }
        when (v.id) {
            R.id.playback_rewind -> reversePlayBack()
            R.id.playback_play -> playOrPausePlayBack()
            R.id.playback_fast_forward -> forwardPlayBack()
        }
    }

    fun forwardPlayBack() {
        LogHelper.logInfoStrings(
            "forwardPlayBack playbackState= ",
            viewAdapter.playback.playbackState.name,
            TAG
        )
        if (isCallActive || view == null) {
            Debugger.w(
                TAG,
                "forwardPlayBack skip isCallActive=$isCallActive v=$view"
            )
            showCallActiveToast()
            return
        }
        // Skipping needs a current burst; without one, only a log line is written.
        viewAdapter.playback.talkBurst?.let { burst ->
            autoScroll = true
            scrollToCurrentBurst()
            val useCase = playbackViewModel.playbackUsc
            // The burst is flagged as failed when the skip returns false or no player exists, and
            // cleared otherwise.
            playbackViewModel.flagBurstError(burst, !(useCase.player?.skipForward() ?: false))
            // State and icon switch to PLAYING whatever the skip returned.
            viewAdapter.playback.playbackState = RecordingPlaybackState.States.PLAYING
            binding.play.setImageResource(R.drawable.ic_pause_large)
            Debugger.i(TAG, "skipForward")
        } ?: Debugger.i(TAG, " cant skipForward null talk burst")
    }

    fun reversePlayBack() {
        LogHelper.logInfoStrings(
            "reversePlayBack playbackState= ",
            viewAdapter.playback.playbackState.name,
            TAG
        )
        if (isCallActive || view == null) {
            Debugger.w(
                TAG,
                "reversePlayBack skip isCallActive=$isCallActive v=$view"
            )
            showCallActiveToast()
            return
        }
        viewAdapter.playback.talkBurst?.let { burst ->
            autoScroll = true
            scrollToCurrentBurst()
            val useCase = playbackViewModel.playbackUsc
            // Same flagging as forwardPlayBack, based on the result of skipReverse.
            playbackViewModel.flagBurstError(burst, !(useCase.player?.skipReverse() ?: false))
            viewAdapter.playback.playbackState = RecordingPlaybackState.States.PLAYING
            binding.play.setImageResource(R.drawable.ic_pause_large)
            Debugger.i(TAG, " skip reverse")
        } ?: Debugger.i(TAG, " cant skip reverse current talk burst is null")
    }

    fun showCallActiveToast() {
        activity?.let {
            val message = getString(R.string.call_active_cant_record)
            showToast(0, it, message)
        }
    }

    private fun playPlayBack() {
        val playBackState = viewAdapter.playback.playbackState
        Debugger.i(TAG, "playPlayBack playBackState=${playBackState.name}")
        when (playBackState) {
            // play the current talk burst
            RecordingPlaybackState.States.STOPPED -> {
                // From STOPPED, play needs a burst already set on the adapter; with none, this
                // branch does nothing.
                viewAdapter.playback.talkBurst?.let {
                    playbackViewModel.playBurst(it)
                    binding.play.setImageResource(R.drawable.ic_pause_large)
                    viewAdapter.playback.playbackState = RecordingPlaybackState.States.PLAYING
                    autoScroll = true
                    scrollToCurrentBurst()
                    Debugger.i(TAG, "playing talkburst")
                }
            }
            // resume paused play back
            RecordingPlaybackState.States.PAUSED -> {
                // resumeStoppedPlayBack restarts from the first non-error burst rather than from
                // the paused position.
                resumeStoppedPlayBack()
            }
            RecordingPlaybackState.States.PLAYING -> {
                // already playing, nothing to do
            }
        }
    }

    fun resumeStoppedPlayBack() {
        Debugger.i(
            TAG,
            "resumeStoppedPlayBack adapterPlayBackState=${viewAdapter.playback.playbackState.name}"
        )
        // only resume playback if we have a burst to play back
        // verify we have a burst to play back first
        val firstBurst =
            playbackViewModel.bursts.value?.filter { burst -> !burst.error }?.let { bursts ->
                ArrayList<RecordedTalkBurst>(
                    bursts
                )
            }

        if (!firstBurst.isNullOrEmpty()) {
            val selectedBurst = firstBurst[0]
            // Resets the progress bar and the total-time text before starting.
            prepareNewCall()
            if (!selectedBurst.error) {
                Debugger.i(TAG, "resumeStoppedPlayBack playing selected burst")
                binding.play.setImageResource(R.drawable.ic_pause_large)
                viewAdapter.playback.playbackState = RecordingPlaybackState.States.PLAYING
                // initialBurst true means the player is not stopped first.
                playSelectedBurst(selectedBurst, true)
            } else {
                val burstError = selectedBurst.error
                val burstIndex = selectedBurst.index
                val frameCount = selectedBurst.totalFrames
                Debugger.w(
                    TAG,
                    "failed start playing burst=$burstIndex frameCount=$frameCount error=$burstError"
                )
            }
        }
    }

    fun playSelectedBurst(
        burst: RecordedTalkBurst,
        initialBurst: Boolean
    ) {
        Debugger.i(
            TAG,
            "playSelectedBurst playBackState=${viewAdapter.playback.playbackState.name}  initialBurst=$initialBurst"
        )
        // Only a non-initial selection stops the current playback before the new burst starts.
        if (!initialBurst) {
            Debugger.i(TAG, "playSelectedBurst play burst right away")
            playbackViewModel.stopPlayback()
        }
        // Puts the adapter back to STOPPED with no talkBurst; playbackStarted sets both again once
        // the player reports the burst.
        cleanUpPlayerUi()
        playbackViewModel.playBurst(burst)
    }

    fun pausePlayback() {
        val playBackState = viewAdapter.playback.playbackState
        LogHelper.logInfoStrings("pausePlayback playbackState= ", playBackState.name, TAG)
        // Only PLAYING is paused, and the adapter state itself is not changed here.
        if (playBackState == RecordingPlaybackState.States.PLAYING) {
            Debugger.i(TAG, "pause talkBurst")
            playbackViewModel.pause()
        }
    }

    fun deletePlayBackMenuItems(block: () -> Unit) {
        Debugger.i(TAG, "trashcan clicked")
        // No dialog is shown without a context.
        this.context?.let { context ->
            dialogFactory.showYesNoDialog(
                context.getString(R.string.delete_call_recording),
                context.getString(R.string.confirm_delete_recording),
                context.getString(R.string.delete),
                {
                    playbackViewModel.deleteCallRecording()
                    // postValue delivers later on the main thread. The bursts observer then
                    // refreshes the adapter and the totals through prepareNewCall.
                    playbackViewModel.bursts.postValue(emptyList())
                    viewAdapter.notifyDataSetChanged()
                    orientationManager.setPlayerVisible(false)
                    // The caller's block runs last, after the recording is deleted and the player
                    // is hidden.
                    block()
                },
                context.getString(R.string.cancel),
                {},
                "DELETE_PLAYBACK"
            )
        }
    }

    open fun stopPlayback(fromDeleteMenuItem: Boolean) {
        // The use case is stopped inside a launched coroutine, which may finish after this method
        // returns, while the view model stop runs at once.
        playbackViewModel.launch { playbackViewModel.playbackUsc.stopPlayBack() }
        playbackViewModel.stopPlayback()
        cleanUpPlayerUi()
    }

    /**
     * Resets the player UI and the adapter's playback state.
     */
    fun cleanUpPlayerUi() {
        Debugger.i(TAG, "cleanUpPlayerUi")
        setPlaybackSoftKey(RecordingPlaybackState.States.STOPPED)
        // viewAdapter exists only after onViewCreated; before that, only the soft key is reset.
        if (::viewAdapter.isInitialized) {
            viewAdapter.playback.apply {
                playbackState = RecordingPlaybackState.States.STOPPED
                binding.play.setImageDrawable(defaultPlayIcon)
                // Setting progress to totalDuration fills the bar, and the zero-duration text
                // appears beside it.
                binding.progress.progress = totalDuration
                binding.secondaryText.text = negativeZeroMinutes
                currentPosition = 0
                talkBurst = null
            }
        }
    }

    fun prepareNewCall() {
        Debugger.i(TAG, "prepareNewCall")
        // Sums totalFrames over every burst. For example, 100, 250 and 150 frames give 500, so the
        // bar max is 500 and the text reads 0:10. A null or empty list gives 0 and 0:00.
        var frameCount = 0
        val currentBursts = playbackViewModel.bursts.value
        playbackViewModel.playbackUsc.apply {
            currentBursts?.forEach { burst ->
                frameCount += burst.totalFrames
            }
        }
        viewAdapter.playback.totalDuration = frameCount
        // Progress is measured in frames, matching the duration values that playbackProgress
        // receives.
        binding.progress.max = viewAdapter.playback.totalDuration
        val seconds = frameCount * FRAME_LENGTH
        val durationStr = timeFormat.format(seconds)
        binding.secondaryText.text = durationStr
        binding.primaryText.text = getString(R.string.startburstselected)
        binding.progress.progress = 0
    }

    /**
     * Hook for subclasses. The base version only logs, and onViewCreated and cleanUpPlayerUi call
     * it with STOPPED.
     */
    open fun setPlaybackSoftKey(playBackState: RecordingPlaybackState.States) {
        LogHelper.logInfoStrings("setPlaybackSoftKey playBackState=", playBackState.name, TAG)
    }

    fun playOrPausePlayBack() {
        val playBackState = viewAdapter.playback.playbackState
        LogHelper.logInfoStrings("playOrPausePlayBack playBackState=", playBackState.name, TAG)
        if (isCallActive || view == null) {
            Debugger.w(
                TAG,
                "playOrPausePlayBack skip isCallActive=$isCallActive v=$view"
            )
            showCallActiveToast()
            return
        }
        when (playBackState) {
            // stopped so start playback
            RecordingPlaybackState.States.STOPPED -> {
                playPlayBack()
            }
            // playing so pause
            RecordingPlaybackState.States.PLAYING -> pausePlayback()
            // resume paused play back
            RecordingPlaybackState.States.PAUSED -> {
                // A paused burst resumes in place through the view model, unlike
                // resumeStoppedPlayBack, which restarts at the first non-error burst.
                playbackViewModel.resumePlayback()
                viewAdapter.playback.playbackState = RecordingPlaybackState.States.PLAYING
                binding.play.setImageResource(R.drawable.ic_pause_large)
            }
        }
    }

    companion object {
        private const val TAG = "BASEPBF"
        // length of one recorded frame in milliseconds
        private const val FRAME_LENGTH = 20
        const val DEFAULT_INDEX = 0
    }
}
