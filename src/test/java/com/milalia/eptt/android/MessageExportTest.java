/*
 * Alice receives a message from Bob, its stored timestamp is moved to yesterday's UTC midnight,
 * and the compose screen's export is driven through the date range picker with yesterday as both
 * ends. The content resolver's output for a Downloads item is captured in memory, then unzipped,
 * and its CSV is checked for the header and Bob's row. The day helper walks the picker's view tree
 * for a day cell that can be picked.
 */
package com.milalia.eptt.android;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;
import app.messaging.ExportDone;
import com.google.android.material.datepicker.MaterialDatePicker;
import com.milalia.eptt.android.fragment.MessageComposeFragment;
import com.milalia.eptt.android.fragment.MessageExportFragment;
import com.milalia.eptt.android.fragment.MessagesListFragment;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.ZoneOffset;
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
        MessagesListFragment messages = showTab("messagingTab", MessagesListFragment.class);
        // A comma and quotes in the text force CSV quoting: Meet at gate 4, "north" must come out
        // as "Meet at gate 4, ""north""".
        String text = "Meet at gate 4, \"north\"";
        server.part(pttserver.Messages.class).send(1002, 0, new int[] {1001}, text);
        waitFor(() -> find(messages.requireView(), text) != null, "Bob's message in the list");
        // Bob sent it yesterday (at the start of the picker's day for it): the picker offers the days up to yesterday.
        LocalDate yesterday = LocalDate.now(ZoneOffset.UTC).minusDays(1);
        ContentValues sent = new ContentValues();
        // Epoch milliseconds of yesterday's 00:00 UTC, so the message falls inside a range of
        // yesterday alone.
        sent.put("timestamp", yesterday.atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli());
        // Bob's message is the first this server sends, so its row has mid 1.
        service.messageManager.database.db.update("metadata", sent, "mid = ?", new String[] {"1"});
        ((View) find(messages.requireView(), text).getParent()).performClick();
        MessageComposeFragment compose = compose();
        ByteArrayOutputStream zip = new ByteArrayOutputStream();
        // The export's write to this Downloads item lands in zip; if it goes elsewhere, zip stays
        // empty, getNextEntry returns null and the name check fails.
        shadowOf(screen.getContentResolver()).registerOutputStream(Uri.parse(MediaStore.Downloads.EXTERNAL_CONTENT_URI + "/1"), zip);

        // The toolbar's Export messages opens the date range picker; yesterday picked as first and last day, then OK.
        screen.findViewById(R.id.menuId_datePick).performClick();
        // The picker's view is used only once the fragment is there and resumed.
        waitFor(() -> screen.getSupportFragmentManager().findFragmentByTag("EXPORT_DIALOG_FRAG_TAG") instanceof MaterialDatePicker
                && screen.getSupportFragmentManager().findFragmentByTag("EXPORT_DIALOG_FRAG_TAG").isResumed(), "the date range picker");
        View picker = screen.getSupportFragmentManager().findFragmentByTag("EXPORT_DIALOG_FRAG_TAG").requireView();
        // The month grid fills after the picker resumes, so yesterday's cell is waited for.
        waitFor(() -> day(picker, String.valueOf(yesterday.getDayOfMonth())) != null, "yesterday in the picker");
        // The first tap sets the range start and the second its end, making the range the single
        // day; the cell is found again for each tap rather than reused.
        for (int tap = 0; tap < 2; tap++) {
            View day = day(picker, String.valueOf(yesterday.getDayOfMonth()));
            AdapterView<?> month = (AdapterView<?>) day.getParent();
            // Position and id are taken from the grid itself, as a real tap on it would pass them.
            month.performItemClick(day, month.getPositionForView(day), month.getItemIdAtPosition(month.getPositionForView(day)));
        }
        picker.findViewById(com.google.android.material.R.id.confirm_button).performClick();
        // The zip is read only once the export fragment's view model reports ExportDone.
        waitFor(() -> compose.getChildFragmentManager().findFragmentByTag("ExportDialog") instanceof MessageExportFragment
                && ((MessageExportFragment) compose.getChildFragmentManager().findFragmentByTag("ExportDialog")).isResumed()
                && ((MessageExportFragment) compose.getChildFragmentManager().findFragmentByTag("ExportDialog"))
                        .getExportViewModel().getExportState() instanceof ExportDone, "the finished export");

        ZipInputStream entries = new ZipInputStream(new ByteArrayInputStream(zip.toByteArray()));
        ZipEntry csv = entries.getNextEntry();
        assertTrue(csv.getName(), csv.getName().endsWith(".csv"));
        String rows = new String(entries.readAllBytes(), StandardCharsets.UTF_8);
        // Rows end in "\n", starting with the header.
        assertTrue(rows, rows.startsWith("Date,Username,Image,Text Message\n"));
        // The date column is left unchecked; the Image column is empty since the message has no
        // image.
        assertTrue(rows, rows.contains(",Bob Brown,,\"Meet at gate 4, \"\"north\"\"\"\n"));
    }

    /** The picker's day of the month that can be picked; null if none shows. */
    private static View day(View view, String number) {
        // A cell counts only if it is shown, enabled and directly in an AdapterView, and its text
        // equals the number exactly, so "4" does not match "14".
        if (view instanceof TextView && view.isShown() && view.isEnabled() && view.getParent() instanceof AdapterView
                && number.contentEquals(((TextView) view).getText())) return view;
        // Depth first in child order: the first match found wins.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = day(((ViewGroup) view).getChildAt(i), number);
                if (found != null) return found;
            }
        }
        // Null when no cell in this subtree matches.
        return null;
    }
}
