package app.listcache;

/**
 * A queued list request, keyed by type and gid; version is the list version the fetch expects.
 */
public final class FetchRequest {
    public int version;
    public int type;
    public int gid;
}
