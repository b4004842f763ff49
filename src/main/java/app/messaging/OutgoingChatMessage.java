/*
 * Immutable value bundling a ContactInfo, a context id, a MessageConfig and an optional list of
 * image URIs, with field-based equality and hashing.
 */
package app.messaging;

import com.milalia.eptt.android.common.ContactInfo;
import com.milalia.eptt.android.messaging.MessageConfig;

import app.text.Checks;

import java.util.ArrayList;

public final class OutgoingChatMessage {

    public final ContactInfo message;
    public final long contextId;
    public final MessageConfig messType;
    public final ArrayList imageUri;

    /**
     * Only messType is checked; message and imageUri may be null, and the list is kept by
     * reference, so changes the caller makes to it show through.
     */
    public OutgoingChatMessage(ContactInfo message1, long contextId1, MessageConfig messType1, ArrayList imageUri1) {
        Checks.checkNotNullParam("messType", messType1);
        this.message = message1;
        this.contextId = contextId1;
        this.messType = messType1;
        this.imageUri = imageUri1;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof OutgoingChatMessage)) return false;

        OutgoingChatMessage that = (OutgoingChatMessage) o;

        if (!Checks.areEqual(message, that.message)) return false;
        if (contextId != that.contextId) return false;
        // messType is compared by reference with !=, unlike the other object fields, which go
        // through Checks.areEqual.
        if (messType != that.messType) return false;
        if (!Checks.areEqual(imageUri, that.imageUri)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // message may be null; a null message contributes 0, consistent with equals accepting
        // two nulls.
        int result = (message == null) ? 0 : message.hashCode();
        result = 31 * result + Long.hashCode(contextId);
        // messType needs no null guard since the constructor rejects null.
        result = 31 * result + messType.hashCode();
        // imageUri is nullable as well; a null list contributes 0.
        ArrayList imageUris = imageUri;
        // ArrayList.hashCode combines the element hashes in order, so an empty list contributes 1,
        // unlike a null one.
        int imageUriLength = (imageUris == null) ? 0 : imageUris.hashCode();
        result = 31 * result + imageUriLength;
        return result;
    }

    @Override
    public String toString() {
        return "ESChatOutGoingMessage(message=" + message + ", contextId=" + contextId + ", messType=" + messType + ", imageUri=" + imageUri + ')';
    }

}
