package com.milalia.eptt.core.platform;

/**
 * Marks the platform's voice privacy implementation; it declares no members. A call instance holds
 * it in its voice-privacy slot (a PlatformMarkerQ), and a message request takes it as its platform (a PlatformMarker).
 */
public interface VoicePrivacyProvider extends PlatformMarkerQ, PlatformMarker {
}
