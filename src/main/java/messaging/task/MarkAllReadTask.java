/*
 * Queues a request that changes the status of all messages, using StatusAllMessageRequest(1) and
 * task type 4. It follows the same enabled and ready checks, nonce stamping and JSON packing as
 * the delete-all task, and differs only in that argument and the type.
 */
package messaging.task;

import com.milalia.eptt.core.common.Helpers;
import com.milalia.eptt.core.platform.DebugLog;
import com.milalia.eptt.core.webservice.StatusAllMessageRequest;
import com.milalia.eptt.core.webservice.WebserviceRequest;
import com.milalia.eptt.jcommon.VoicePrivacy;

import scheduler.Task;

public final class MarkAllReadTask extends Task {

	public final MessageManager manager;

	public MarkAllReadTask(MessageManager manager) {
		this.manager = manager;
	}

	@Override
	public final void execute() {
		MessageManager messageManager = this.manager;
		if (!messageManager.messagingEnabled) {
			messageManager.serviceBridge.onFailure(49, "Messaging");
		} else if (!messageManager.messagingReady) {
			// The message id is -1 because the request covers all messages, and 4 matches this
			// task's type.
			messageManager.serviceBridge.onMessageProgress(-1L, 4, 5);
		} else {
			DebugLog.debug0(8, "MMv2: markAllAsRead");
			WebserviceRequest request;
			request = new WebserviceRequest(
					new StatusAllMessageRequest(1),
					Helpers.toHexString(messageManager.privacy.nativeVoicePrivacy.getTransactionNonce()));

			String json = messageManager.serializer.packWebserviceRequest(request);
			// This constructor leaves the task's mid at -1, and no duplicate check is made.
			MessageWebserviceTask task = new MessageWebserviceTask(messageManager, json);
			task.type = 4;
			messageManager.requestQueue.enqueue(task);
		}
	}
}
