/*
 * Immutable pair of flags returned by ContactResolver.isRemoteThreadCXT, with field-based equality
 * and hashing.
 */
package app.messaging;

public final class RemoteContextThread {

    public final boolean remoteCxt;
    public final boolean localRemoteCxt;

    /**
     * The resolver builds only (false, false), (true, false) or (false, true), never both true.
     */
    public RemoteContextThread(boolean remoteCxt, boolean localRemoteCxt) {
        this.remoteCxt = remoteCxt;
        this.localRemoteCxt = localRemoteCxt;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof RemoteContextThread)) return false;

        RemoteContextThread that = (RemoteContextThread) o;

        if (remoteCxt != that.remoteCxt) return false;
        return localRemoteCxt == that.localRemoteCxt;
    }

    @Override
    public int hashCode() {
        // Boolean.hashCode gives 1231 for true and 1237 for false, so (false, false) hashes to 31
        // * 1237 + 1237 = 39584.
        int result = Boolean.hashCode(remoteCxt);
        result = 31 * result + Boolean.hashCode(localRemoteCxt);
        return result;
    }

    @Override
    public String toString() {
        return "RemoteCxtThread(remoteCxt=" + remoteCxt + ", localRemoteCxt=" + localRemoteCxt + ')';
    }

}
