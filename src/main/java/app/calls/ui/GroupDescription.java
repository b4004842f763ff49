package app.calls.ui;

/**
 * The header of the group members screen: the group's title (name and member count) and its
 * presence text.
 */
public final class GroupDescription {
    public final String title;
    public final String description;

    public GroupDescription(String title, String description) {
        this.title = title;
        this.description = description;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof GroupDescription)) return false;
        GroupDescription other = (GroupDescription) obj;
        return java.util.Objects.equals(title, other.title) && java.util.Objects.equals(description, other.description);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(title, description);
    }

    @Override
    public String toString() {
        return "GroupDescription(title=" + title + ", description=" + description + ")";
    }
}
