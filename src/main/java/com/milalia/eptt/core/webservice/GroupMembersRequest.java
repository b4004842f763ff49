package com.milalia.eptt.core.webservice;

/**
 * Request adding users to, or deleting them from, a group. Members are the JSON keys.
 */
public final class GroupMembersRequest extends WebserviceRequest.Request
{
  public GroupMembersRequest(String request, int gid, int[] uids)
  {
    this.request = request;
    this.gid = gid;
    this.uids = uids;
  }

  public String request;
  public int gid;
  public int[] uids;
}
