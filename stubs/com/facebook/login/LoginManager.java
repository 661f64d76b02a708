// Stand-in for the Facebook SDK's LoginManager under its obfuscated name (only the type is used).
package com.facebook.login;

public class LoginManager {
    private LoginManager() {
    }
}
