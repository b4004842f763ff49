/*
 * Holds the client's version string and build number as compile-time constants.
 */
package com.milalia.eptt.core.common;

public class Build {
    public static final String VERSION = "3.5.1";
    public static final int BUILD_NUM = 2290;
}
