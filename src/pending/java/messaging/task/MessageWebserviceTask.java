package messaging.task;

import app.transaction.WebServiceTransaction;

/**
 * Message web service call; messageId is -1 when the task is not tied to one message.
 */
public final class MessageWebserviceTask extends WebServiceTransaction {

    // Own members
    public final int messageId;

 
	public MessageWebserviceTask(MessageManager iMessageManager, String json, int messageId) {
         super(iMessageManager.connection, json, iMessageManager.resultListener);
         this.messageId = messageId;
    }
    public MessageWebserviceTask(MessageManager iMessageManager, String json) {
        super(iMessageManager.connection, json, iMessageManager.resultListener);
        this.messageId = -1;
    }
	
	@Override
	public final boolean isV3() {
		return true;
	}
	
}
