/*
 * Turns a location-manager reply into a LocationManagerResponse: Gson fills a holder with auth,
 * failure and success, and FailureAdapter builds the failure. The success object is returned when
 * present. Otherwise null is returned after the ErrorListener receives the reply's failure, or a
 * new FAILURE_OTHER failure if parsing threw or the reply carried neither.
 */
package com.milalia.eptt.jcommon;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.milalia.eptt.core.common.LocationManagerResponse;
import com.milalia.eptt.core.webservice.WebserviceFailureResponse;
import com.milalia.eptt.core.webservice.WebserviceFailureResponse.Failure;
import com.milalia.eptt.core.webservice.WebserviceRequest.Authenticator;
import com.milalia.eptt.jcommon.RealJsonParser.ErrorListener;

public class LocationManagerParser
{
  private static final String TAG = "LMP";

  private Gson gson;

  public class Response
  {
    public Authenticator auth;
    public Failure failure;
    public LocationManagerResponse success;
  }

  private ErrorListener errorListener;

  public LocationManagerParser(ErrorListener errorListener)
  {
    this.errorListener = errorListener;
    GsonBuilder builder = new GsonBuilder();
    builder.registerTypeAdapter(Failure.class, new FailureAdapter());
    gson = builder.create();
  }

  public LocationManagerResponse parseLocationManagerResponse(String serverResponse)
  {
    Response response = null;

    try
    {
      // A null or empty reply makes Gson return null, and a failure the adapter turned into null
      // counts as missing; both lead to FAILURE_OTHER.
      response = gson.fromJson(serverResponse, Response.class);
    }
    catch (Exception ex)
    {
      Debugger.e(TAG,
              "Exception parsing location manager response: " + ex.toString());
    }

    LocationManagerResponse result = null;

    // With both members present, the success wins and no failure is recorded.
    if (response != null && response.success != null)
    {
      result = response.success;
    }
    else if (response != null && response.failure != null)
    {
      errorListener.setFailure(response.failure);
      result = null;
    }
    else
    {
      errorListener.setFailure(
              new Failure(WebserviceFailureResponse.FAILURE_OTHER));
      result = null;
    }
    return result;
  }

}
