package com.milalia.eptt.core.platform;

/**
 * Marks the platform's voice privacy implementation; it declares no members. A call instance holds
 * it in its voice-privacy slot (a PlatformMarkerQ).
 */
public interface VoicePrivacyProvider extends PlatformMarkerQ {
}
