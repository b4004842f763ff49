/*
 * Holds the parts of an outgoing message or call request: recipient users, a group receiver, text,
 * an optional image URI and a request code. Equality, hashing and the string form cover all five
 * fields, so the events that wrap it compare by value. text and imageUri are mutable, so changing
 * either after the object is used as a hash key changes its hash.
 */
package app.intents;

import app.text.Checks;

import app.voice.LogHelper;

import android.net.Uri;

import com.milalia.eptt.core.common.MessageReceiver;

import java.util.ArrayList;

public final class IntentMessageData {
    /**
     * Raw list; this class does not fix its element type.
     */
    public final ArrayList users;
    public final MessageReceiver group;
    public String text;
    public Uri imageUri;
    /**
     * Final, unlike text and imageUri, which callers may reassign.
     */
    public final int requestCode;

    public IntentMessageData(ArrayList users, MessageReceiver group, String text, Uri imageUri,
                             int requestCode) {
        this.users = users;
        this.group = group;
        this.text = text;
        this.imageUri = imageUri;
        this.requestCode = requestCode;
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof IntentMessageData) {
                IntentMessageData otherMessageData = (IntentMessageData) other;
                // All four object fields must match first; the request-code comparison then
                // decides the result.
                if (Checks.areEqual(this.users, otherMessageData.users)
                        && Checks.areEqual(this.group, otherMessageData.group)
                        && Checks.areEqual(this.text, otherMessageData.text)
                        && Checks.areEqual(this.imageUri, otherMessageData.imageUri)) {
                    return this.requestCode == otherMessageData.requestCode;
                }
            }

            return false;
        }
        return true;
    }

    public final int hashCode() {
        int usersHash;
        int groupHash;
        // Each null field contributes 0, so objects with the same missing parts still hash alike.
        if (this.users == null) {
            usersHash = 0;
        } else {
            usersHash = this.users.hashCode();
        }

        if (this.group == null) {
            groupHash = 0;
        } else {
            groupHash = this.group.hashCode();
        }

        int textHash;
        if (this.text == null) {
            textHash = 0;
        } else {
            textHash = this.text.hashCode();
        }

        int imageUriHash;
        if (this.imageUri == null) {
            imageUriHash = 0;
        } else {
            imageUriHash = this.imageUri.hashCode();
        }

        // Folds the fields in order with multiplier 31. For example, all fields null and
        // requestCode 5 gives (((0*31+0)*31+0)*31+0)*31+5 = 5.
        return (((usersHash * 31 + groupHash) * 31 + textHash) * 31 + imageUriHash) * 31 + Integer.hashCode(this.requestCode);
    }

    public final String toString() {
        // Reads each mutable field once into a local before building the string.
        String currentText = this.text;
        Uri currentImageUri = this.imageUri;

        StringBuilder builder = new StringBuilder("IntentMessageData(users=").append(this.users);
        builder.append(", group=").append(this.group);
        builder.append(", text=").append(currentText);
        builder.append(", imageUri=").append(currentImageUri).append(", requestCode=");
        // LogHelper appends the request code and the closing parenthesis to the builder.
        return LogHelper.appendIntSuffix(builder, this.requestCode, ")");
    }
}
