package com.milalia.eptt.core.webservice;

/**
 * Request marking a contact, or a group when isGroup is set, as favorite or not. Members are the JSON keys.
 */
public final class FavoriteRequest extends WebserviceRequest.Request
{
  public FavoriteRequest(boolean isGroup, int id, boolean favorite)
  {
    this.isGroup = isGroup;
    this.id = id;
    this.favorite = favorite;
  }

  public String request = "setFavorite";
  public boolean isGroup;
  public int id;
  public boolean favorite;
}
