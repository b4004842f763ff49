package com.milalia.eptt.core.webservice;

import com.milalia.eptt.core.common.LocationInfo;

/**
 * Request storing the device's own locations, oldest first. Members are the JSON keys.
 */
public final class UploadLocationsRequest extends WebserviceRequest.Request
{
  public UploadLocationsRequest(LocationInfo[] locations)
  {
    this.locations = locations;
  }

  public String request = "uploadLocations";
  public LocationInfo[] locations;
}
