/*
 * Dagger module that supplies the FirebaseAuth instance from FirebaseAuth.getInstance() wherever
 * FirebaseAuth is injected.
 */
package com.quanoto.iprenatal

import com.google.firebase.auth.FirebaseAuth
import dagger.Module
import dagger.Provides

@Module
object FirebaseAuthModule {

        @Provides
        fun provideFirebaseAuthModule(): FirebaseAuth {
            return FirebaseAuth.getInstance()
        }
}
