// Stand-in for the Facebook SDK's LoginClient (the app never logs in with Facebook).
package com.facebook.login;

public class LoginClient {
    private LoginClient() {
    }

    public interface OnCompletedListener {
    }

    public static class Request {
        private Request() {
        }
    }
}
