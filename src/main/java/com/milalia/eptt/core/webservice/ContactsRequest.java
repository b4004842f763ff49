package com.milalia.eptt.core.webservice;

/**
 * Request adding or deleting contacts by user id. Members are the JSON keys.
 */
public final class ContactsRequest extends WebserviceRequest.Request
{
  public ContactsRequest(String request, int[] uids)
  {
    this.request = request;
    this.uids = uids;
  }

  public String request;
  public int[] uids;
}
