package app.calls.ui;

/**
 * A list-management request for the members on screen succeeded.
 */
public final class SuccessState extends UiState {
    public static final SuccessState INSTANCE = new SuccessState();

    private SuccessState() {
    }

    @Override
    public String toString() {
        return "SuccessState";
    }
}
