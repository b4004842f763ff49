/*
 * Immutable snapshot of one chat message: identifiers, counters, timing, status and type codes,
 * its text, an optional image, and the sender with its channel context. It is a plain value
 * object, and equals, hashCode and toString each cover all fourteen fields, so two instances are
 * equal only when every field matches.
 */
package app.messaging;

import com.milalia.eptt.core.common.MessageParticipant;

import app.text.Checks;
import com.milalia.eptt.android.common.ChannelInfo;

public final class ChatMessage {

    public final long mid;
    public final int opened;
    public final int received;
    public final boolean fetching;
    public final int total;
    public final long timestamp;
    public final int status;
    public final int type;
    public final String summary;
    public final String text;
    public final String image;
    public final int senderUid;
    public final MessageParticipant sender;
    public final ChannelInfo cxtInfo;

    /**
     * Only summary and text must be non-null; image, sender and cxtInfo may be null, and the other
     * parameters are primitives. Each argument is stored as passed.
     */
    public ChatMessage(long mid1, int opened1, int received1, boolean fetching1, int total1, long timestamp1, int status1, int type1, String summary1, String text1, String image1, int senderUid1, MessageParticipant sender1, ChannelInfo cxtInfo1) {
        Checks.checkNotNullParam("summary", summary1);
        Checks.checkNotNullParam("text", text1);
        this.mid = mid1;
        this.opened = opened1;
        this.received = received1;
        this.fetching = fetching1;
        this.total = total1;
        this.timestamp = timestamp1;
        this.status = status1;
        this.type = type1;
        this.summary = summary1;
        this.text = text1;
        this.image = image1;
        this.senderUid = senderUid1;
        this.sender = sender1;
        this.cxtInfo = cxtInfo1;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ChatMessage)) return false;

        // After the type check the cast cannot fail; fields are compared in declaration order and
        // the first mismatch ends the check.
        ChatMessage that = (ChatMessage) o;

        if (mid != that.mid) return false;
        if (opened != that.opened) return false;
        if (received != that.received) return false;
        if (fetching != that.fetching) return false;
        if (total != that.total) return false;
        if (timestamp != that.timestamp) return false;
        if (status != that.status) return false;
        if (type != that.type) return false;
        // Checks.areEqual is used for the reference fields; summary and text cannot be null here,
        // but image, sender and cxtInfo can.
        if (!Checks.areEqual(summary, that.summary)) return false;
        if (!Checks.areEqual(text, that.text)) return false;
        if (!Checks.areEqual(image, that.image)) return false;
        if (senderUid != that.senderUid) return false;
        if (!Checks.areEqual(sender, that.sender)) return false;
        if (!Checks.areEqual(cxtInfo, that.cxtInfo)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Long.hashCode folds the high and low 32 bits together with XOR, so mid 4294967297 (2^32
        // + 1) hashes to 0, the same as mid 0; equals still tells them apart.
        int result = Long.hashCode(mid);
        result = 31 * result + Integer.hashCode(opened);
        result = 31 * result + Integer.hashCode(received);
        result = 31 * result + Boolean.hashCode(fetching);
        result = 31 * result + Integer.hashCode(total);
        result = 31 * result + Long.hashCode(timestamp);
        result = 31 * result + Integer.hashCode(status);
        result = 31 * result + Integer.hashCode(type);
        // summary and text are hashed directly because the constructor guarantees they are
        // non-null.
        result = 31 * result + summary.hashCode();
        result = 31 * result + text.hashCode();
        // image is null-guarded; a null image contributes 0.
        String imageUrl = image;
        int imageLength = (imageUrl == null) ? 0 : imageUrl.hashCode();
        result = 31 * result + imageLength;
        result = 31 * result + Integer.hashCode(senderUid);
        // sender and cxtInfo are null-guarded as well; a null contributes 0, consistent with equals
        // treating two nulls as equal.
        result = 31 * result + ((sender == null) ? 0 : sender.hashCode());
        return 31 * result + ((cxtInfo == null) ? 0 : cxtInfo.hashCode());
    }

    @Override
    public String toString() {
        return "ESChatMessage(mid=" + mid + ", opened=" + opened + ", received=" + received + ", fetching=" + fetching + ", total=" + total + ", timestamp=" + timestamp + ", status=" + status + ", type=" + type + ", summary=" + summary + ", text=" + text + ", image=" + image + ", senderUid=" + senderUid + ", sender=" + sender + ", cxtInfo=" + cxtInfo + ')';
    }
}
