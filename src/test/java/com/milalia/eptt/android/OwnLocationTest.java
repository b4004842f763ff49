package com.milalia.eptt.android;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The own location is tracked and sent to the server at each report period, as it moves. */
@RunWith(RobolectricTestRunner.class)
public class OwnLocationTest extends MainScreenTest {
    @Test
    public void ownLocationIsSentAsItMoves() throws Exception {
        fix(52.52, 13.405);
        signInAlice();
        waitFor(() -> server.seen.contains("location user 1001 52.52,13.405"), "the first report");
        fix(52.53, 13.405);
        waitFor(() -> server.seen.contains("location user 1001 52.53,13.405"), "the next report");
    }
}
