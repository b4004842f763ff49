/*
 * A shared view state for messages, passed to ViewState as top-level, not full-screen, with
 * defaults mask 4.
 */
package app.view.state;

import com.milalia.eptt.android.viewState.ViewState;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class MessageViewState extends ViewState {
    
    @NotNull
    public static final MessageViewState INSTANCE = new MessageViewState("MessageViewState", true, false, 4, null);
    
    public MessageViewState(String name, boolean topLevel, boolean fullScreen, int defaultsMask, DefaultConstructorMarker marker) {
        super(name, topLevel, fullScreen, defaultsMask, marker);
    }
    
    @Override
    public boolean equals(@Nullable Object other) {
        // Every MessageViewState equals every other, because the test is only on type.
        if (this == other) {
            return true;
        } else {
            return other instanceof MessageViewState;
        }
    }
    
    @Override
    public int hashCode() {
        // A constant hash, so all instances fall in one bucket, in line with equals.
        return 954908899;
    }
    
    @Override
    @NotNull
    public String toString() {
        // Returns the fixed label "MessagesViewState" for every instance.
        return "MessagesViewState";
    }
}
