package com.milalia.eptt.core.webservice;

/**
 * Request setting one status on every message, e.g. marking all read. Members are the JSON keys.
 */
public final class StatusAllMessageRequest extends WebserviceRequest.Request
{
  public StatusAllMessageRequest(int status)
  {
    this.status = status;
  }

  public String request = "statusAllMessages";
  public int status;
}
