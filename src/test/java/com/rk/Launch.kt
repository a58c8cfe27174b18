package com.rk

import android.content.Intent
import android.net.Uri
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.rk.activities.main.MainActivity

/** Starts MainActivity as a user's "open with" does: ACTION_VIEW on uri, or a plain start. */
fun launchMain(uri: Uri? = null): ActivityScenario<MainActivity> =
    ActivityScenario.launch(Intent(Intent.ACTION_VIEW, uri, ApplicationProvider.getApplicationContext(), MainActivity::class.java))
