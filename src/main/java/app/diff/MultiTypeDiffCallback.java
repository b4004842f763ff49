/*
 * Supplies DiffUtil with sizes and item comparisons for four list kinds, picked by the kind value
 * fixed at construction: chat message metadata (0), chat messages (1), permission items (2) and
 * audio paths (3). Each comparison method switches on kind, casts the elements, and compares them.
 * areItemsTheSame matches items by a key: the mid, the permission ordinal, or the audio path key.
 * areContentsTheSame compares the shown fields. Any kind other than 0, 1 or 2 takes the audio-path
 * branches, which cast both lists to CopyOnWriteArrayList.
 */
package app.diff;


import app.text.Checks;
import androidx.recyclerview.widget.DiffUtil;
import app.messaging.ChatMessage;
import app.messaging.ChatMessageMetaData;
import app.permission.PermissionItemData;

import com.milalia.eptt.android.common.AudioDevice;
import com.milalia.eptt.android.domain.audiopath.AudioPath;
import com.milalia.eptt.android.permissions.PermissionIdEnum;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * One diff callback serving four list kinds, chosen by kind; areContentsTheSame(oldItemPosition, newItemPosition)
 * decides whether old item oldItemPosition and new item newItemPosition look the same, areItemsTheSame(oldItemPosition,
 * newItemPosition) whether they are the same item, getNewListSize() gives the new size and getOldListSize() the old
 * size.
 */
public final class MultiTypeDiffCallback extends DiffUtil.Callback {
    // 0: message metadata, 1: messages, 2: permission items, 3: audio paths
    public final int kind;
    /**
     * Both lists are held by reference, so sizes and elements are read live each time DiffUtil
     * calls back.
     */
    public final List oldList;
    public final List newList;

    /**
     * Kind 1 and kind 2 differ only in the parameter names passed to the null checks. Kind 0 and
     * every other value share the default branch. Passing 3 here with lists that are not
     * CopyOnWriteArrayList makes the later casts throw ClassCastException.
     */
    public MultiTypeDiffCallback(List oldList, List newList, int kind) {
        this.kind = kind;
        switch (kind) {
            case 1:
                Checks.checkNotNullParameter("oldMessList", oldList);
                Checks.checkNotNullParameter("newMessList", newList);
                this.oldList = oldList;
                this.newList = newList;
                return;
            case 2:
                Checks.checkNotNullParameter("oldList", oldList);
                Checks.checkNotNullParameter("newList", newList);
                this.oldList = oldList;
                this.newList = newList;
                return;
            default:
                Checks.checkNotNullParameter("oldMessList", oldList);
                Checks.checkNotNullParameter("newMessList", newList);
                this.oldList = oldList;
                this.newList = newList;
                return;
        }
    }

