package com.milalia.eptt.core.webservice;

/**
 * Request the details of the given users. Members are the JSON keys.
 */
public final class GetContactInfoRequest extends WebserviceRequest.Request
{
  public GetContactInfoRequest(int[] uids, String token)
  {
    this.uids = uids;
    this.token = token;
  }

  public String request = "getContactInfo";
  public int[] uids;
  public String token;
}
