package app.messaging;

import app.injection.ServiceBindingManager;
import app.network.MessageUseCase;
import app.text.Checks;
import app.voice.LogHelper;

import com.milalia.eptt.android.domain.GroupListUseCase;
import com.milalia.eptt.android.service.CoreServiceManager;
import com.milalia.eptt.android.service.MessageCache;
import com.milalia.eptt.android.service.ServiceBinder;
import com.milalia.eptt.core.common.GroupList;
import com.milalia.eptt.android.common.ChannelInfo;
import events.MessagingContextData;

/**
 * Decides whether the user may send a message to a group.
 */
public final class CanSendToGroupChecker {
	public final MessageUseCase messageUseCase;
	public final GroupListUseCase groupListUseCase;


	public CanSendToGroupChecker( MessageUseCase messageUseCase, GroupListUseCase grpLstUsc ) {
		Checks.checkNotNullParameter( "messageUseCase", messageUseCase );
		Checks.checkNotNullParameter( "grpLstUsc", grpLstUsc );
		this.messageUseCase = messageUseCase;
		this.groupListUseCase = grpLstUsc;
		return;
	}

	public final boolean canSendMessageToGroup(int groupId) {
		GroupList.Entry grpEntry = groupListUseCase.getGroupEntry(groupId);
		// An unknown group cannot initiate.
		boolean grpCanInitiate = grpEntry != null ? grpEntry.canInitiate : false;
		// Group messaging counts as enabled only while the service is bound and reports status 0.
		Boolean groupMessagingEnabled = null;
		if (ServiceBindingManager.bound) {
			ServiceBinder connection = ServiceBindingManager.binder;
			if (connection != null) {
				CoreServiceManager messageService = connection.service.coreManager;
				if (messageService != null) {
					MessageCache statusTable = messageService.messageManager;
					if (statusTable != null) {
						// Any missing link in the binding chain leaves the value null, which
						// counts as not allowed.
						groupMessagingEnabled = statusTable.getGroupStatus(groupId) == 0;
					}
				}
			}
		}
		// Needs both messaging enabled and permission to initiate.
		boolean canSendMess = groupMessagingEnabled != null && groupMessagingEnabled && grpCanInitiate;
		LogHelper.appendAndLog(new StringBuilder("canSendMessageToGroup canSendMess=").append(canSendMess).append(" groupId=").append(groupId)
				.append(" grpCanInitiate="), grpCanInitiate, "BGM");
		return canSendMess;
	}

	/**
	 * The group an opened conversation messages: its context's group id (kept in the channel
	 * info's current channel), or -1 for a conversation with contacts.
	 */
	public final int messagingGroupId(MessagingContextData.Thread thread) {
		return getGroupId(thread.getMessage());
	}

	/** The group of a conversation row's message (its context's current channel); -1: none. */
	public final int getGroupId(ChatMessageMetaData message) {
		ChannelInfo cxtInfo = message.getCxtInfo();
		return cxtInfo != null ? cxtInfo.currentChannel : -1;
	}
}
