/*
 * Holds one context's id together with the imported messages collected for it and how many there
 * are.
 */
package app.messagedb;

import com.milalia.eptt.core.common.MessageMetaData;

import java.util.ArrayList;

public final class ContextBucket {

    public long contextId;

    public ArrayList<MessageMetaData> messages;

    public int count;

}
