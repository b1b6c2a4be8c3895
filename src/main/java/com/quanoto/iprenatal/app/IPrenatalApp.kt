/*
 * Application class marked for Hilt, which sets up dependency injection for the whole app.
 */
package com.quanoto.iprenatal.app

import dagger.hilt.android.HiltAndroidApp

@HiltAndroidApp
class IPrenatalApp : Hilt_IPrenatalApp()
