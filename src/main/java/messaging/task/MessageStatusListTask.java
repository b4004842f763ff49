/*
 * Queues a request for the message status list as task type 6. It is gated on statusListEnabled
 * instead of messagingReady, and disabled messaging still fails first with code 49.
 */
package messaging.task;

import com.milalia.eptt.core.common.Helpers;
import com.milalia.eptt.core.webservice.MessageStatusListRequest;
import com.milalia.eptt.core.webservice.WebserviceRequest;
import com.milalia.eptt.jcommon.VoicePrivacy;

import scheduler.Task;

public final class MessageStatusListTask extends Task {

	public final MessageManager manager;

	public MessageStatusListTask(MessageManager manager) {
		this.manager = manager;
	}

	@Override
	public final void execute() {
		MessageManager messageManager = this.manager;
		if (!messageManager.messagingEnabled) {
			messageManager.serviceBridge.onFailure(49, "Messaging");
		} else if (!messageManager.statusListEnabled) {
			// Status lists are off: the progress uses -1 for no message, 6 for this task's type,
			// and code 5.
			messageManager.serviceBridge.onMessageProgress(-1L, 6, 5);
		} else {
			WebserviceRequest request;
			request = new WebserviceRequest(
					new MessageStatusListRequest(),
					Helpers.toHexString(messageManager.privacy.nativeVoicePrivacy.getTransactionNonce()));

			String json = messageManager.serializer.packWebserviceRequest(request);
			// This task gets no message id and no duplicate check.
			MessageWebserviceTask task = new MessageWebserviceTask(messageManager, json);
			task.type = 6;
			messageManager.requestQueue.enqueue(task);
		}
	}
}
