package model;

/**
 * An error or result code with its text, as PttActivityViewModel posts chat, call and list
 * manager errors and list results to the activity.
 */
public final class CodeMessage {

    public final int code;
    public final String message;

    public CodeMessage(int code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public String toString() {
        return "CodeMessage(code=" + code + ", message=" + message + ")";
    }
}
