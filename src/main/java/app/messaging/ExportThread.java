/*
 * Mutable value holding a thread id, an initial size and an export start position, with
 * field-based equality and hashing.
 */
package app.messaging;

public final class ExportThread {

    /**
     * The fields are not final, so hashCode changes when they do; leave them unchanged while an
     * instance is a key in a hash-based set or map.
     */
    public long cxtThreadId;
    public int initialThreadSize;
    public int exportStartPos;

    public ExportThread(long cxtThreadId, int initialThreadSize, int exportStartPos) {
        this.cxtThreadId = cxtThreadId;
        this.initialThreadSize = initialThreadSize;
        this.exportStartPos = exportStartPos;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ExportThread)) return false;

        ExportThread that = (ExportThread) o;

        if (cxtThreadId != that.cxtThreadId) return false;
        if (initialThreadSize != that.initialThreadSize) return false;
        return exportStartPos == that.exportStartPos;
    }

    @Override
    public int hashCode() {
        // For id 5, size 2 and start 1 the hash is 31 * (31 * 5 + 2) + 1 = 4868.
        int result = Long.hashCode(cxtThreadId);
        result = 31 * result + initialThreadSize;
        result = 31 * result + exportStartPos;
        return result;
    }

    @Override
    public String toString() {
        return "ExportThread(cxtThreadId=" + cxtThreadId + ", initialThreadSize=" + initialThreadSize + ", exportStartPos=" + exportStartPos + ')';
    }

}
