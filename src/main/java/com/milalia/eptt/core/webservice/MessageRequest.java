package com.milalia.eptt.core.webservice;

/**
 * Request naming one message, e.g. getMessage. Members are the JSON keys.
 */
public final class MessageRequest extends WebserviceRequest.Request
{
  public MessageRequest(String request, int mid)
  {
    this.request = request;
    this.mid = mid;
  }

  public String request;
  public int mid;
}
