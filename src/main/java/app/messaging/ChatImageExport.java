/*
 * Immutable pair of an image name and its encoded content, used as a value with field-based
 * equality and hashing.
 */
package app.messaging;

import app.text.Checks;

public final class ChatImageExport {
    public final String imageName;
    public final String encodedImage;

    /**
     * Only the name is required; encodedImage may be null, which equals and hashCode both allow.
     */
    public ChatImageExport(String image, String encodedImage1) {
        Checks.checkNotNullParam("imageName", image);
        this.imageName = image;
        this.encodedImage = encodedImage1;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ChatImageExport)) return false;

        ChatImageExport that = (ChatImageExport) o;

        if (!Checks.areEqual(imageName, that.imageName)) return false;
        if (!Checks.areEqual(encodedImage, that.encodedImage)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        int result = imageName.hashCode();
        // A null encodedImage, which the constructor accepts, contributes zero.
        result = 31 * result + (encodedImage != null ? encodedImage.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // The text form includes the whole encoded image string, so it can be very long.
        return "ESChatImageExport(imageName=" + imageName + ", encodedImage=" + encodedImage + ')';
    }
}
