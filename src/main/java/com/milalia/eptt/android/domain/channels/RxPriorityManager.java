/*
 * Keeps a priority queue of calls waiting for RX and decides which call the channel list should
 * select for receive. Calls are ordered by a ComparatorChain of two ChannelComparator instances
 * that hold this manager, and getScore turns a call's duplex, speaking, group and recording state
 * into the number used for ranking. Removing a call goes through removeFromRxQueue, which records
 * the old head as lastBestRxCall, drops the call's timestamp and then calls updateRxSelection to
 * move RX to the new head; popCallFromRxQueue adds dwell handling on top. applyConfig turns the
 * manager on or off by registering or unregistering it with the use case, depending on a feature
 * flag in the core configuration.
 */
package com.milalia.eptt.android.domain.channels;


import app.util.DebugLog;
import com.milalia.eptt.android.sdklisteners.EventHandler;

import com.milalia.eptt.android.tunables.UiTunables;

import app.channel.control.ChannelComparator;
import app.channel.control.ComparatorChain;
import app.channel.control.ChannelTxListener;

import app.chat.ChatChannelItem;
import app.chat.ChannelStatus;
import app.injection.ServiceBindingManager;
import app.messagedb.TimerScheduler;
import app.network.CallUseCase;
import app.network.PermissionLimits;

import com.milalia.eptt.android.model.ESChatChannel;
import com.milalia.eptt.android.service.CoreServiceManager;
import com.milalia.eptt.android.service.EmergencyCall;
import com.milalia.eptt.android.service.ServiceBinder;
import com.milalia.eptt.core.common.Configuration;
import com.milalia.eptt.core.common.GroupList;
import com.milalia.eptt.core.common.List;
import com.milalia.eptt.jcommon.Debugger;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.PriorityBlockingQueue;

public final class RxPriorityManager implements ChannelTxListener {
    private static final String LOGTAG = "CHLUC.RXPM";
    public final String tag = LOGTAG;

    /**
     * Calls waiting for RX; the head is the one that gets selected. Changing a queued call's score
     * does not move it, because a priority queue orders an element only when it is inserted, so
     * callers remove and re-add it (see onTxChanged).
     */
    public final PriorityBlockingQueue<EmergencyCall> rxQueue;
    public final ChannelListUseCase useCase;

    // Timestamps of queued calls, keyed by call id.
    public final ConcurrentHashMap<Integer, Long> callTimestamps;

    // Call that was at the head of the RX queue when it was last removed from it.
    public EmergencyCall lastBestRxCall;

    /** The RX queue under the name the touch handler reads: the calls waiting for RX, best first. */
    public final PriorityBlockingQueue<EmergencyCall> getPendingCalls() {
        return rxQueue;
    }

    /**
     * Builds the queue and its ordering, starts a coroutine through DebugLog.launch with a
     * generated block bound to this manager, and makes sure applyConfig runs once the core service
     * is bound.
     */
    public RxPriorityManager(ChannelListUseCase useCase) {
        this.useCase = useCase;

        ChatChannelItem txChannel = useCase.getTxChannel();
        GroupList.Entry entry = null;
        if (txChannel != null) {
            entry = txChannel.entry;
        }

        final String txGroupType = entry != null ? entry.externalAlias : null;
        if (txGroupType != null) {
            int length = txGroupType.length();
        }
        if (entry != null) {
            String name = entry.getName();
        }

        callTimestamps = new ConcurrentHashMap<>();
        // The chain gets the comparator built with 1 first and the one built with 0 second; both
        // are given this manager and the use case, so their comparisons can call back into them.
        Comparator<EmergencyCall> ascendingTimeComparator = new ChannelComparator(
                this, useCase, 1);
        Comparator<EmergencyCall> descendingScoreComparator = new ChannelComparator(
                this, useCase, 0);
        ESChatChannel.RxState rxState = ChannelListUseCase.DEFAULT_RX_STATE;
        final int limit = PermissionLimits.getCallParticipantLimit();
        final ArrayList comparators = kotlin.collections.CollectionsKt.arrayListOf(new Comparator[]{
                ascendingTimeComparator,
                descendingScoreComparator
        });
        // The participant limit is only the initial capacity; a PriorityBlockingQueue grows past
        // it, so it does not cap how many calls can wait. A limit below 1 makes this constructor
        // throw IllegalArgumentException.
        rxQueue = new PriorityBlockingQueue<EmergencyCall>(limit, new ComparatorChain(comparators));
        TimerScheduler.logInfo(LOGTAG, "init");
        DebugLog.launch(useCase, null, null, new ChannelListUseCase$RxPriorityManager$1(this, useCase, null), 3);
        // applyConfig is registered under this object's hash code to run when the service is
        // bound, and is also called directly when the binding already exists, so the feature flag
        // is checked whichever happens first.
        ServiceBindingManager.runWhenBound(hashCode(), 0, () -> { applyConfig(); return kotlin.Unit.INSTANCE; });
        if (ServiceBindingManager.bound) {
            applyConfig();
        }
    }

