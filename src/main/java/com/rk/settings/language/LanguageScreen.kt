package com.rk.settings.language

import android.app.LocaleManager
import android.os.LocaleList
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.rk.components.PreferenceLayout
import com.rk.components.compose.radio.IntRadioController
import com.rk.resources.R
import java.util.Locale

/** The languages whose strings the app ships; the empty tag follows the system. */
private val languages = listOf("", "en")

@Composable
fun LanguageScreen() {
    val localeManager = LocalContext.current.getSystemService(LocaleManager::class.java)!!
    val system = stringResource(R.string.auto_mode)
    PreferenceLayout(R.string.lang) {
        item {
            Box(Modifier.padding(16.dp)) {
                IntRadioController(
                    languages.indexOf(localeManager.applicationLocales.toLanguageTags()),
                    languages.indices.toList(),
                    labelFactory = { if (it == 0) system else Locale.forLanguageTag(languages[it]).displayName },
                ) { localeManager.applicationLocales = LocaleList.forLanguageTags(languages[it]) }
            }
        }
    }
}
