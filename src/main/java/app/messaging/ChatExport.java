/*
 * Immutable value describing one chat export request: the images to include, whether a CSV file is
 * added, and the archive name. Equality, hashing and the text form all use these three fields.
 */
package app.messaging;

import java.util.List;

import app.text.Checks;

public final class ChatExport {
    public final List exportImages;
    public final boolean addCsvFile;
    public final String zipFileName;

    /**
     * Rejects a null list or name through Checks; addCsvFile needs no check since it is a
     * primitive. The list is stored as given, so later changes the caller makes to it show through
     * this object.
     */
    public ChatExport(List exportImages, boolean addCsvFile, String zipFileName) {
        Checks.checkNotNullParam("exportImages", exportImages);
        Checks.checkNotNullParam("zipFileName", zipFileName);
        this.exportImages = exportImages;
        this.addCsvFile = addCsvFile;
        this.zipFileName = zipFileName;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ChatExport)) return false;

        ChatExport that = (ChatExport) o;

        if (!Checks.areEqual(this.exportImages, that.exportImages)) return false;
        if (addCsvFile != that.addCsvFile) return false;
        if (!Checks.areEqual(zipFileName, that.zipFileName)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // No null guards are needed because the constructor refuses null for both reference
        // fields, and the fields go in the same order as in equals.
        int result1 = this.exportImages.hashCode();
        result1 = 31 * result1 + Boolean.hashCode(this.addCsvFile);
        result1 = 31 * result1 + zipFileName.hashCode();
        return result1;
    }

    @Override
    public String toString() {
        return "ESChatExport(exportImages=" + exportImages + ", addCsvFile=" + addCsvFile + ", zipFileName=" + zipFileName + ')';
    }

}
