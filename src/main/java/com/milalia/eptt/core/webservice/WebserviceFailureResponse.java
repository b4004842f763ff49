/*
 * Models the failure part of a webservice response. A Failure holds a numeric code plus either a
 * Details pair (parameter name and value) or a plain detail string, and the response keeps it next
 * to an authenticator.
 */
package com.milalia.eptt.core.webservice;

public final class WebserviceFailureResponse
{

  public static final int FAILURE_BAD_REQUEST_OBJECT = 0;
  public static final int FAILURE_BAD_REQUEST_PARAM = 1;
  public static final int FAILURE_NONE = 0xFFFF;
  public static final int FAILURE_OTHER = 0x7FFF;

  public static final class Details
  {
    public Details()
    {
    }
    public Details(String param, String value)
    {
      this.param = param;
      this.value = value;
    }
    
    public String param;
    public String value;
  }
  
  public static final class Failure
  {
    public Failure()
    {
    }

    public Failure(int failureCode, Details details)
    {
      set(failureCode, details);
    }

    public Failure(int failureCode, String value)
    {
      set(failureCode, value);
    }

    /**
     * Sets only the code; both detail fields stay null.
     */
    public Failure(int failureCode)
    {
      this.code = failureCode;
    }
    
    public void set(int code, Details details)
    {
      this.code = code;
      this.details = details;
    }
    
    /**
     * Each set overload writes only its own detail field and leaves the other as it was; call
     * reset first to clear both.
     */
    public void set(int code, String details)
    {
      this.code = code;
      this.detailString = details;
    }
    
    public void reset()
    {
      this.code = FAILURE_NONE;
      this.details = null;
      this.detailString = null;
    }
    
    /**
     * Defaults to FAILURE_NONE, so a Failure built with no arguments reports no error until a code
     * is set.
     */
    public int code = FAILURE_NONE;
    
    public String detailString;
    
    public Details details;
  }
  
  public WebserviceRequest.Authenticator auth;
  
  public Failure failure;
}
