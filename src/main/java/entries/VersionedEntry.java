package entries;

/**
 * One registration in the platform signature map: the tunables class and the OS build version it
 * applies from.
 */
public class VersionedEntry {
    public Class type;
    public long version;
}
