// Stand-in for Firebase callable functions (com.google.firebase.functions.FirebaseFunctions), which
// can't be had here: calls go to the app's backend functions in stubs.backend.Functions.
package com.google.firebase.functions;

public class FirebaseFunctions {
    private static final FirebaseFunctions INSTANCE = new FirebaseFunctions();

    public static FirebaseFunctions getInstance() {
        return INSTANCE;
    }

    public HttpsCallableReference getHttpsCallable(String name) {
        return new HttpsCallableReference(name);
    }
}
