/*
 * Queues a request that applies a status change to every message, using StatusAllMessageRequest(2)
 * and task type 5. It runs only when messaging is enabled and ready; otherwise it reports a
 * failure or a progress code. The request carries a fresh transaction nonce in hex, is serialized
 * to JSON, and goes on the manager's request queue.
 */
package messaging.task;

import com.milalia.eptt.core.common.Helpers;
import com.milalia.eptt.core.platform.DebugLog;
import com.milalia.eptt.core.webservice.StatusAllMessageRequest;
import com.milalia.eptt.core.webservice.WebserviceRequest;
import com.milalia.eptt.jcommon.VoicePrivacy;

import scheduler.Task;

public final class DeleteAllMessagesTask extends Task {

	public final MessageManager manager;

	public DeleteAllMessagesTask(MessageManager manager) {
		this.manager = manager;
	}

	@Override
	public final void execute() {
		MessageManager messageManager = this.manager;
		if (!messageManager.messagingEnabled) {
			messageManager.serviceBridge.onFailure(49, "Messaging");
		} else if (!messageManager.messagingReady) {
			messageManager.serviceBridge.onMessageProgress(-1L, 5, 5);
		} else {
			DebugLog.debug0(8, "MMv2: deleteAllMessages");
			WebserviceRequest request;
			request = new WebserviceRequest(
					new StatusAllMessageRequest(2),
					Helpers.toHexString(messageManager.privacy.nativeVoicePrivacy.getTransactionNonce()));

			String json = messageManager.serializer.packWebserviceRequest(request);
			// Nothing is deduplicated here, and processQueue is not called after enqueueing.
			MessageWebserviceTask task = new MessageWebserviceTask(messageManager, json);
			task.type = 5;
			messageManager.requestQueue.enqueue(task);
		}
	}
}
