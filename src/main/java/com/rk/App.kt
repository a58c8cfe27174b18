/*
 * Keeps the running Application in a static field from onCreate on, for code that has no context.
 */
package com.rk

import android.app.Application

class App : Application() {
    override fun onCreate() {
        super.onCreate()
        application = this
    }

    companion object {
        /** The running application, the context of the settings and the commands. */
        lateinit var application: App
    }
}
