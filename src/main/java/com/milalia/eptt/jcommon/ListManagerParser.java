/*
 * Parses a list-management reply whose JSON has auth, failure and success members, with
 * FailureAdapter registered for the failure member. A present success is returned. Otherwise null
 * is returned, and the shared ErrorListener gets the reply's failure, or a FAILURE_OTHER failure
 * when parsing threw or neither member came back.
 */
package com.milalia.eptt.jcommon;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.milalia.eptt.core.common.ListManagementResponse;
import com.milalia.eptt.core.webservice.WebserviceFailureResponse;
import com.milalia.eptt.core.webservice.WebserviceFailureResponse.Failure;
import com.milalia.eptt.core.webservice.WebserviceRequest.Authenticator;
import com.milalia.eptt.jcommon.RealJsonParser.ErrorListener;

public class ListManagerParser
{
  private static final String TAG = "LMP";
  
  private Gson gson;
  
  public class Response
  {
    public Authenticator auth;
    public Failure failure;
    public ListManagementResponse success;
  }
  
  private ErrorListener errorListener;
  
  public ListManagerParser(ErrorListener errorListener)
  {
    this.errorListener = errorListener;
    GsonBuilder builder = new GsonBuilder();
    builder.registerTypeAdapter(Failure.class, new FailureAdapter());
    gson = builder.create();
  }
  
  public ListManagementResponse parseListManagerResponse(String serverResponse)
  {
    Response response = null;

    try
    {
      // Gson returns null for a null or empty reply, which falls to the FAILURE_OTHER branch.
      response = gson.fromJson(serverResponse, Response.class);
    }
    catch (Exception ex)
    {
      Debugger.e(TAG, "Exception parsing list manager response: " + ex.toString());
    }
    
    ListManagementResponse result = null;

    // success is checked first, so a reply with both members records no failure; nothing here
    // clears a failure recorded by an earlier call.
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
      errorListener.setFailure(new Failure(WebserviceFailureResponse.FAILURE_OTHER));
      result = null;
    }
    return result;
  }
}