    /**
     * Returns true only when every compared field matches. Kinds 0 and 1 index the lists directly,
     * while kinds 2 and 3 first check the position against the list size.
     */
    @Override
    public final boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        int i3 = this.kind;
        Object newName = null;
        List list = this.newList;
        List list2 = this.oldList;
        // The result starts as true, and any mismatch in the chosen branch turns it false.
        boolean z3 = true;
        switch (i3) {
            case 0:
                ChatMessageMetaData chatMessageMetaData = (ChatMessageMetaData) list2.get(oldItemPosition);
                ChatMessageMetaData chatMessageMetaData2 = (ChatMessageMetaData) list.get(newItemPosition);
                // mid, opened, received and total are compared with !=, while summary and text go
                // through Checks.areEqual. The participant arrays use Arrays.equals, which
                // compares element by element and treats two null arrays as equal.
                if (chatMessageMetaData.getMid() != chatMessageMetaData2.getMid() || chatMessageMetaData.getOpened() != chatMessageMetaData2.getOpened() || chatMessageMetaData.getReceived() != chatMessageMetaData2.getReceived() || chatMessageMetaData.getTotal() != chatMessageMetaData2.getTotal() || !Checks.areEqual(chatMessageMetaData.getSummary(), chatMessageMetaData2.getSummary()) || !Checks.areEqual(chatMessageMetaData.getText(), chatMessageMetaData2.getText()) || !Arrays.equals(chatMessageMetaData.getMessageParticipants(), chatMessageMetaData2.getMessageParticipants())) {
                    z3 = false;
                }
                return z3;
            case 1:
                ChatMessage chatMessage = (ChatMessage) list2.get(oldItemPosition);
                ChatMessage chatMessage2 = (ChatMessage) list.get(newItemPosition);
                // Unlike kind 0, messages also compare image but have no participant array.
                if (chatMessage.mid != chatMessage2.mid || chatMessage.opened != chatMessage2.opened || chatMessage.received != chatMessage2.received || chatMessage.total != chatMessage2.total || !Checks.areEqual(chatMessage.summary, chatMessage2.summary) || !Checks.areEqual(chatMessage.image, chatMessage2.image) || !Checks.areEqual(chatMessage.text, chatMessage2.text)) {
                    z3 = false;
                }
                return z3;
            case 2:
                // A position at or past the list size yields a null item, so every value derived
                // from it becomes null instead of throwing. For example, old position 4 on a list
                // of size 4 gives null for supported, allowed and dismissed.
                PermissionItemData permissionItemData = list2.size() > oldItemPosition ? (PermissionItemData) list2.get(oldItemPosition) : null;
                PermissionItemData permissionItemData2 = list.size() > newItemPosition ? (PermissionItemData) list.get(newItemPosition) : null;
                PermissionIdEnum permissionIdEnum = permissionItemData != null ? permissionItemData.permissionId : null;
                Boolean supported = permissionIdEnum != null ? permissionIdEnum.getSupported() : null;
                PermissionIdEnum permissionIdEnum2 = permissionItemData2 != null ? permissionItemData2.permissionId : null;
                Boolean supported2 = permissionIdEnum2 != null ? permissionIdEnum2.getSupported() : null;
                Boolean valueOf = permissionItemData != null ? Boolean.valueOf(permissionItemData.allowed) : null;
                Boolean valueOf2 = permissionItemData2 != null ? Boolean.valueOf(permissionItemData2.allowed) : null;
                Boolean valueOf3 = permissionItemData != null ? Boolean.valueOf(permissionItemData.dismissed) : null;
                // newName is reused here to hold the new item's dismissed flag.
                if (permissionItemData2 != null) {
                    newName = Boolean.valueOf(permissionItemData2.dismissed);
                }
                // Three permission values must match: the permission id's supported flag, the
                // allowed flag and the dismissed flag.
                if (!Checks.areEqual(supported, supported2) || !Checks.areEqual(valueOf, valueOf2) || !Checks.areEqual(valueOf3, newName)) {
                    z3 = false;
                }
                return z3;
            default:
                // The audio branch compares the device state fields in a fixed order: available,
                // inUse, isRemoveable, sortKey4, then name. It returns false at the first
                // mismatch, so later fields are only read when earlier ones agree.
                CopyOnWriteArrayList copyOnWriteArrayList = (CopyOnWriteArrayList) list2;
                AudioPath audioPath = copyOnWriteArrayList.size() > oldItemPosition ? (AudioPath) copyOnWriteArrayList.get(oldItemPosition) : null;
                AudioPath audioPath2 = ((CopyOnWriteArrayList) list).size() > newItemPosition ? (AudioPath) ((CopyOnWriteArrayList) list).get(newItemPosition) : null;
                AudioDevice audioDevice = audioPath != null ? audioPath.deviceState : null;
                Boolean available = audioDevice != null ? audioDevice.available : null;
                AudioDevice audioDevice2 = audioPath2 != null ? audioPath2.deviceState : null;
                Boolean available2 = audioDevice2 != null ? audioDevice2.available : null;
                if (Checks.areEqual(available, available2)) {
                    AudioDevice audioDevice3 = audioPath != null ? audioPath.deviceState : null;
                    Boolean valueOf4 = audioDevice3 != null ? audioDevice3.inUse : null;
                    AudioDevice audioDevice4 = audioPath2 != null ? audioPath2.deviceState : null;
                    Boolean valueOf5 = audioDevice4 != null ? audioDevice4.inUse : null;
                    if (Checks.areEqual(valueOf4, valueOf5)) {
                        AudioDevice audioDevice5 = audioPath != null ? audioPath.deviceState : null;
                        Boolean bool = audioDevice5 != null ? audioDevice5.isRemoveable : null;
                        AudioDevice audioDevice6 = audioPath2 != null ? audioPath2.deviceState : null;
                        Boolean bool2 = audioDevice6 != null ? audioDevice6.isRemoveable : null;
                        // sortKey4 is boxed so that a missing path compares as null rather than as
                        // a number.
                        if (!Checks.areEqual(bool, bool2) || !Checks.areEqual(audioPath != null ? Integer.valueOf(audioPath.sortKey4) : null, audioPath2 != null ? Integer.valueOf(audioPath2.sortKey4) : null)) {
                            return false;
                        } else {
                            AudioDevice audioDevice7 = audioPath != null ? audioPath.deviceState : null;
                            String name = audioDevice7 != null ? audioDevice7.name : null;
                            AudioDevice audioDevice8 = audioPath2 != null ? audioPath2.deviceState : null;
                            // newName is reused to hold the new device name.
                            if (audioDevice8 != null) {
                                newName = audioDevice8.name;
                            }
                            return Checks.areEqual(name, newName);
                        }
                    } else {
                        return false;
                    }
                } else {
                    return false;
                }
        }
    }

    /**
     * Identity is a key per kind: mid for kinds 0 and 1, the permission id ordinal for kind 2, and
     * AudioPath.key for the rest.
     */
    @Override
    public final boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        int i3 = this.kind;
        List list = this.newList;
        boolean z2 = false;
        List list2 = this.oldList;
        boolean z3 = true;
        switch (i3) {
            case 0:
                ChatMessageMetaData chatMessageMetaData = (ChatMessageMetaData) list2.get(oldItemPosition);
                ChatMessageMetaData chatMessageMetaData2 = (ChatMessageMetaData) list.get(newItemPosition);
                if (chatMessageMetaData.getMid() != chatMessageMetaData2.getMid()) {
                    z3 = false;
                }
                return z3;
            case 1:
                if (((ChatMessage) list2.get(oldItemPosition)).mid == ((ChatMessage) list.get(newItemPosition)).mid) {
                    return true;
                }
                return false;
            case 2:
                // -1 stands for a position outside the list. For example, old position 5 on a list
                // of size 5 gives -1.
                int ordinal = list2.size() > oldItemPosition ? ((PermissionItemData) list2.get(oldItemPosition)).permissionId.ordinal() : -1;
                int ordinal2 = list.size() > newItemPosition ? ((PermissionItemData) list.get(newItemPosition)).permissionId.ordinal() : -1;
                // Two -1 values are equal but are rejected, so positions out of range in both
                // lists never count as the same item.
                if (ordinal == ordinal2 && ordinal != -1) {
                    z2 = true;
                }
                return z2;
            default:
                CopyOnWriteArrayList copyOnWriteArrayList = (CopyOnWriteArrayList) list2;
                // -1 marks a position outside the list
                Integer num = -1;
                Object obj;
                // An AudioPath that is present but null yields a null key, while a position out of
                // range yields the -1 sentinel.
                if (copyOnWriteArrayList.size() > oldItemPosition) {
                    AudioPath audioPath = (AudioPath) copyOnWriteArrayList.get(oldItemPosition);
                    obj = audioPath != null ? audioPath.key : null;
                } else {
                    obj = num;
                }
                CopyOnWriteArrayList copyOnWriteArrayList2 = (CopyOnWriteArrayList) list;
                Object obj2;
                if (copyOnWriteArrayList2.size() > newItemPosition) {
                    AudioPath audioPath2 = (AudioPath) copyOnWriteArrayList2.get(newItemPosition);
                    obj2 = audioPath2 != null ? audioPath2.key : null;
                } else {
                    obj2 = num;
                }
                // Keys must be equal and neither may be the -1 sentinel. For example, old key -1
                // against new key -1 returns false.
                if (!Checks.areEqual(obj, obj2) || Checks.areEqual(obj, num) || Checks.areEqual(obj2, num)) {
                    return false;
                }
                return true;
        }
    }

    /**
     * All kinds return the current size of newList. Only the default branch casts it to
     * CopyOnWriteArrayList first.
     */
    @Override
    public final int getNewListSize() {
        int i = this.kind;
        List list = this.newList;
        switch (i) {
            case 0:
                return list.size();
            case 1:
                return list.size();
            case 2:
                return list.size();
            default:
                return ((CopyOnWriteArrayList) list).size();
        }
    }

    /**
     * Mirrors getNewListSize for oldList, with the same cast in the default branch.
     */
    @Override
    public final int getOldListSize() {
        int i = this.kind;
        List list = this.oldList;
        switch (i) {
            case 0:
                return list.size();
            case 1:
                return list.size();
            case 2:
                return list.size();
            default:
                return ((CopyOnWriteArrayList) list).size();
        }
    }

    /**
     * Fixes kind to 3 and requires CopyOnWriteArrayList inputs, so the casts in the audio branches
     * hold.
     */
    public MultiTypeDiffCallback(CopyOnWriteArrayList copyOnWriteArrayList, CopyOnWriteArrayList copyOnWriteArrayList2) {
        this.kind = 3;
        Checks.checkNotNullParameter("oldList", copyOnWriteArrayList);
        Checks.checkNotNullParameter("newList", copyOnWriteArrayList2);
        this.oldList = copyOnWriteArrayList;
        this.newList = copyOnWriteArrayList2;
    }
}
