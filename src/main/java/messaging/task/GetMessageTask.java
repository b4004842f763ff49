/*
 * Fetches one message by id, as task type 1. It runs only when messaging is enabled and ready and
 * the id lies between 0 and Integer.MAX_VALUE. The request is stamped with a fresh nonce and
 * serialized to JSON. It is enqueued unless an equal task is already pending, and the queue is not
 * processed here.
 */
package messaging.task;

import com.milalia.eptt.core.common.Helpers;
import com.milalia.eptt.core.platform.DebugLog;
import com.milalia.eptt.core.webservice.MessageRequest;
import com.milalia.eptt.core.webservice.WebserviceRequest;
import com.milalia.eptt.jcommon.VoicePrivacy;

import scheduler.Task;

public final class GetMessageTask extends Task {

	public final MessageManager manager;
	public final long mid;

	public GetMessageTask(MessageManager manager, long mid) {
		this.manager = manager;
		this.mid = mid;
	}

	@Override
	public final void execute() {
		MessageManager messageManager = this.manager;
		if (!messageManager.messagingEnabled) {
			messageManager.serviceBridge.onFailure(49, "Messaging");
			return;
		}

		long mid = this.mid;
		if (!messageManager.messagingReady) {
			// The second argument, 1, matches this task's type.
			messageManager.serviceBridge.onMessageProgress(mid, 1, 5);
			return;
		}

		// Validate parameters
		if (mid < 0L || mid > Integer.MAX_VALUE) {
			DebugLog.debug0(2, "MM: getMessage: invalid mid");
			messageManager.serviceBridge.onMessageProgress(mid, 1, 4);
			return;
		}

		WebserviceRequest request;
		request = new WebserviceRequest(
				new MessageRequest("getMessage", (int)mid),
				Helpers.toHexString(messageManager.privacy.nativeVoicePrivacy.getTransactionNonce()));

		String json = messageManager.serializer.packWebserviceRequest(request);
		// Check against existing tasks to avoid flood
		MessageWebserviceTask task = new MessageWebserviceTask(messageManager, json, (int)mid);
		task.type = 1;
		// A duplicate is only logged, and the caller gets no progress callback for it.
		if (!messageManager.isDuplicate(task)) {
			messageManager.requestQueue.enqueue(task);
		} else {
			DebugLog.debug1(2, "MM: duplicate getMessage mid=", mid);
		}
	}
}
