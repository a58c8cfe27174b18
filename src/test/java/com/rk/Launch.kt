package com.rk

import android.content.Intent
import android.net.Uri
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.rk.activities.main.MainActivity

private val started = mutableListOf<ActivityScenario<*>>()

/** Starts MainActivity as a user's "open with" does: ACTION_VIEW on uri, or a plain start. */
fun launchMain(uri: Uri? = null): ActivityScenario<MainActivity> =
    ActivityScenario.launch<MainActivity>(Intent(Intent.ACTION_VIEW, uri, ApplicationProvider.getApplicationContext(), MainActivity::class.java))
        .also { started += it }

/** Closes what launchMain started: a screen left composed would keep later tests from getting idle. */
fun closeStarted() {
    started.forEach { it.close() }
    started.clear()
}
