package com.rk.settings.support

import android.content.Intent
import androidx.compose.foundation.clickable
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import com.rk.components.PreferenceLayout
import com.rk.components.compose.preferences.base.PreferenceTemplate
import com.rk.resources.R
import com.rk.xededitor.BuildConfig

/** Shares a report of the app's version and build. */
@Composable
fun Support() {
    val context = LocalContext.current
    PreferenceLayout(R.string.support) {
        item {
            PreferenceTemplate(
                Modifier.clickable {
                    val version = context.packageManager.getPackageInfo(context.packageName, 0).versionName
                    val report = "${context.getString(R.string.app_name)} $version (${BuildConfig.BUILD_TYPE})\n" +
                        "${BuildConfig.GIT_COMMIT_HASH} ${BuildConfig.GIT_COMMIT_DATE}"
                    val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, report)
                    context.startActivity(Intent.createChooser(send, context.getString(R.string.share)))
                },
                title = { Text(stringResource(R.string.report_issue)) },
                description = { Text(stringResource(R.string.share)) },
            )
        }
    }
}
