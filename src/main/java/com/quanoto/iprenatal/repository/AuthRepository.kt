/*
 * Signs in anonymously with Firebase to get the user's uid, and calls the getOAuthToken cloud
 * function to fetch a Token; both suspend on Dispatchers.IO.
 */
package com.quanoto.iprenatal.repository

import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.functions.FirebaseFunctions
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.quanoto.iprenatal.data.Token
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext

class AuthRepository @Inject constructor(
    private val firebaseAuth: FirebaseAuth,
    private val firebaseFunctions: FirebaseFunctions,
    private val gson: Gson
) {
    suspend fun currentUserId(): String = withContext(Dispatchers.IO) {
        firebaseAuth.signInAnonymously().await()
        firebaseAuth.currentUser!!.uid
    }

    suspend fun getOAuthToken(): Token = withContext(Dispatchers.IO) {
        val result = firebaseFunctions
            .getHttpsCallable("getOAuthToken")
            .call()
            .await()
        // The callable returns loosely typed maps, so serializing them to JSON and parsing back
        // with a TypeToken maps them onto Token's fields; null data throws.
        val json = gson.toJson(result.data!!)
        val type = object : TypeToken<Token>() {}.type
        gson.fromJson(json, type)
    }
}
