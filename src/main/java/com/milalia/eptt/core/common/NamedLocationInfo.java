package com.milalia.eptt.core.common;

/**
 * A location reported for a user, with the user's identity and groups.
 */
public class NamedLocationInfo extends LocationInfo {

    public int userId;
    public String username;
    public String customer;
    public int[] gids;
}
