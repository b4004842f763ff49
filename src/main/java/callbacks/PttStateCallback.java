package callbacks;

import com.milalia.eptt.android.sdklisteners.event.ESChatEvent;

/**
 * Asked by the event listener on each PTT press; returns true when it consumed the press.
 */
public interface PttStateCallback {
    boolean getReturnResult(ESChatEvent event);
}
