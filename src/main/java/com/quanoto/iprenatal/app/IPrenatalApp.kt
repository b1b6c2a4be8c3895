package com.quanoto.iprenatal.app

import android.app.Application
import dagger.hilt.android.HiltAndroidApp

/**
 * Hilt builds its root component from this class, so the manifest must name it.
 */
@HiltAndroidApp
class IPrenatalApp : Application()
