package utils;

/**
 * The name the app goes by in logs and debug reports, taken from the manifest setting
 * appDebugTag.
 */
public final class AppTag {
    public static String name;

    private AppTag() {
    }
}
