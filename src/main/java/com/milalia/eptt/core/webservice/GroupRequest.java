package com.milalia.eptt.core.webservice;

/**
 * Request naming one group: add, delete, hide or remove it. Members are the JSON keys.
 */
public final class GroupRequest extends WebserviceRequest.Request
{
  public GroupRequest(String request, int gid)
  {
    this.request = request;
    this.gid = gid;
  }

  public String request;
  public int gid;
}
