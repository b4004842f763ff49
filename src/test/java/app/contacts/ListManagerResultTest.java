/*
 * Checks that a successful list management reply reaches the listener's onResult with state 0. The
 * checker is built with only a JSON parser, a listener that records result states is installed,
 * and raw reply bytes are delivered to a task without any network.
 */
package app.contacts;

import static org.junit.Assert.assertEquals;

import app.callbacks2.StateHolder;
import com.milalia.eptt.core.common.ListManagementResponse;
import com.milalia.eptt.jcommon.RealJsonParser;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;

/** The list manager's answers reach its listener. */
public class ListManagerResultTest {

    @Test
    public void blockSuccessIsReportedAsResultZero() {
        // Only the parser is supplied; the delivery path driven here needs none of the other
        // collaborators.
        ContactListChecker listManager = new ContactListChecker(null, null, new RealJsonParser(), null, null, null);
        List<Integer> results = new ArrayList<>();
        listManager.state = new StateHolder() {
            @Override
            public void onEntries(int state, int inState, ListManagementResponse.LmEntry[] entries) {
            }

            @Override
            public void onFailure(int state, String reason) {
            }

            @Override
            public void onResult(int state) {
                results.add(state);
            }
        };
        WebserviceTask block = new WebserviceTask(listManager, "{}");
        block.type = 4099;

        // The reply carries an auth nonce and an empty success object.
        listManager.task.deliver(block, "{\"auth\":{\"nonce\":\"01\"},\"success\":{}}".getBytes());

        // The list must hold exactly one entry, a 0. Failures and entries are ignored, so either
        // one would leave the list empty.
        assertEquals(List.of(0), results);
    }
}
