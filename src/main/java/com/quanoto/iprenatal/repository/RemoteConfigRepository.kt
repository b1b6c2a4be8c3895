/*
 * Calls two Firebase callable functions on the IO dispatcher and turns their loosely typed results
 * into app data classes. Each call serializes the returned data to JSON with Gson and parses it
 * back into the target type. A null result makes the !! throw, and call failures propagate from
 * await.
 */
package com.quanoto.iprenatal.repository

import com.google.firebase.functions.FirebaseFunctions
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.quanoto.iprenatal.BuildConfig
import com.quanoto.iprenatal.data.AcceptResult
import com.quanoto.iprenatal.data.Country
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext
import javax.inject.Inject

class RemoteConfigRepository @Inject constructor(
    private val firebaseFunctions: FirebaseFunctions,
    private val gson: Gson,
) {
    suspend fun getCountryList(): List<Country> {
        return withContext(Dispatchers.IO) {
            // The callable returns plain maps and lists, so the JSON round trip is how they become
            // Country objects. The TypeToken keeps the List<Country> element type.
            gson.fromJson(
                gson.toJson(
                    firebaseFunctions
                        .getHttpsCallable("getCountryList")
                        .call(
                            mapOf(
                                "minCountriesVersion" to BuildConfig.minCountriesVersion
                            )
                        )
                        .await().data!!
                ),
                object : TypeToken<List<Country>>() {}.type
            )
        }
    }

    suspend fun acceptLicenseAgreement(
        userId: String
    ): AcceptResult {
        return withContext(Dispatchers.IO) {
            // The accepted flag is always sent as true. The reply is converted to AcceptResult by
            // the same JSON round trip.
            gson.fromJson(
                gson.toJson(
                    firebaseFunctions
                        .getHttpsCallable("acceptLicenseAgreement")
                        .call(mapOf("userId" to userId, "accepted" to true))
                        .await()
                        .data!!
                ),
                object : TypeToken<AcceptResult>() {}.type
            )
        }
    }
}
