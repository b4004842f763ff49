package com.milalia.eptt.core.webservice;

/**
 * Request creating a group with the given members; isChannel makes it a channel. Members are the JSON keys.
 */
public final class CreateGroupRequest extends WebserviceRequest.Request
{
  public CreateGroupRequest(boolean isChannel, String name, int[] uids)
  {
    this.isChannel = isChannel;
    this.name = name;
    this.uids = uids;
  }

  public String request = "createGroup";
  public boolean isChannel;
  public String name;
  public int[] uids;
}
