package com.milalia.eptt.core.webservice;

/**
 * Request setting the status of one message. Members are the JSON keys.
 */
public final class StatusMessageRequest extends WebserviceRequest.Request
{
  public StatusMessageRequest(int mid, int status)
  {
    this.mid = mid;
    this.status = status;
  }

  public String request = "statusMessage";
  public int mid;
  public int status;
}
