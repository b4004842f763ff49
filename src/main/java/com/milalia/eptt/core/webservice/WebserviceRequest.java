package com.milalia.eptt.core.webservice;

/**
 * A webservice call as sent: the request body with the authenticator that proves who sends it.
 */
public final class WebserviceRequest {

    /** Base of every request body; each subclass's members are the JSON keys. */
    public static class Request {
    }

    /** Carries the transaction nonce, as hex, that the server checks. */
    public static final class Authenticator {
        public String nonce;

        public Authenticator() {
        }

        public Authenticator(String nonce) {
            this.nonce = nonce;
        }
    }

    public Authenticator auth;
    public Request request;

    public WebserviceRequest(Request request, String nonce) {
        this.auth = new Authenticator(nonce);
        this.request = request;
    }
}
