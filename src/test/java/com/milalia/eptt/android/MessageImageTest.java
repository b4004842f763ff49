/*
 * Writes a 40 by 30 RGB JPEG to the cache directory, hands its file Uri to the compose screen as
 * the selected image, sends it with text, and waits for the server's log to show the message with
 * image/jpeg.
 */
package com.milalia.eptt.android;

import android.net.Uri;
import com.milalia.eptt.android.fragment.MessageComposeFragment;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.List;
import javax.imageio.ImageIO;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** An image attached on the compose screen (the crop step's result) goes with the message as a JPEG. */
@RunWith(RobolectricTestRunner.class)
public class MessageImageTest extends MainScreenTest {
    @Test
    public void attachedImageIsSent() throws Exception {
        signInAlice();
        MessageComposeFragment compose = openMessageFromBob("Send me the map");
        File photo = new File(screen.getCacheDir(), "photo.jpg");
        // An RGB type is used since the JPEG writer takes no alpha channel.
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "jpg", photo);
        compose.imageSelected(List.of(Uri.fromFile(photo)));
        send(compose, "Here");
        // Bob's message is 1, so the reply is message 2.
        waitFor(() -> seen("message 2 from user 1001 to users [1002]: Here with image/jpeg"), "the image at the server");
    }
}
