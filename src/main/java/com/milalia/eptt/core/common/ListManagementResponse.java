package com.milalia.eptt.core.common;

/**
 * Success body of a list management request: one page of search results.
 */
public class ListManagementResponse {

    public static class LmEntry {
        public int id;
        public String name;
        public String first;
        public String last;
    }

    public int totalResults;
    public int pageNumber;
    public LmEntry[] results;
}
