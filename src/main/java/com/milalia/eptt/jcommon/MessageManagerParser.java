/*
 * Converts a message-manager reply into a MessageManagerResponse via Gson, with FailureAdapter
 * handling the failure member of the auth/failure/success holder. A present success is returned as
 * is. Otherwise null comes back, and the shared ErrorListener is given the reply's failure, or a
 * new FAILURE_OTHER failure when parsing threw or neither member appeared.
 */
package com.milalia.eptt.jcommon;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.milalia.eptt.core.common.MessageManagerResponse;
import com.milalia.eptt.core.webservice.WebserviceFailureResponse;
import com.milalia.eptt.core.webservice.WebserviceFailureResponse.Failure;
import com.milalia.eptt.core.webservice.WebserviceRequest.Authenticator;
import com.milalia.eptt.jcommon.RealJsonParser.ErrorListener;

public class MessageManagerParser
{
  private static final String TAG = "MMP";

  private Gson gson;

  public class Response
  {
    public Authenticator auth;
    public Failure failure;
    public MessageManagerResponse success;
  }

  private ErrorListener errorListener;

  public MessageManagerParser(ErrorListener errorListener)
  {
    this.errorListener = errorListener;
    GsonBuilder builder = new GsonBuilder();
    builder.registerTypeAdapter(Failure.class, new FailureAdapter());
    gson = builder.create();
  }

  public MessageManagerResponse parseMessageManagerResponse(
          String serverResponse)
  {
    Response response = null;

    try
    {
      // Parsing exceptions are logged under the MMP tag and leave response null.
      response = gson.fromJson(serverResponse, Response.class);
    }
    catch (Exception ex)
    {
      Debugger.e(TAG,
              "Exception parsing message manager response: " + ex.
              toString());
    }

    MessageManagerResponse result = null;

    // A success does not reset the listener, so getLastError may still report a failure from an
    // earlier call.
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
