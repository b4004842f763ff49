/*
 * Declares five constants, API_SELECTION through PTT_CALL, with no fields or methods.
 */
package com.milalia.eptt.android.service;

public enum ESChatChannelSelectorListener$Source {
    API_SELECTION, CHANNEL_SELECTOR, DEFAULT_CALLEE, INTENT, PTT_CALL
}
