/*
 * Requests the list of messages after a given message id. It first checks that messaging is
 * enabled and ready and that the id fits in an int. It then builds a nonce-stamped
 * MessageListRequest, serializes it, and enqueues it as type 0. A task equal to one already
 * pending is dropped.
 */
package messaging.task;

import com.milalia.eptt.core.common.Helpers;
import com.milalia.eptt.core.platform.DebugLog;
import com.milalia.eptt.core.webservice.MessageListRequest;
import com.milalia.eptt.core.webservice.WebserviceRequest;
import com.milalia.eptt.jcommon.VoicePrivacy;

import scheduler.Task;

public final class GetMessageListTask extends Task {

	public final MessageManager manager;
	public final long sinceMid;

	public GetMessageListTask(MessageManager manager, long sinceMid) {
		this.manager = manager;
		this.sinceMid = sinceMid;
	}

	@Override
	public final void execute() {
		MessageManager messageManager = this.manager;
		if (!messageManager.messagingEnabled) {
			messageManager.serviceBridge.onFailure(49, "Messaging");
			return;
		}

		long sinceMid = this.sinceMid;
		if (!messageManager.messagingReady) {
			// The second argument, 0, matches this task's type, and 5 is the not-ready code shared
			// with the other tasks.
			messageManager.serviceBridge.onMessageProgress(sinceMid, 0, 5);
			return;
		}

		// Validate parameters
		if (sinceMid < 0L || sinceMid > Integer.MAX_VALUE) {
			DebugLog.debug0(2, "MM: getMessage: invalid sinceMid");
			messageManager.serviceBridge.onMessageProgress(sinceMid, 0, 4);
			return;
		}

		DebugLog.debug1(64, "MM: getMessageList sinceMid=", sinceMid);
		WebserviceRequest request;
		request = new WebserviceRequest(
				new MessageListRequest((int)sinceMid, null),
				Helpers.toHexString(messageManager.privacy.nativeVoicePrivacy.getTransactionNonce()));

		String json = messageManager.serializer.packWebserviceRequest(request);
		// Check against existing tasks to avoid flood
		MessageWebserviceTask task = new MessageWebserviceTask(messageManager, json, (int)sinceMid);
		task.type = 0;
		if (!messageManager.isDuplicate(task)) {
			messageManager.requestQueue.enqueue(task);
			// This is the only task here that drives the queue right after enqueueing. A duplicate
			// is only logged and gets no progress callback.
			messageManager.processQueue();
		} else {
			DebugLog.debug1(2, "MM: duplicate getMessageList sinceMid=", sinceMid);
		}
	}
}
