/*
 * Collects items from a flow and hands each one to a handler chosen by kind, with target holding
 * the object that handler updates. Kind 0 reapplies the RX priority configuration when a
 * configuration event arrives. Kind 1 passes a new configuration to the current transmit channel.
 * Any other kind keeps the last talker's name for each call id in LastTalker's handlesByKey map.
 * emit never suspends and always returns Unit.
 */
package app.channel.control;

import kotlin.coroutines.Continuation;
import app.events.CallEndedEvent;
import app.events.FloorGrantEvent;
import app.events.FloorTakenEvent;
import app.events.SetConfigEvent;
import kotlinx.coroutines.flow.FlowCollector;
import app.text.NullChecks;
import kotlin.Unit;

import com.milalia.eptt.android.domain.channels.CurrentTX;
import com.milalia.eptt.android.domain.channels.LastTalker;
import com.milalia.eptt.android.domain.channels.RxPriorityManager;
import com.milalia.eptt.android.sdklisteners.event.CallEvent;
import com.milalia.eptt.android.sdklisteners.event.ESChatEvent;
import com.milalia.eptt.core.common.Configuration;
import com.milalia.eptt.core.common.Participant;
import com.milalia.eptt.jcommon.Debugger;

import java.util.concurrent.ConcurrentHashMap;

public final class ChannelEventCollector implements FlowCollector {
    /**
     * Selects the handler in emit and fixes the type target must have: RxPriorityManager for 0,
     * CurrentTX for 1, and LastTalker for anything else.
     */
    public final int kind;
    public final Object target;
    public ChannelEventCollector(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    public final Object emit(Object value, Continuation continuation) {
        Unit unit = Unit.INSTANCE;
        int i = this.kind;
        Object obj2 = this.target;
        switch (i) {
            case 0:
                ESChatEvent eSChatEvent = (ESChatEvent) value;
                // Events of any other type on this stream are ignored.
                if (eSChatEvent instanceof SetConfigEvent) {
                    Debugger.v("CHLUC", "config c=" + ((SetConfigEvent) eSChatEvent).configuration);
                    ((RxPriorityManager) obj2).applyConfig();
                }
                break;
            case 1:
                // This handler casts every value to SetConfigEvent, so its flow must carry only
                // those. An event with a null configuration is ignored.
                Configuration configuration = ((SetConfigEvent) value).configuration;
                if (configuration != null) {
                    CurrentTX currentTx = (CurrentTX) obj2;
                    Debugger.i("CHLTX", "received config");
                    currentTx.updateUnlockReceiver(configuration);
                    break;
                }
                break;
            default:
                // Tracks the display name of the last talker per call id.
                CallEvent callEvent = (CallEvent) value;
                LastTalker lastTalker = (LastTalker) obj2;
                lastTalker.getClass();
                // A floor grant records a name only when the call has an active participant. When
                // no display name is found, "" is stored, so the call still gets an entry.
                if (callEvent instanceof FloorGrantEvent) {
                    boolean z = false;
                    Debugger.v("LT", "Call[" + callEvent.getCall().getId() + "]: floor grant, talker=" + (callEvent.getCall().getActiveParticipant() != null ? true : z));
                    if (callEvent.getCall().getActiveParticipant() != null) {
                        ConcurrentHashMap concurrentHashMap = lastTalker.handlesByKey;
                        Integer id = callEvent.getCall().getId();
                        FloorGrantEvent floorGrantEvent = (FloorGrantEvent) callEvent;
                        Participant activeParticipant = floorGrantEvent.call.getActiveParticipant();

                        String talkerName = null;
                        String string = "";
                        if (activeParticipant != null && (talkerName = floorGrantEvent.getCurrentTalkerDisplayName(activeParticipant, talkerName)) != null) {
                            string = talkerName;
                        }
                        concurrentHashMap.put(id, string);
                    }
                } else if (callEvent instanceof FloorTakenEvent) {
                    Debugger.s("LT", "Call[" + callEvent.getCall().getId() + "]: floor take participant=" + ((FloorTakenEvent) callEvent).participant.name);
                    Debugger.v("LT", "Call[" + callEvent.getCall().getId() + "]: floor taken match=" + NullChecks.areEqual(((FloorTakenEvent) callEvent).participant.name, ((FloorTakenEvent) callEvent).talkerName) + " talkerName={" + (((FloorTakenEvent) callEvent).talkerName != null) + "}");
                    ConcurrentHashMap concurrentHashMap2 = lastTalker.handlesByKey;
                    Integer id2 = callEvent.getCall().getId();
                    FloorTakenEvent floorTakenEvent = (FloorTakenEvent) callEvent;
                    String currentTalkerDisplayName = floorTakenEvent.getCurrentTalkerDisplayName(floorTakenEvent.participant, floorTakenEvent.talkerName);
                    concurrentHashMap2.put(id2, currentTalkerDisplayName);
                } else if (callEvent instanceof CallEndedEvent) {
                    // Reason 12 only changes the log wording; both dropped and ended calls lose
                    // their entry.
                    Debugger.v("LT", "Call[" + callEvent.getCall().getId() + "]: " + (((CallEndedEvent) callEvent).reason == 12 ? "dropped" : "ended"));
                    lastTalker.handlesByKey.remove(Integer.valueOf(callEvent.getCall().getId()));
                }
                break;
        }
        return unit;
    }
}
