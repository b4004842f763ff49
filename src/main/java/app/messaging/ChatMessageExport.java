/*
 * Immutable row of an exported chat: a timestamp string, a user name, an image reference and the
 * message text, compared and hashed by all four fields.
 */
package app.messaging;

import app.text.Checks;

public final class ChatMessageExport {

    public final String timeStamp;
    public final String username;
    public final String imageMid;
    public final String messText;

    /**
     * imageMid and messText must be non-null; timeStamp and username may be null, which is why
     * hashCode guards only those two.
     */
    public ChatMessageExport(String timeStamp1, String username1, String imageMid1, String messText1) {
        Checks.checkNotNullParam("imageMid", imageMid1);
        Checks.checkNotNullParam("messText", messText1);
        this.timeStamp = timeStamp1;
        this.username = username1;
        this.imageMid = imageMid1;
        this.messText = messText1;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ChatMessageExport)) return false;

        ChatMessageExport that = (ChatMessageExport) o;

        if (!Checks.areEqual(timeStamp, that.timeStamp)) return false;
        if (!Checks.areEqual(username, that.username)) return false;
        if (!Checks.areEqual(imageMid, that.imageMid)) return false;
        if (!Checks.areEqual(messText, that.messText)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // timeStamp and username may be null, as the constructor allows; a null one hashes to 0.
        int result = timeStamp != null ? timeStamp.hashCode() : 0;
        result = 31 * result + (username != null ? username.hashCode() : 0);
        // These two need no null guard because the constructor rejects null for them.
        result = 31 * result + imageMid.hashCode();
        result = 31 * result + messText.hashCode();
        return result;
    }

    @Override
    public String toString() {
        // Every field is printed as is, so a null timestamp or username shows as the word null.
        return "ESChatMessageExport(timeStamp=" + timeStamp + ", username=" + username + ", imageMid=" + imageMid + ", messText=" + messText + ')';
    }

}
