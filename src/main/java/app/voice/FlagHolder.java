package app.voice;

public final class FlagHolder {
    public boolean active;
}
