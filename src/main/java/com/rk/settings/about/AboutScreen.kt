package com.rk.settings.about

import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import com.rk.components.PreferenceLayout
import com.rk.components.compose.preferences.base.PreferenceTemplate
import com.rk.resources.R
import com.rk.xededitor.BuildConfig

@Composable
fun AboutScreen() {
    val context = LocalContext.current
    val rows = listOf(
        R.string.app to context.getString(R.string.app_name),
        R.string.version to context.packageManager.getPackageInfo(context.packageName, 0).versionName.orEmpty(),
        R.string.build_info to BuildConfig.BUILD_TYPE,
        R.string.git_commit to "${BuildConfig.GIT_SHORT_COMMIT_HASH} (${BuildConfig.GIT_COMMIT_DATE})",
    )
    PreferenceLayout(R.string.about) {
        items(rows) { (title, value) -> PreferenceTemplate(title = { Text(stringResource(title)) }, description = { Text(value) }) }
    }
}
