/*
 * Sets the status of one message as task type 3. It checks that messaging is enabled and ready and
 * that the id fits in an int. It then builds a nonce-stamped StatusMessageRequest and enqueues it
 * unless an equal task is pending.
 */
package messaging.task;

import com.milalia.eptt.core.common.Helpers;
import com.milalia.eptt.core.platform.DebugLog;
import com.milalia.eptt.core.webservice.StatusMessageRequest;
import com.milalia.eptt.core.webservice.WebserviceRequest;
import com.milalia.eptt.jcommon.VoicePrivacy;

import scheduler.Task;

public final class StatusMessageTask extends Task {

	public final MessageManager manager;
	public final long mid;
	public final int status;

	public StatusMessageTask(MessageManager manager, long mid, int status) {
		this.manager = manager;
		this.mid = mid;
		this.status = status;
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
			// The second argument, 3, matches this task's type.
			messageManager.serviceBridge.onMessageProgress(mid, 3, 5);
			return;
		}

		// Validate parameters
		if (mid < 0L || mid > Integer.MAX_VALUE) {
			DebugLog.debug0(2, "MM: statusMessage: invalid mid");
			messageManager.serviceBridge.onMessageProgress(mid, 3, 4);
			return;
		}

		int status = this.status;
		DebugLog.debug3(8, "MMv2: statusMessage: mid=", mid, ", status=", status);
		WebserviceRequest request;
		request = new WebserviceRequest(
				new StatusMessageRequest((int)mid, status),
				Helpers.toHexString(messageManager.privacy.nativeVoicePrivacy.getTransactionNonce()));

		String json = messageManager.serializer.packWebserviceRequest(request);
		// Check against existing tasks to avoid flood
		MessageWebserviceTask task = new MessageWebserviceTask(messageManager, json, (int)mid);
		task.type = 3;
		if (!messageManager.isDuplicate(task)) {
			messageManager.requestQueue.enqueue(task);
		} else {
			DebugLog.debug1(2, "MM: duplicate statusMessage mid=", mid);
		}
	}
}
