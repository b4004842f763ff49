package com.milalia.eptt.android;

import com.milalia.eptt.android.navigation.ESChatScreen;
import java.nio.file.Files;
import java.nio.file.Path;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;

/** A call deleted from the recents on the keypad phone by keys only. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(instrumentedPackages = {"input.device", "jp.kyocera"})
public class DpadRecentDeleteTest extends DpadSession {
    /** Bob's call on the recents: the row's menu, Delete call and OK on its confirmation take the row away. */
    @Test
    public void callIsDeletedFromRecentsByKeys() throws Exception {
        Path voice = Files.write(Files.createTempFile("voice", ".pcm"), new byte[64000]);
        bobsCallOnRecents(voice);
        rowMenu("Delete call");
        confirm("Delete call");
        waitFor(() -> screen() == ESChatScreen.RecentList && !shows("Bob Brown"), "the recents without Bob's call");
    }
}
