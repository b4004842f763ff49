/*
 * Orders objects for sorting, using an ordering chosen by the kind passed to the constructor. Each
 * kind casts both arguments to one type and compares one value from it: view elevation or top
 * edge, priorities, channel numbers, permission ordinals, timestamps, screen order, natural order,
 * or file modification times. Any kind not listed compares report files. compareViews shares kind
 * 0 with compare, but treats every other kind as a top-edge comparison. If the elements do not
 * match the type for the kind, the casts throw ClassCastException.
 */
package app.layout3;

import android.view.View;

import app.actions.Action;
import app.chat.ChatChannelItem;
import app.injection.CallbackSpec;
import app.messaging.ChatMessageMetaData;
import app.permission.PermissionItemData;
import app.reportfiles.ReportFile;
import kotlin.comparisons.ComparisonsKt;

import com.milalia.eptt.android.common.MessageDetails;
import com.milalia.eptt.android.navigation.ESChatScreen;

import usecase.OauthUseCase;
import androidx.core.view.ViewCompat;

import java.io.File;
import java.util.Comparator;
import java.util.WeakHashMap;

public final class ViewComparator implements Comparator {

    /**
     * Selects the ordering in both compare and compareViews, and cannot change after construction.
     */
    public final int kind;

    public ViewComparator(int kind) {
        this.kind = kind;
    }

        /**
         * Compares views without casting. Kind 0 puts the higher Z first. Any other kind orders by
         * top edge, ascending: tops 40 and 10 give 30, so the second view sorts first.
         */
        public int compareViews(View parent1,View parent2){
            int z;
            switch (kind) {
                default:
                    z = (parent1.getTop() - parent2.getTop());
                    break;
                case 0:
                    float z0 = ViewCompat.getZ(parent1);
                    float f02 = ViewCompat.getZ(parent2);
                    // Returns a reversed comparison so higher elevation comes first: Z values 4.0
                    // and 2.0 return -1.
                    z = z0 > f02 ? -1 : z0 < f02 ? 1 : 0;
                    break;
            }
             return z;
        }

    @Override
    public int compare(Object parent1, Object parent2) {
        int z = 0;
        // Kotlin's compareValues treats null as smaller than any non-null value, so null keys sort
        // to the front in ascending kinds and to the back in swapped ones.
        switch (kind) {
            case 0: {
                float z0 = ViewCompat.getZ((View) parent1);
                float f02 = ViewCompat.getZ((View) parent2);
                z = z0 > f02 ? -1 : z0 < f02 ? 1 : 0;
                break;
            }
            case 1: {
                // Returns the signed difference between the tops rather than -1, 0 or 1, which
                // Comparator permits.
                z = (((View) parent1).getTop() - ((View) parent2).getTop());
                break;
            }
            case 2: {
                z = (((Comparable) parent1).compareTo((Comparable) parent2));
                break;
            }
            case 3: {
                // The arguments are swapped so higher priority sorts first. For priorities 5 and 2
                // the call compares 2 with 5 and returns a negative value, so the item with 5
                // comes first.
                z = ComparisonsKt.compareValues(((CallbackSpec) parent2).priority,
                                ((CallbackSpec) parent1).priority);
                break;
            }
            case 4: {
                z = ComparisonsKt.compareValues(((ChatChannelItem) parent1).entry.channelNumber,
                                ((ChatChannelItem) parent2).entry.channelNumber);
                break;
            }
            case 5: {
                // Gives action priorities the same descending order as kind 3.
                z = ComparisonsKt.compareValues(((Action) parent2).priority,
                                ((Action) parent1).priority);
                break;
            }
            case 6: {
                // Orders permissions by the declaration order of their enum constants.
                z = ComparisonsKt.compareValues(((PermissionItemData) parent1).permissionId.ordinal(),
                                ((PermissionItemData) parent2).permissionId.ordinal());
                break;
            }
            case 7: {
                z = ComparisonsKt.compareValues(((MessageDetails) parent1).timestamp,
                                ((MessageDetails) parent2).timestamp);
                break;
            }
            case 8: {
                z = ComparisonsKt.compareValues(((ESChatScreen) parent1).getOrder(), ((ESChatScreen) parent2).getOrder());
                break;
            }
            case 9: {
                z = ComparisonsKt.compareValues(((ESChatScreen) parent1).getOrder(), ((ESChatScreen) parent2).getOrder());
                break;
            }
            case 10: {
                z = ComparisonsKt.compareValues(((ChatChannelItem) parent1).entry.channelNumber,
                                ((ChatChannelItem) parent2).entry.channelNumber);
                break;
            }
            case 11: {
                z = ComparisonsKt.compareValues(((ChatChannelItem) parent1).entry.channelNumber,
                                ((ChatChannelItem) parent2).entry.channelNumber);
                break;
            }
            case 12: {
                // The arguments are swapped so the newest message sorts first.
                z = ComparisonsKt.compareValues(((ChatMessageMetaData) parent2).getTimestamp(),
                                ((ChatMessageMetaData) parent1).getTimestamp());
                break;
            }
            case 13: {
                // Like kind 2, this relies on the elements' own compareTo.
                z = (((Comparable) parent1).compareTo(parent2));
                break;
            }
            case 14: {
                // File.lastModified returns 0 for a missing or unreadable file, so such files sort
                // first.
                z = ComparisonsKt.compareValues(((File) parent1).lastModified(),
                                ((File) parent2).lastModified());
                break;
            }
            default: {
                // Handles every kind not listed above, including negative kinds. Report files are
                // ordered by the modification time of their underlying file, oldest first.
                z = ComparisonsKt.compareValues(((ReportFile) parent1).file.lastModified(),
                                ((ReportFile) parent2).file.lastModified());
                break;
            }
        }
        return z;

    }

}
