package app.calls.ui;

/**
 * The result of adding a member to a group, as the add-member screen shows it.
 */
public abstract class AddMemberState {
}
