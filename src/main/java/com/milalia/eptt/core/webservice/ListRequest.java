/*
 * Carries a list type, identifier and version as the public fields of a webservice request.
 */
package com.milalia.eptt.core.webservice;

public final class ListRequest extends WebserviceRequest.Request
{
  public ListRequest(String type, int id, int version)
  {
    this.type = type;
    this.id = id;
    this.version = version;
  }
  
  public String type;
  public int id;
  public int version;
}
