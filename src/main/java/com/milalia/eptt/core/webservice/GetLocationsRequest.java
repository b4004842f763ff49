package com.milalia.eptt.core.webservice;

/**
 * Request the last reported locations of the given users (all contacts when uids is null), or of
 * the participants of one call when callId is set. Members are the JSON keys.
 */
public final class GetLocationsRequest extends WebserviceRequest.Request
{
  public GetLocationsRequest(int[] uids, Integer callId)
  {
    this.uids = uids;
    this.callId = callId;
  }

  public String request = "getLocations";
  public int[] uids;
  public Integer callId;
}
