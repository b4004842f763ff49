package com.milalia.eptt.core.webservice;

/**
 * Request the last reported locations of the given users (all contacts when uids is null), or of
 * the members of one group when gid is set. Members are the JSON keys.
 */
public final class GetLocationsRequest extends WebserviceRequest.Request
{
  public GetLocationsRequest(int[] uids, Integer gid)
  {
    this.uids = uids;
    this.gid = gid;
  }

  public String request = "getLocations";
  public int[] uids;
  public Integer gid;
}