    @Override
    public final void onTxChanged(ChatChannelItem userTxChannel) {
        if (userTxChannel != null) {
            Debugger.i(LOGTAG,
                    "onTxChange gid=" + userTxChannel.entry.id + "," +
                            com.milalia.eptt.core.platform.DebugLog.beSensitive("name=" + userTxChannel.getName()));
            EmergencyCall c = userTxChannel.call;
            if (c != null) {
                Debugger.i(LOGTAG, "resortRxQueue");
                PriorityBlockingQueue<EmergencyCall> rxQueue = this.rxQueue;
                boolean removed = rxQueue.remove(c);
                // The call is put back only when getNumber() returns 3; otherwise it stays out of
                // the queue after the removal. The && keeps add from running when that check
                // fails.
                boolean added = c.getNumber() == 3 && rxQueue.add(c);
                Debugger.i(LOGTAG,
                        "resortRxQueue removed=" + removed + " added=" + added);
            }
        }
    }

    public final void logCurrentChannel() {
        // Does anything only while the queue is empty and the use case is not dwelling with the TX
        // channel.
        if (rxQueue.isEmpty() && !useCase.isDwellingWithTxChannel()) {
            ChatChannelItem txChannel = useCase.getTxChannel();
            if (txChannel != null) {
                GroupList.Entry entry = txChannel.entry;
                boolean hasAlias = (entry != null ? entry.externalAlias : null) != null &&
                        (entry != null ? entry.externalAlias : null).length() != 0;
                String alias = entry != null ? entry.externalAlias : null;
                // With name Ops and alias A the built name is Ops::A; a null or empty alias adds
                // no suffix.
                final String txGroupType = hasAlias ? "::" + alias : "";
                if (entry != null) {
                    String name = entry.getName() + txGroupType;
                }
            }
        }
    }

    /**
     * Logs one bracketed entry per queued call with id, score, timestamp and the title wrapped by
     * beSensitive, under the given tag. The queue's iterator does not follow priority order, so
     * entries can appear in any order.
     */
    public final void dumpRxQueue(String tag) {
        String log = "rxQueue={";
        PriorityBlockingQueue<EmergencyCall> other = rxQueue;
        for (EmergencyCall nextCall: other) {
            int id = nextCall.getId();
            // Each getScore call also writes its own verbose log line, so a dump logs once per
            // queued call as well as once for the dump itself.
            int score = getScore(nextCall);
            Long time = callTimestamps.get(nextCall.getId());
            String name = "n=" + nextCall.getTitle();
            String sensitive = com.milalia.eptt.core.platform.DebugLog.beSensitive("," + name);
            String str = "[i=" + id + ",s=" + score + ",t=" + time + sensitive + "]";
            log = log + str;
        }

        Debugger.i(tag, log + "}");
    }

    /**
     * Returns the channel of the queue head, or null when the queue is empty or no channel matches
     * the head.
     */
    public final ChatChannelItem peekRxChannel() {
        EmergencyCall head = rxQueue.peek();
        return head != null ? useCase.findChannelForCall(head) : null;
    }

