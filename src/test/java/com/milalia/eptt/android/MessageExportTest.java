package com.milalia.eptt.android;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.provider.MediaStore;
import androidx.core.util.Pair;
import app.messaging.ExportDone;
import app.messaging.ExportThread;
import com.milalia.eptt.android.fragment.DatePickerSelectionHandler;
import com.milalia.eptt.android.fragment.MessageComposeFragment;
import com.milalia.eptt.android.fragment.MessageExportFragment;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The conversation exported from the compose screen: the days picked give a zip in Downloads with the CSV of them. */
@RunWith(RobolectricTestRunner.class)
public class MessageExportTest extends MainScreenTest {
    @Test
    public void conversationIsExportedAsCsvInAZip() throws Exception {
        signInAlice();
        MessageComposeFragment compose = openMessageFromBob("Meet at gate 4, \"north\"");
        ByteArrayOutputStream zip = new ByteArrayOutputStream();
        shadowOf(screen.getContentResolver()).registerOutputStream(Uri.parse(MediaStore.Downloads.EXTERNAL_CONTENT_URI + "/1"), zip);

        // The date picker's OK with today picked opens the export dialog.
        long now = System.currentTimeMillis();
        new DatePickerSelectionHandler(compose, new ExportThread(service.messageManager.database.getCidByMid("1"), 1, 0))
                .invoke(new Pair<>(now, now));
        waitFor(() -> compose.getChildFragmentManager().findFragmentByTag("ExportDialog") instanceof MessageExportFragment
                && ((MessageExportFragment) compose.getChildFragmentManager().findFragmentByTag("ExportDialog")).isResumed()
                && ((MessageExportFragment) compose.getChildFragmentManager().findFragmentByTag("ExportDialog"))
                        .getExportViewModel().getExportState() instanceof ExportDone, "the finished export");

        ZipInputStream entries = new ZipInputStream(new ByteArrayInputStream(zip.toByteArray()));
        ZipEntry csv = entries.getNextEntry();
        assertTrue(csv.getName(), csv.getName().endsWith(".csv"));
        String rows = new String(entries.readAllBytes(), StandardCharsets.UTF_8);
        assertTrue(rows, rows.startsWith("Date,Username,Image,Text Message\n"));
        assertTrue(rows, rows.contains(",Bob Brown,,\"Meet at gate 4, \"\"north\"\"\"\n"));
    }
}
