/*
 * Dagger module that gives any class injecting FirebaseFunctions the instance from
 * FirebaseFunctions.getInstance().
 */
package com.quanoto.iprenatal

import com.google.firebase.functions.FirebaseFunctions
import dagger.Module
import dagger.Provides

@Module
object FirebaseFunctionsModule {

        @Provides
        fun provideFirebaseFunctionsModule(): FirebaseFunctions {
            return FirebaseFunctions.getInstance()
        }
}
