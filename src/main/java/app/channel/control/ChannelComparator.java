/*
 * Orders emergency calls for the RX priority list, with mode choosing the rule once for each
 * comparator. Mode 0 reads each call's timestamp by call id from the priority manager's
 * callTimestamps map. Other modes ask the manager for a score. Every comparison also looks up both
 * calls' channels through the channel list use case and writes a log line under the "CHLUC.RXPM"
 * tag, with channel names passed through LogHelper.concatSensitive. The logging runs after the
 * result is fixed and does not change it.
 */
package app.channel.control;

import app.chat.ChatChannelItem;
import app.text.NullChecks;
import app.voice.LogHelper;

import com.milalia.eptt.android.domain.channels.ChannelListUseCase;
import com.milalia.eptt.android.domain.channels.RxPriorityManager;
import com.milalia.eptt.android.service.EmergencyCall;
import com.milalia.eptt.jcommon.Debugger;

import java.util.Comparator;
import java.util.concurrent.ConcurrentHashMap;

// Mode 0 orders calls by recorded time, any other mode by descending priority score.
public final class ChannelComparator implements Comparator {
    public final RxPriorityManager tracker;
    public final ChannelListUseCase channels;
    public final int mode;

    public ChannelComparator(RxPriorityManager rxPriorityManager, ChannelListUseCase channelListUseCase, int mode) {
        this.mode = mode;
        this.tracker = rxPriorityManager;
        this.channels = channelListUseCase;
    }

    /**
     * Both arguments are cast to EmergencyCall, so the list being sorted may hold only calls.
     */
    public final int compare(Object obj, Object obj2) {
        int result;
        String str;
        int mode = this.mode;
        ChannelListUseCase channelListUseCase = this.channels;
        RxPriorityManager rxPriorityManager = this.tracker;
        EmergencyCall call = (EmergencyCall) obj;
        EmergencyCall call2 = (EmergencyCall) obj2;
        switch (mode) {
            case 0:
                // The constructor accepts nulls, so both collaborators are checked for null on
                // every comparison.
                NullChecks.checkParameterNotNull("this$0", rxPriorityManager);
                NullChecks.checkParameterNotNull("this$1", channelListUseCase);
                ConcurrentHashMap callTimestamps = rxPriorityManager.callTimestamps;
                Long valueOf = (Long) callTimestamps.get(call.getId());
                // A call without a timestamp equals another without one and sorts after a
                // timestamped call.
                if (valueOf == null) {
                    result = callTimestamps.get(call2.getId()) == null ? 0 : 1;
                } else {
                    Long valueOf2 = (Long) callTimestamps.get(call2.getId());
                    // A timestamped call sorts before one without.
                    if (valueOf2 == null) {
                        result = -1;
                    } else if (((Comparable) valueOf).compareTo(valueOf2) < 0) {
                        result = -1;
                    } else if (NullChecks.areEqual(valueOf, valueOf2)) {
                        result = 0;
                    } else {
                        result = 1;
                    }
                }
                // The values from here down only build the log text; they are read from the map
                // and the use case again.
                int id = call.getId();
                Object obj3 = callTimestamps.get(call.getId());
                ChatChannelItem findChannelForCall = channelListUseCase.findChannelForCall(call);
                String concatSensitive = LogHelper.concatSensitive(",n=",findChannelForCall != null ? findChannelForCall.getName() : null);
                int id2 = call2.getId();
                Object obj4 = callTimestamps.get(call2.getId());

                ChatChannelItem findChannelForCall2 = channelListUseCase.findChannelForCall(call2);
                String concatSensitive2 = LogHelper.concatSensitive(",n=", findChannelForCall2 != null ? findChannelForCall2.getName() : null);

                StringBuilder append = new StringBuilder("Comparing by time: result=");
                append.append(result);
                StringBuilder append2 = append.append(" {[call:i=");
                append2.append(id);
                append2.append(",t=");
                append2.append(obj3);
                append2.append(concatSensitive);
                append2.append("],[call:i=");
                append2.append(id2);
                append2.append(",t=");
                append2.append(obj4);
                str = concatSensitive2;
                append2.append(str);
                append2.append("]}");
                Debugger.i("CHLUC.RXPM", append2.toString());
                return result;
            default:
                NullChecks.checkParameterNotNull("this$0", rxPriorityManager);
                NullChecks.checkParameterNotNull("this$1", channelListUseCase);
                NullChecks.checkNotNull(call2);
                int score2 = rxPriorityManager.getScore(call2);
                NullChecks.checkNotNull(call);
                int score = rxPriorityManager.getScore(call);
                // The higher score sorts first: a call scoring 7 against call2 scoring 3 gives -1,
                // and 3 against 7 gives 1.
                if (score2 < score) {
                    result = -1;
                } else if (score2 == score) {
                    result = 0;
                } else {
                    result = 1;
                }
                ChatChannelItem findChannelForCall3 = channelListUseCase.findChannelForCall(call);
                String concatSensitive3 = LogHelper.concatSensitive("n=", findChannelForCall3 != null ? findChannelForCall3.getName() : null);
                // The scores are fetched again only for the log text; the result above is not
                // recomputed.
                int score3 = rxPriorityManager.getScore(call);
                ChatChannelItem findChannelForCall4 = channelListUseCase.findChannelForCall(call2);
                String concatSensitive4 = LogHelper.concatSensitive("n=", findChannelForCall4 != null ? findChannelForCall4.getName() : null);
                int score4 = rxPriorityManager.getScore(call2);
                StringBuilder append3 = new StringBuilder();
                append3.append("Comparing by score ");
                append3.append(concatSensitive3);
                append3.append(" s=");
                append3.append(score3);
                append3.append(",");
                append3.append(concatSensitive4);
                append3.append(" s=");
                append3.append(score4);
                append3.append(", ");
                // LogHelper.appendLogInt receives the builder, the result and the tag to finish
                // the message. The method then returns result.
                LogHelper.appendLogInt(append3, result, "CHLUC.RXPM");
                break;
        }
        return result;
    }
}
