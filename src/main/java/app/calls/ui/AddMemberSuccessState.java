package app.calls.ui;

/**
 * The member was added to the group.
 */
public final class AddMemberSuccessState extends AddMemberState {
    public static final AddMemberSuccessState INSTANCE = new AddMemberSuccessState();

    private AddMemberSuccessState() {
    }

    @Override
    public String toString() {
        return "AddMemberSuccessState";
    }
}
