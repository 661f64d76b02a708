// Stand-in for the Facebook SDK's LoginFragment (the app never logs in with Facebook; only the type is used).
package com.facebook.login;

public class LoginFragment {
    private LoginFragment() {
    }
}
