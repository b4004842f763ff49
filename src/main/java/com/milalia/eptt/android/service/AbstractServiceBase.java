package com.milalia.eptt.android.service;

/**
 * The base of the list-management listeners that ListManagementCallbackAdapter keeps and posts
 * status, list-change and search results to.
 */
public abstract class AbstractServiceBase {
}
