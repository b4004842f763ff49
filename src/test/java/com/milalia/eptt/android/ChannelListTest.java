package com.milalia.eptt.android;

import static org.junit.Assert.assertEquals;

import app.chat.ChatChannelItem;
import com.milalia.eptt.android.model.ESChatChannel;
import com.milalia.eptt.android.viewmodel.ChannelListViewModel;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Channels: the channel list screen's view model, as its rows' TX button and RX switch and the search field call it. */
@RunWith(RobolectricTestRunner.class)
public class ChannelListTest extends SignedInAppTest {
    @Test
    public void txSelectRxOffAndOnAndSearch() throws Exception {
        PttActivity screen = signIn("ALICE1001");
        ChannelListViewModel channels = viewModel(screen, ChannelListViewModel.class);
        AtomicReference<Map<?, ?>> shown = observe(channels.channelMap());
        channels.onStarted();
        waitFor(() -> shown.get() != null && shown.get().size() == 3, "the three channels");

        channels.onTxButtonClick(channel(shown, "Field").entry);
        waitFor(() -> channel(shown, "Field").txState == ESChatChannel.TxState.SELECTED, "Field selected for TX");

        // RX off: the server keeps the channel blocked, and the channels still received (the scan list) are the others.
        channels.setRx(channel(shown, "Ops"), false);
        waitFor(() -> channel(shown, "Ops").rxState == ESChatChannel.RxState.DISABLED, "Ops off the scan list");
        assertEquals(2, shown.get().values().stream().filter(c -> ((ChatChannelItem) c).rxState == ESChatChannel.RxState.ENABLED).count());
        channels.setRx(channel(shown, "Ops"), true);
        waitFor(() -> channel(shown, "Ops").rxState == ESChatChannel.RxState.ENABLED, "Ops back on the scan list");
        waitFor(() -> server.seen.contains("listmanager.php user 1001: unblockGroups {\"request\":\"unblockGroups\",\"gids\":[5002]}"), "the unblock");

        channels.filterUseCase.onQueryTextChange("fie", 0);
        waitFor(() -> shown.get().size() == 1 && channel(shown, "Field") != null, "only Field found");
    }

    private static ChatChannelItem channel(AtomicReference<Map<?, ?>> shown, String name) {
        return (ChatChannelItem) shown.get().values().stream().filter(c -> ((ChatChannelItem) c).entry.getName().equals(name)).findFirst().orElse(null);
    }
}
