package com.milalia.eptt.core.common;

/**
 * Body of an OAuth token response; the member name is the JSON key.
 */
public class OauthAccessToken {

    public String access_token;
}
