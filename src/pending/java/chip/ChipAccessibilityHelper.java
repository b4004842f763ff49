/*
 * Exposes a Chip to accessibility as up to two virtual views: id 0 for the chip itself and id 1
 * for its close icon. collectVirtualViews lists the ids that apply, and populateVirtualViewNode
 * fills the node for a given id.
 */
package chip;

import node.BleButtonManager;
import node.AudioPlayer;

import touch.VirtualViewHelper;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.accessibility.AccessibilityNodeInfo;

import com.google.android.material.chip.Chip;

import java.util.ArrayList;

public final class ChipAccessibilityHelper extends VirtualViewHelper {
    public final Chip chip;

    public ChipAccessibilityHelper(Chip chip, Chip host) {
        super(host);

        this.chip = chip;
    }

    @Override
    public final void collectVirtualViews(ArrayList virtualViewIds) {
        virtualViewIds.add(0);
        Rect rect = Chip.A;
        Chip chip = this.chip;
        // Id 1 is added only when chip.c() holds, chip.e is non-null with closeIconVisible set,
        // and chip.h is non-null.
        if (chip.c() && chip.e != null && chip.e.closeIconVisible && chip.h != null) {
            virtualViewIds.add(1);
        }
    }

    @Override
    public final void populateVirtualViewNode(int id, AudioPlayer node) {
        Chip chip = this.chip;
        AccessibilityNodeInfo mInfo = node.info;
        // Any id other than 1 gets an empty description and the Chip.A bounds, with no action
        // added.
        if (id != 1) {
            node.setContentDescription("");
            mInfo.setBoundsInParent(Chip.A);
            return;
        }
        CharSequence contentDescription = chip.getCloseIconContentDescription();
        // Without an explicit close-icon description, one is built by formatting the chip text, or
        // an empty string when the text is empty, into a string resource, then trimming the
        // result.
        if (contentDescription != null) {
            node.setContentDescription(contentDescription);
        } else {
            CharSequence text = chip.getText();
            Context context = chip.getContext();
            CharSequence str = "";
            if (!TextUtils.isEmpty(text)) {
                str = text;
            }
            node.setContentDescription(context.getString(2131886982, str).trim());
        }
        // Only the close icon node gets the default action and mirrors the chip's enabled state.
        mInfo.setBoundsInParent(Chip.a(chip));
        node.addAction(BleButtonManager.DEFAULT_ACTION);
        mInfo.setEnabled(chip.isEnabled());
    }
}
