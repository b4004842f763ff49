package com.milalia.eptt.android.service;

/**
 * Empty abstract class with no members.
 */
public abstract class LogUtil {
}
