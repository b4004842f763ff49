package app.network

/** The contact list screen's model; ContactListUseCase keeps it as searchListener to hand search results back. */
interface ContactSearchListener