    /**
     * Ranks every current call directly, without the queue: the channel of the first call seeds
     * the result, then each call that has a channel replaces it when its score is higher, or
     * otherwise when its timestamp is earlier.
     */
    public final ChatChannelItem scanForHighestRxPriorityChannel() {
        ChannelListUseCase useCase = this.useCase;
        EmergencyCall[] calls = CallUseCase.getCalls();
        ChatChannelItem bestPriorInfo = null;

        if (calls != null) {
            final EmergencyCall firstCall = kotlin.collections.ArraysKt.firstOrNull(calls);
            if (firstCall != null) {
                bestPriorInfo = useCase.findChannelForCall(firstCall);
            }
        }

        EmergencyCall[] allCalls = CallUseCase.getCalls();
        if ((allCalls != null)) {
            for (int i = 0; i < allCalls.length; i++) {
                EmergencyCall nextCall = allCalls[i];
                try {
                    ChatChannelItem nextInfo = useCase.findChannelForCall(nextCall);
                    if (nextInfo == null) {
                        continue;
                    }
                    // A best channel with no call counts as score -1, so any call with a channel
                    // beats it. Example: best scores 10 and next scores 15, so next wins; with
                    // equal scores of 10 and timestamps 500 for best and 300 for next, the else
                    // branch picks next.
                    if (bestPriorInfo == null || getScore(nextCall) >
                            (bestPriorInfo.call != null ? getScore(bestPriorInfo.call) : -1)) {
                        bestPriorInfo = nextInfo;
                    } else if (callTimestamps.getOrDefault(Integer.valueOf(nextCall.getId()), -1L) <
                                    callTimestamps.getOrDefault(bestPriorInfo.call != null
                                            ? Integer.valueOf(bestPriorInfo.call.getId()) : null, -1L)) {

                        bestPriorInfo = nextInfo;
                    }
                } catch (Exception e) {
                    Debugger.e(LOGTAG,
                            "scanForHighestRxPriorityChannel: unable to process call " +
                                    "as it may have been nulled. skipping.",
                            e);
                }
            }
        }

        return bestPriorInfo;
    }

    /**
     * Scores a call from current TX and dwell state: duplex gives 20; speaking with no group entry
     * 0; speaking in the dwell group 10; speaking in the TX group while dwellGid is -1 also 10;
     * speaking in any other group that group's priority; not speaking gives 10 when txGid is -3,
     * otherwise 5. Recording adds 15. Example: a recording call speaking in a group of priority 7
     * that is neither dwell nor TX scores 7 + 15 = 22.
     */
    public final int getScore(EmergencyCall call) {
        int baseScore = 0;
        int num = 0;
        ChannelListUseCase useCase = this.useCase;
        Debugger.i(LOGTAG, "tx=" + useCase.txController.txGid.get() +
                ",dwell=" + useCase.txController.dwellGid.get());

        if (call.isDuplex()) {
            baseScore = 20;
        } else if (call.isSpeaking()) {
            GroupList.Entry groupEntry = call.getGroupEntry();
            if (groupEntry == null) {
                baseScore = 0;
            } else {
                final int gid = groupEntry.id;
                // The dwell group is checked before the TX group, so a call in the dwell group
                // scores 10 whatever txGid holds.
                if (gid == useCase.txController.dwellGid.get()) {
                    baseScore = 10;
                } else if (gid == useCase.txController.txGid.get()
                        && useCase.txController.dwellGid.get() == -1) {
                    baseScore = 10;
                } else {
                    baseScore = groupEntry.priority;
                }
            }
        } else if (useCase.txController.txGid.get() == -3) {
            baseScore = 10;
        } else {
            baseScore = 5;
        }

        if (call.isRecording()) {
            num = 15;
        }

        int result = baseScore + num;

        // From here on the method only builds a verbose log line; the score is already fixed in
        // result.
        int callId = call.getId();
        ChatChannelItem userTxChannel = useCase.findChannelForCall(call);
        Integer gid;
        gid = userTxChannel != null ? userTxChannel.entry.id : null;
        ChatChannelItem userTxChannel2 = useCase.findChannelForCall(call);
        String name;
        name = userTxChannel2 != null ? userTxChannel2.getName() : null;
        ChatChannelItem userTxChannel3 = useCase.findChannelForCall(call);
        Integer priority = null;
        if (userTxChannel3 != null) {
            GroupList.Entry gid2 = userTxChannel3.entry;
            priority = gid2 != null ? gid2.priority : null;
        }
        String log1Result = "n=" + name + ",p=" + priority + ",";
        String log1ResultSensitive = com.milalia.eptt.core.platform.DebugLog.beSensitive(log1Result);
        Long timestamp = callTimestamps.get(call.getId());
        boolean recording = call.isRecording();
        String resultString = "getScore: call i=" + callId +
                ",gid=$" + gid + "," + log1ResultSensitive +
                "score=" + result + ",t=" + timestamp + ",e=" + recording;
        Debugger.v(LOGTAG, resultString);
        return result;
    }

