package com.milalia.eptt.core.webservice;

/**
 * Request the delivery counts of the messages sent. Members are the JSON keys.
 */
public final class MessageStatusListRequest extends WebserviceRequest.Request
{
  public MessageStatusListRequest()
  {
  }

  public String request = "getMessageStatusList";
}
