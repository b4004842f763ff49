package app.listcache;

/**
 * A queued list request, keyed by list type and group id; version is the list version the fetch expects.
 */
public final class FetchRequest {
    public int version;
    public int listType;
    public int groupId;
}