    /** Whether the call ranks above the head of the RX queue, so that it takes RX at once. */
    public final boolean shouldInterrupt(EmergencyCall call) {
        EmergencyCall head = rxQueue.peek();
        return head != null && rxQueue.comparator().compare(head, call) > 0;
    }

    /**
     * Removes a call from RX contention and hands RX to whatever is now at the head: the new head
     * is dwelled on when the use case says so, and otherwise, only when dwelling is disabled in
     * the tunables, selected for RX directly. The popped call's channel is refreshed last.
     */
    public final void popCallFromRxQueue(EmergencyCall call) {
        int id = call.getId();
        List.Entry groupEntry = call.getGroupEntry();
        final Integer gid = groupEntry != null ? groupEntry.id : null;
        boolean isSpeaking = call.isSpeaking();
        ChannelListUseCase useCase = this.useCase;
        String resolve = useCase.channelDisplayName.resolveDisplayName(call);
        String sensitive = com.milalia.eptt.core.platform.DebugLog.beSensitive("name=" + resolve);
        Debugger.i(LOGTAG, "popCallFromRxQueue i=" + id + " gid=" + gid +
                " groupCall=" + isSpeaking + " " + sensitive);
        PriorityBlockingQueue<EmergencyCall> rxQueue = this.rxQueue;
        // removeFromRxQueue may already have run updateRxSelection, so the checks below see the
        // state it left.
        removeFromRxQueue(rxQueue, call);
        EmergencyCall last = rxQueue.peek();
        if (last != null) {
            if (useCase.shouldDwell(last)) {
                useCase.dwell(last);
            } else {
                boolean isEnabled = UiTunables.isDwellEnabled();
                if (!isEnabled) {
                    EmergencyCall emc = null;
                    final EmergencyCall lastSwipedCall = useCase.getSelectedCall();
                    // The head is selected only when nothing is selected yet or the selected call
                    // already is the head, so a different selected call is not replaced.
                    if (lastSwipedCall == null || lastSwipedCall.getId() == last.getId()) {
                        EmergencyCall[] calls = CallUseCase.getCalls();

                        if (calls != null) {
                            for (int i = 0; i < calls.length; i++) {
                                EmergencyCall call1 = calls[i];
                                // The call currently selected for RX is found before selectForRx
                                // runs, so it can be notified and redrawn after selection moves.
                                if (call1.isSelectedForRx()) {
                                    emc = call1;
                                    break;
                                }
                            }
                        }

                        useCase.selectForRx(last, false,
                                "pop call from rx queue");
                        useCase.notifyCallChannelUpdate(last);
                        if (emc != null) {
                            useCase.notifyCallChannelUpdate(emc);
                        }
                    }
                }
            }
        }

        logCurrentChannel();
        useCase.notifyCallChannelUpdate(call);
    }

