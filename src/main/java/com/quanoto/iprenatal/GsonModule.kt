/*
 * Dagger module supplying Gson; with no scope, each injection builds a new default Gson.
 */
package com.quanoto.iprenatal

import com.google.gson.Gson
import dagger.Module
import dagger.Provides

@Module
object GsonModule {

    @Provides
    fun provideGson(): Gson {
        return Gson()
    }
}
