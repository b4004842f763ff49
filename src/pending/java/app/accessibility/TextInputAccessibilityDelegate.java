/*
 * Builds the accessibility description of a Material TextInputLayout from its current state. When
 * a node is initialized, it reads the edit text, hint, error, placeholder and counter settings
 * from the layout. From those it picks what the node announces, sets label and traversal order,
 * sets the maximum text length and error, and hands the finished node to an object reached through
 * the layout. Events get the same hand-off after the superclass handles them. The layout is read
 * live on each call, so the node always reflects the layout as it is at that moment.
 */
package app.accessibility;

import I2.v_2;

import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

import com.google.android.material.textfield.TextInputLayout;

public final class TextInputAccessibilityDelegate extends AccessibilityDelegateCompat {

    /**
     * The layout whose state is read on every callback; the constructor stores it and nothing
     * reassigns it.
     */
    public final TextInputLayout textInputLayout;

    public TextInputAccessibilityDelegate(TextInputLayout textInputLayout) {
        this.textInputLayout = textInputLayout;
    }

    @Override
    public final void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
        this.a.onInitializeAccessibilityNodeInfo(host, info.a);
        TextInputLayout layout = this.textInputLayout;
        // getEditText() can return null when no EditText is attached; text then stays null and
        // counts as empty below.
        EditText editText = layout.getEditText();
        CharSequence text;
        if (editText != null) {
            text = editText.getText();
        } else {
            text = null;
        }

        CharSequence hint = layout.getHint();
        CharSequence error = layout.getError();
        CharSequence placeholderText = layout.getPlaceholderText();
        int maxLength = layout.getCounterMaxLength();
        CharSequence counterOverflowDescription = layout.getCounterOverflowDescription();
        // XOR with true is plain negation, so showingText is true only for non-null, non-empty
        // text, and hasHint works the same way for the hint.
        boolean showingText = TextUtils.isEmpty(text) ^ true;
        boolean hasHint = TextUtils.isEmpty(hint) ^ true;
        boolean placeholderAllowed = layout.x0 ^ true;
        boolean showingError = TextUtils.isEmpty(error) ^ true;
        boolean hasErrorText;
        // hasErrorText is true when either the error or the counter-overflow description is
        // non-empty. With no error, the overflow description is what gets reported as the error
        // further down.
        if (!showingError && TextUtils.isEmpty(counterOverflowDescription)) {
            hasErrorText = false;
        } else {
            hasErrorText = true;
        }

        String hintText;
        if (hasHint) {
            // Converting the hint to a String lets it be concatenated and tested the same way on
            // both API branches; a missing hint becomes the empty string.
            hintText = hint.toString();
        } else {
            hintText = "";
        }

        v_2 leadingLayout = layout.b;
        View labelView = leadingLayout.b;
        View traversalView = leadingLayout.d;
        // A visibility of 0 is View.VISIBLE. A visible label view is marked as labelling this node
        // and is read just before it; otherwise traversal falls back to the other view.
        if (labelView.getVisibility() == 0) {
            info.a.setLabelFor(labelView);
            info.a.setTraversalAfter(labelView);
        } else {
            info.a.setTraversalAfter(traversalView);
        }

        // Priority order: real text first, then the hint, then the placeholder alone. For example,
        // with empty text, hint "Name", placeholder "Jane" and placeholder allowed, the hint is
        // passed first and then replaced by "Name, Jane".
        if (showingText) {
            info.n(text);
        } else if (!TextUtils.isEmpty(hintText)) {
            info.n(hintText);
            if (placeholderAllowed && placeholderText != null) {
                StringBuilder builder = new StringBuilder(String.valueOf(hintText));
                builder.append(", ");
                builder.append(placeholderText);
                info.n(builder.toString());
            }
        } else if (placeholderText != null) {
            info.n(placeholderText);
        }

        if (!TextUtils.isEmpty(hintText)) {
            // From API 26 the hint is set separately from the text; earlier releases have no hint
            // field, so the hint is passed the same way as the text above. When text is showing it
            // is combined with the hint, so "abc" with hint "Name" becomes "abc, Name".
            if (Build.VERSION.SDK_INT >= 26) {
                info.l(hintText);
            } else {
                StringBuilder combined;
                if (showingText) {
                    combined = new StringBuilder();
                    combined.append(text);
                    combined.append(", ");
                    combined.append(hintText);
                    hintText = combined.toString();
                }

                info.n(hintText);
            }

            // The node is flagged as showing hint text exactly when no real text is present;
            // setShowingHintText exists only from API 26.
            if (Build.VERSION.SDK_INT >= 26) {
                info.a.setShowingHintText(showingText ^ true);
            } else {
                // older releases keep the showing-hint state as a boolean property
                info.h(4, showingText ^ true);
            }
        }

        // The counter limit is reported only when the text length equals it exactly. For example,
        // with a limit of 10, a length of 10 reports 10, while a length of 9 or null text reports
        // -1. Any other length gives -1.
        if (text != null && text.length() == maxLength) {
            maxLength = maxLength;
        } else {
            maxLength = -1;
        }

        info.a.setMaxTextLength(maxLength);
        // A non-empty error takes precedence; only when it is empty is the counter-overflow
        // description set as the error instead.
        if (hasErrorText) {
            if (!showingError) {
                error = counterOverflowDescription;
            }

            info.a.setError(error);
        }

        // When this label view exists, its setLabelFor call runs after the earlier one and
        // replaces the label chosen for the visible leading view.
        AppCompatTextView labelTextView = layout.n.y;
        if (labelTextView != null) {
            info.a.setLabelFor(labelTextView);
        }

        // Runs last, so the object it reaches sees the node with text, hint, length and error
        // already filled in.
        layout.c.b().n(info);
    }

    /**
     * The superclass handles the event first, then the same event goes to the same object that
     * received the node above.
     */
    @Override
    public final void e(View host, AccessibilityEvent event) {
        super.e(host, event);
        this.textInputLayout.c.b().o(event);
    }
}
