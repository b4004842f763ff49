package com.milalia.eptt.core.common;

/**
 * Success body of a location manager request.
 */
public class LocationManagerResponse {

    public NamedLocationInfo[] results;
}
