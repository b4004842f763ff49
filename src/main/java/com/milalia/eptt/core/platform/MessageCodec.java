/*
 * Contract for converting between text and core objects: the parse methods turn response or file
 * text into lists, manager responses, an OAuth access token or configuration, and the pack methods
 * turn a List or WebserviceRequest into a String. parseConfigurationFile takes the Configuration
 * to work on together with the text and reports its outcome as a
 * WebserviceFailureResponse.Failure, the same type getLastError returns.
 */
package com.milalia.eptt.core.platform;

import com.milalia.eptt.core.common.Configuration;
import com.milalia.eptt.core.common.List;
import com.milalia.eptt.core.common.ListManagementResponse;
import com.milalia.eptt.core.common.LocationManagerResponse;
import com.milalia.eptt.core.common.MessageManagerResponse;
import com.milalia.eptt.core.common.OauthAccessToken;
import com.milalia.eptt.core.webservice.WebserviceFailureResponse;
import com.milalia.eptt.core.webservice.WebserviceRequest;

public interface MessageCodec {
    WebserviceFailureResponse.Failure getLastError();

    String packListFile(List list);

    ListManagementResponse parseListManagerResponse(String msg);

    List parseListFile(String responseBody, int id);

    List parseListResponse(String msg, int id);

    LocationManagerResponse parseLocationManagerResponse(String msg);

    MessageManagerResponse parseMessageManagerResponse(String msg);

    WebserviceFailureResponse.Failure parseConfigurationFile(Configuration configuration, String msg);

    String packWebserviceRequest(WebserviceRequest req);

    OauthAccessToken parseAccessTokenResponse(String msg);
}