    /**
     * Removes a call and clears its bookkeeping. The head is read from rxQueue before the removal,
     * so lastBestRxCall is set only when the removed call was the head by id. Its timestamp is
     * dropped whether or not it was queued, and the selection is recomputed, without interrupt,
     * only when something was removed.
     */
    public final void removeFromRxQueue(PriorityBlockingQueue<EmergencyCall> queue,
                                         EmergencyCall call) {
        EmergencyCall headCall = rxQueue.peek();
        boolean removed = headCall != null && headCall.getId() == call.getId();
        boolean remove = queue.remove(call);
        if (remove && removed) {
            Debugger.v(LOGTAG, "removeExt save call as last best RX call");
            lastBestRxCall = call;
        }

        if (callTimestamps.containsKey(call.getId())) {
            callTimestamps.remove(Integer.valueOf(call.getId()));
        }

        int id = call.getId();
        ChatChannelItem userTxChannel = useCase.findChannelForCall(call);
        final Object valueToString = userTxChannel != null ? userTxChannel.getName() : null;
        Debugger.i(LOGTAG,
                "removeExt [i=" + id + com.milalia.eptt.core.platform.DebugLog.beSensitive(",ch=" + valueToString) + "] removed=" + remove);
        if (remove) {
            updateRxSelection(queue, false);
        }
    }

    /**
     * Moves RX to the queue head when nothing is selected or the head is already selected, and the
     * use case is idle or an interrupt is requested. The values computed before the null check
     * only feed the log line passed to dumpRxQueue.
     */
    public final void updateRxSelection(PriorityBlockingQueue<EmergencyCall> queue,
                                         boolean shouldInterrupt) {
        EmergencyCall queuePeek = queue.peek();
        ChannelListUseCase useCase = this.useCase;
        boolean isIdle = useCase.isIdle();
        boolean queuePeekVal = queuePeek != null;
        EmergencyCall lastSwipedCall = useCase.getSelectedCall();
        Integer lastSwipedCallId = lastSwipedCall != null ? Integer.valueOf(lastSwipedCall.getId()) : null;
        EmergencyCall lastSwipedCall2 = useCase.getSelectedCall();
        boolean swipedCalleIdSameAsQueuePeek = Objects.equals(
                lastSwipedCall2 != null ? Integer.valueOf(lastSwipedCall2.getId()) : null,
                queuePeek != null ? Integer.valueOf(queuePeek.getId()) : null
            );

        String needsSwipe = "updateRxSelection bloop=" +
                shouldInterrupt + ",noTimersRunning=" + isIdle + ",peek=" +
                queuePeekVal + ",swipedCall=" +
                lastSwipedCallId + "," + swipedCalleIdSameAsQueuePeek;
        dumpRxQueue(needsSwipe);
        if (queuePeek != null) {
            EmergencyCall lastSwipedCall1 = useCase.getSelectedCall();
            final Integer lastSwipedCallId2 = lastSwipedCall1 != null ? lastSwipedCall1.getId() : null;
            final int interruptHigher = queuePeek.getId();
            // The null test comes first, so the Integer is only unboxed for the == comparison when
            // it holds a value.
            if (lastSwipedCallId2 == null || lastSwipedCallId2 == interruptHigher) {
                boolean isIdle2 = useCase.isIdle();
                if (isIdle2 || shouldInterrupt) {
                    EmergencyCall[] allCalls = CallUseCase.getCalls();
                    EmergencyCall emc = null;
                    if (allCalls != null) {
                        for (int i = 0; i < allCalls.length; i++) {
                            EmergencyCall call = allCalls[i];
                            if (call.isSelectedForRx()) {
                                emc = call;
                                break;
                            }
                        }
                    }
                    // emc was found before this call, so it names the call that held RX before and
                    // is notified so its channel updates.
                    useCase.selectForRx(queuePeek, shouldInterrupt, "update RX selection interrupt="
                            + shouldInterrupt);
                    if (emc != null) {
                        useCase.notifyCallChannelUpdate(emc);
                    }
                }
            }
        }
    }

