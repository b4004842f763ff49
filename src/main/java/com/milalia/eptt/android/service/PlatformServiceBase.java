/*
 * Abstract base that adds nothing to NamedTimer, so subclasses inherit its behavior unchanged.
 */
package com.milalia.eptt.android.service;

import com.milalia.eptt.core.platform.NamedTimer;

public abstract class PlatformServiceBase extends NamedTimer {}
