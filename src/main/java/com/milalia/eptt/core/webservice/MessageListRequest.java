package com.milalia.eptt.core.webservice;

/**
 * Request the messages newer than sinceMid, at most limit of them when limit is set. Members are the JSON keys.
 */
public final class MessageListRequest extends WebserviceRequest.Request
{
  public MessageListRequest(int sinceMid, Integer limit)
  {
    this.sinceMid = sinceMid;
    this.limit = limit;
  }

  public String request = "getMessageList";
  public int sinceMid;
  public Integer limit;
}
