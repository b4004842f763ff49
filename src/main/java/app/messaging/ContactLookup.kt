package app.messaging

/**
 * The message screens' contact look-ups (the compose view model's messContactUsc, the selected
 * contacts' and call list's messageContactUseCase): the receivers' and participants' contacts
 * ([ResolverContract]), and whether a conversation is a remote thread.
 */
interface ContactLookup : ResolverContract {
    /**
     * Whether the conversation with these receivers is a remote contacts' thread: [RemoteContextThread.remoteCxt]
     * for one kept by the server, [RemoteContextThread.localRemoteCxt] for one kept on this phone.
     */
    fun isRemoteThreadCXT(messageSenders: Array<UiMessageReceiver>?): RemoteContextThread
}
