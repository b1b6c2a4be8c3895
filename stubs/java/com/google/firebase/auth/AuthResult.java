// Stand-in for Firebase Authentication's sign-in result (com.google.firebase.auth.AuthResult). The
// app reads none of its members, only that the sign-in completed.
package com.google.firebase.auth;

public class AuthResult {
    AuthResult() {
    }
}
