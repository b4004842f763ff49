package com.milalia.eptt.core.platform;

/**
 * Marks the platform's voice privacy implementation; it declares no members.
 */
public interface VoicePrivacyProvider {
}
