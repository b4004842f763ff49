package selection;

import com.milalia.eptt.core.common.List;

/**
 * Told of each member that joins the checked members of the group member list
 * ({@code MembersAdapter.checkedItems}).
 */
public interface SelectionListener {

    void addMemberEntry(List.Entry member);
}