    /**
     * Reads the configuration only when the service is bound and the binder and core manager
     * exist; with no configuration nothing is registered or unregistered.
     */
    public final void applyConfig() {
        Debugger.i(LOGTAG, "setConfig");
        Configuration config = null;

        boolean isBoundVal = ServiceBindingManager.bound;
        if (isBoundVal) {
            ServiceBinder currentBinder = ServiceBindingManager.binder;
            if (currentBinder != null) {
                CoreServiceManager sm = currentBinder.service.coreManager;
                if (sm != null) {
                    config = sm.getConfiguration();
                }
            }
        }

        if (config != null) {
            boolean[] features = config.featureKeys;
            // Feature key 23 switches RX priority management on.
            if (features != null && features[23]) {
                TimerScheduler.logInfo(LOGTAG, "init rxPriorityManager");
                // Enabling subscribes this manager to adaptedEvents and adds a call event handler
                // keyed by this object's hash code; the else branch removes both under the same
                // key, so enable and disable pair up.
                useCase.adaptedEvents.register(this);
                useCase.callEventListener.handlers.put(hashCode(),
                        new EventHandler("RxPriorityManager",
                                new RxPriorityInitHandler(this)));
            } else {
                TimerScheduler.logInfo(LOGTAG, "cleanup");
                useCase.adaptedEvents.unregister(this);
                useCase.callEventListener.handlers.remove(Integer.valueOf(hashCode()));
            }
        }
    }

    /** Forgets the last best RX call once the dwell on it has ended, so a later swipe does not dwell on it again. */
    public final void reset() {
        Debugger.i(LOGTAG, "reset lastBestRxCall=" + (lastBestRxCall != null ? Integer.valueOf(lastBestRxCall.getId()) : null));
        lastBestRxCall = null;
    }

    /**
     * Restarts the dwell timer for a channel when the given call is that channel's call. The
     * channel is the current dwell timer channel, or the TX channel when there is none; for any
     * other call the method only logs.
     */
    public final void setupImplicitDwellTimer(EmergencyCall call) {
        int c = call.getId();
        ChannelListUseCase useCase = this.useCase;
        ChatChannelItem dwellTimerChannel = useCase.getDwellTimerChannel();
        if (dwellTimerChannel == null) {
            dwellTimerChannel = useCase.getTxChannel();
        }

        final EmergencyCall userTx = dwellTimerChannel != null ? dwellTimerChannel.call : null;

        Debugger.i(LOGTAG, "request to setupImplicitDwellTimer index=" + c +
                ",userTxCallIndex=" + (userTx != null ? Integer.valueOf(userTx.getId()) : null));

        if (Objects.equals(dwellTimerChannel != null ? dwellTimerChannel.call : null, call)) {
            int gid = dwellTimerChannel.entry.id;
            String name =  com.milalia.eptt.core.platform.DebugLog.beSensitive(
                    "userTxName=" + dwellTimerChannel.getName() + ",");
            EmergencyCall userTxCall = dwellTimerChannel.call;
            Integer userTxCallIndex = userTxCall != null ? Integer.valueOf(userTxCall.getId()) : null;

            String implicitDebugString = "setupImplicitDwellTimer userTx matches call userTx=" + gid +
                    "," + name + "i="
                    + userTxCallIndex;
            Debugger.i(LOGTAG, implicitDebugString);

            ChannelStatus cs = dwellTimerChannel.dwellTimer;
            // An existing timer is cancelled and cleared from both the channel and the use case
            // before the new one is made, so the old timer is not left attached.
            if (cs != null) {
                cs.cancel();
                dwellTimerChannel.dwellTimer = null;
                useCase.setDwellTimer(null);
            }
            ChannelStatus newTimer =  new ChannelStatus(new ChannelListUseCase$RxPriorityManager$setupImplicitDwellTimer$2(
                    this, useCase, dwellTimerChannel));
            // The use case gets the new timer paired with the channel before the channel update is
            // announced; the channel's own dwellTimer field is set afterwards.
            useCase.setDwellTimer(useCase.createGidToDwellTimerPair(dwellTimerChannel, newTimer));
            useCase.notifyChannelUpdate(dwellTimerChannel);
            dwellTimerChannel.dwellTimer = newTimer;
        }
    }
}
