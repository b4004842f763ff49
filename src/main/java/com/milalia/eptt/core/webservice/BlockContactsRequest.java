package com.milalia.eptt.core.webservice;

/**
 * Request blocking or unblocking contacts by user id. Members are the JSON keys.
 */
public final class BlockContactsRequest extends WebserviceRequest.Request
{
  public BlockContactsRequest(String request, int[] uids)
  {
    this.request = request;
    this.uids = uids;
  }

  public String request;
  public int[] uids;
}
