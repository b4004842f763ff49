package app.text;

/**
 * A settable piece of text, e.g. the configuration's app switcher text; never null.
 */
public final class TextBuffer {
    private String text = "";

    public final void setText(String text) {
        this.text = text != null ? text : "";
    }

    public final String getText() {
        return text;
    }
}
