/*
 * Implements MessageCodec by delegating to dedicated parsers for configuration, list files and
 * list replies, and list-manager, location-manager and message-manager replies; ListParser also
 * packs list files and webservice requests. The constructor creates one ErrorListener and gives it
 * to every sub-parser, so getLastError reports whichever failure any of them recorded last. Only
 * the access-token reply is parsed here directly, with a plain Gson instance.
 */
package com.milalia.eptt.jcommon;

import com.google.gson.Gson;
import com.milalia.eptt.core.common.Configuration;
import com.milalia.eptt.core.common.List;
import com.milalia.eptt.core.common.ListManagementResponse;
import com.milalia.eptt.core.common.LocationManagerResponse;
import com.milalia.eptt.core.common.MessageManagerResponse;
import com.milalia.eptt.core.common.OauthAccessToken;
import com.milalia.eptt.core.platform.DebugLog;
import com.milalia.eptt.core.platform.MessageCodec;
import com.milalia.eptt.core.webservice.WebserviceFailureResponse.Failure;
import com.milalia.eptt.core.webservice.WebserviceRequest;
import com.milalia.eptt.jcommon.lists.ListParser;

public class RealJsonParser implements MessageCodec
{

  /**
   * Holds the most recent Failure set by any parser sharing it; setFailure replaces the reference
   * rather than copying the object.
   */
  public static class ErrorListener
  {

    public static Failure getFailure(ErrorListener errorListener)
    {
      return errorListener.lastFailure;
    }

    private Failure lastFailure;

    public ErrorListener()
    {
      // Before anything is recorded, getLastError returns this Failure with code FAILURE_NONE
      // rather than null.
      lastFailure = new Failure();
    }

    public void setFailure(Failure failure)
    {
      lastFailure = failure;
    }
  }

  private final ErrorListener errorListener;
  private final ListParser listParser;
  private final ListManagerParser lmParser;
  private final LocationManagerParser locmParser;
  private final MessageManagerParser mmParser;
  private final RealConfigurationParser configParser;

  public RealConfigurationParser getConfigurationParser() {
    return configParser;
  }

  @Override
  public Failure getLastError()
  {
    return ErrorListener.getFailure(errorListener);
  }

  @Override
  public String packListFile(List list)
  {
    return listParser.packListFile(list);
  }

  @Override
  public String packWebserviceRequest(WebserviceRequest req)
  {
    return listParser.packWebserviceRequest(req);
  }

  public RealJsonParser()
  {
    // Created first because each sub-parser takes it in its constructor.
    this.errorListener = new ErrorListener();
    this.configParser = new RealConfigurationParser(errorListener);
    this.listParser = new ListParser(errorListener);
    this.lmParser = new ListManagerParser(errorListener);
    this.locmParser = new LocationManagerParser(errorListener);
    this.mmParser = new MessageManagerParser(errorListener);
  }

  @Override
  public OauthAccessToken parseAccessTokenResponse(
          String serverResponse)
  {
    OauthAccessToken result = null;

    // A null reply returns null without touching the error listener.
    if (serverResponse != null)
    {
      try
      {
        // No FailureAdapter is registered on this Gson instance.
        result = new Gson().fromJson(serverResponse, OauthAccessToken.class);
      }
      catch (Exception e)
      {
        // The exception is only logged; null is returned and getLastError is not updated, so it
        // does not reflect a bad token reply.
        DebugLog.exception(e);
      }
    }
    return result;
  }
  
  @Override
  public Failure parseConfigurationFile(Configuration config,
          String configFileContent)
  {
    return configParser.parseConfigurationFile(config, configFileContent);
  }

  @Override
  public List parseListFile(String fileContent,
          int revision)
  {
    return listParser.parseListFile(fileContent, revision);
  }

  @Override
  public ListManagementResponse parseListManagerResponse(
          String serverResponse)
  {
    return lmParser.parseListManagerResponse(serverResponse);
  }

  @Override
  public List parseListResponse(String fileContent,
          int revision)
  {
    return listParser.parseListResponse(fileContent, revision);
  }

  @Override
  public LocationManagerResponse parseLocationManagerResponse(
          String serverResponse)
  {
    return locmParser.parseLocationManagerResponse(serverResponse);
  }

  @Override
  public MessageManagerResponse parseMessageManagerResponse(
          String serverResponse)
  {
    return mmParser.parseMessageManagerResponse(serverResponse);
  }

}
