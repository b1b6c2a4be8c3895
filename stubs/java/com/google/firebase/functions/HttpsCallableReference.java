// Stand-in for Firebase's callable function reference
// (com.google.firebase.functions.HttpsCallableReference): the call's data goes to the backend as
// JSON and its answer comes back decoded, as over the wire; the Task is complete when returned.
package com.google.firebase.functions;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.gson.Gson;
import stubs.backend.Functions;

public class HttpsCallableReference {
    private static final Gson GSON = new Gson();

    private final String name;

    HttpsCallableReference(String name) {
        this.name = name;
    }

    public Task<HttpsCallableResult> call() {
        return call(null);
    }

    public Task<HttpsCallableResult> call(Object data) {
        try {
            String answer = Functions.call(name, GSON.toJson(data));
            return Tasks.forResult(new HttpsCallableResult(GSON.fromJson(answer, Object.class)));
        } catch (Exception e) {
            return Tasks.forException(e);
        }
    }
}
