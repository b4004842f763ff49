package com.milalia.eptt.core.webservice;

/**
 * Request searching the directory for contacts, or for groups when isGroup is set. Members are the JSON keys.
 */
public final class SearchRequest extends WebserviceRequest.Request
{
  public SearchRequest(boolean isGroup, String filter)
  {
    this.isGroup = isGroup;
    this.filter = filter;
  }

  public String request = "search";
  public boolean isGroup;
  public String filter;
}
