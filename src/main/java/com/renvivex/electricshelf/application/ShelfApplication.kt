package com.renvivex.electricshelf.application

import android.app.Application

/**
 * Gives AppHolder the Application's context; named in the manifest.
 */
class ShelfApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        // Must run before any AppHolder use, since context is lateinit.
        AppHolder.context = applicationContext
    }
}
