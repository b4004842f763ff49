package com.milalia.eptt.core.webservice;

/**
 * Request blocking or unblocking groups by group id. Members are the JSON keys.
 */
public final class BlockGroupsRequest extends WebserviceRequest.Request
{
  public BlockGroupsRequest(String request, int[] gids)
  {
    this.request = request;
    this.gids = gids;
  }

  public String request;
  public int[] gids;
}
