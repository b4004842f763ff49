/*
 * A web-service transaction for message requests. It posts a JSON body to the manager's url,
 * reports to its resultListener, and records the message id the request concerns.
 */
package messaging.task;

import app.transaction.WebServiceTransaction;

public final class MessageWebserviceTask extends WebServiceTransaction {

    // Own members
    public final int mid;

 
	/**
	 * Used by the per-message tasks, so that isDuplicate can match requests by id.
	 */
	public MessageWebserviceTask(MessageManager iMessageManager, String json, int messageId) {
         super(iMessageManager.url, json, iMessageManager.resultListener);
         this.mid = messageId;
    }
    /**
     * For requests that cover no single message; mid is set to -1.
     */
    public MessageWebserviceTask(MessageManager iMessageManager, String json) {
        super(iMessageManager.url, json, iMessageManager.resultListener);
        this.mid = -1;
    }
	
	/**
	 * Always true for message requests.
	 */
	@Override
	public final boolean isV3() {
		return true;
	}
	
}
