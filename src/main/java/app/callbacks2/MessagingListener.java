/*
 * Callback contract for messaging events: state changes and failures, delivery status, incoming
 * messages, status and metadata updates, and transfer progress, plus a sequence value that the
 * implementer reports about itself.
 */
package app.callbacks2;

import com.milalia.eptt.core.common.Message;
import com.milalia.eptt.core.common.MessageDeliveryStatus;
import com.milalia.eptt.core.common.MessageMetaData;
import com.milalia.eptt.core.common.MessageStatusMetaData;

public interface MessagingListener {

	long getSequence();
	void onStateChanged(int state, int reason);
	
	void onFailure(int state, String reason);
	void onDeliveryStatus(MessageDeliveryStatus status);
	void onMessage(Message message);
	void onStatusUpdates(MessageStatusMetaData[] data);
	void onMessageMetaData(int event, int context, boolean show, MessageMetaData[] data);
	
	void onMessageProgress(long position, int length, int total);
}
