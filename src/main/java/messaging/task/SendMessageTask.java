/*
 * Validates an outgoing message and queues it as task type 2. The target must be a group id above
 * 0 or a recipient uid list. The message must carry text or an image, and its combined byte size
 * must stay within a fixed limit. A group whose entry has receiving off, or which is blocked while
 * blocking is enabled, is refused. Every refusal reports progress with -1 and type 2 plus a reason
 * code.
 */
package messaging.task;

import com.milalia.eptt.core.common.GroupList;
import com.milalia.eptt.core.common.Helpers;
import com.milalia.eptt.core.common.OutgoingMessage;
import com.milalia.eptt.core.platform.DebugLog;
import com.milalia.eptt.core.webservice.SendMessageRequest;
import com.milalia.eptt.core.webservice.WebserviceRequest;
import com.milalia.eptt.jcommon.VoicePrivacy;

import scheduler.Task;

public final class SendMessageTask extends Task {

	public final MessageManager manager;
	public final OutgoingMessage message;

	public SendMessageTask(MessageManager manager, OutgoingMessage message) {
		this.manager = manager;
		this.message = message;
	}

	@Override
	public final void execute() {
		MessageManager messageManager = this.manager;
		if (!messageManager.messagingEnabled) {
			messageManager.serviceBridge.onFailure(49, "Messaging");
			return;
		}

		if (!messageManager.messagingReady) {
			messageManager.serviceBridge.onMessageProgress(-1L, 2, 5);
			return;
		}

		OutgoingMessage message = this.message;
		// Validate parameters
		boolean groupMessage = false;
		int gid = message.toGid;
		// A gid of 0 or below is treated as no group, and validation falls through to the uid
		// list.
		if (gid > 0) {
			groupMessage = true;
		}

		if (groupMessage) {
			// Check if RX enabled
			GroupList groupList = messageManager.groupState.groups;
			GroupList.Entry entry = null;
			// If the group list is null or the gid is not in it, no receive or block check runs
			// and the message goes on.
			if (groupList != null) {
				entry = groupList.getEntryByGid(gid);
			}
			if (entry != null) {
				if (!entry.rxMessages) {
					messageManager.serviceBridge.onMessageProgress(-1L, 2, 5);
					return;
				}

				// Blocked groups get code 105, and only when blocking is enabled.
				if (messageManager.blockingEnabled && entry.blocked) {
					messageManager.serviceBridge.onMessageProgress(-1L, 2, 105);
					return;
				}
			}
		}

		// groupMessage is reused here as the overall validity flag.
		if (!groupMessage) {
			// Validate incoming uids
			int[] uids = message.toUids;
			if (uids != null) {
				int numUids = uids.length;
				// Valid uids means fewer than 128 entries, all above 0. The loop stops at the
				// first bad entry: {5, 0, 7} fails at index 1. An empty array passes because the
				// loop never runs, and a null array leaves the flag false.
				groupMessage = numUids < 128;

				for (int i = 0; i < numUids && groupMessage; i++) {
					if (message.toUids[i] <= 0) {
						groupMessage = false;
					} else {
						groupMessage = true;
					}
				}
			}
		}

		// Verify if the message parameters were correct: must have a valid gid or valid uids
		if (groupMessage) {
			// verify content
			if (message.text == null && message.image == null) {
				groupMessage = false;
			}
		}
		if (!groupMessage) {
			DebugLog.debug0(2, "MM: sendMessage: no valid group or contacts to send to, or no content included");
			messageManager.serviceBridge.onMessageProgress(-1L, 2, 3);
			return;
		}


		// Sizes use String.getBytes() in the platform default charset.
		int length = 0;
		String text = message.text;
		if (text != null) {
			length = text.getBytes().length;
		}
		String image = message.image;
		if (image != null) {
			length += image.getBytes().length;
		}
		// The limit is 10229760 - 6144 = 10223616 bytes for text and image combined. For example,
		// 10223617 bytes is refused with code 3.
		if (length > 10229760 - 6144) {
			DebugLog.debug1(2, "sendMessage: message length exceeds maximum: ", length);
			messageManager.serviceBridge.onMessageProgress(-1L, 2, 3);
			return;
		}
		DebugLog.debug0(8, "MMv2: sendMessage");
		WebserviceRequest request;
		request = new WebserviceRequest(
				new SendMessageRequest(messageManager.privacy, message),
				Helpers.toHexString(messageManager.privacy.nativeVoicePrivacy.getTransactionNonce()));

		String json = messageManager.serializer.packWebserviceRequest(request);

		// No message id is stored, and no duplicate check is made before enqueueing.
		MessageWebserviceTask task = new MessageWebserviceTask(messageManager, json);
		task.type = 2;
		messageManager.requestQueue.enqueue(task);
	}
}
