// Stand-in for the Facebook SDK's LoginClient under its obfuscated name (only the nested request type is used).
package com.facebook.login;

public class q_2 {
    private q_2() {
    }

    public static class d_2 {
        private d_2() {
        }
    }
}
