package adapters;

/**
 * The group member screen, as the member rows of {@link app.channel.list.MembersAdapter} know it.
 */
public interface MemberItemListener {
}
