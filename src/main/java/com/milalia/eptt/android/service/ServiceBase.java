/*
 * Empty abstract base type for service classes; it declares no members.
 */
package com.milalia.eptt.android.service;

public abstract class ServiceBase {
}
