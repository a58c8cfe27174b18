/*
 * Shows the settings as a navigation graph. The start page lists one row per entry of screens,
 * with a title and a description. Tapping a row navigates to that entry's route, whose page is the
 * content stored with it. Adding a settings page means adding a SettingsScreen to the list; both
 * the start page's row and the route come from it.
 */
package com.rk.activities.settings

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.clickable
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavBackStackEntry
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.rk.components.PreferenceLayout
import com.rk.components.compose.preferences.base.PreferenceTemplate
import com.rk.resources.R
import com.rk.theme.XedTheme

class SettingsActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent { XedTheme { SettingsNavHost() } }
    }
}

/**
 * route is the navigation destination, title and description are string resource ids for the start
 * page's row, and content is the composable drawn at that route.
 */
private class SettingsScreen(val route: String, val title: Int, val description: Int, val content: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit)

/**
 * Each page's content is taken from a member of ComposableSingletonsSettingsNavHost. The list
 * order is the order of the rows on the start page.
 */
private val screens = with(ComposableSingletonsSettingsNavHost) {
    listOf(
        SettingsScreen("theme", R.string.theme_mode, R.string.theme_mode_desc, themeScreen),
        SettingsScreen("editor_font", R.string.editor_font, R.string.editor_font_desc, editorFontScreen),
        SettingsScreen("default_encoding", R.string.default_encoding, R.string.default_encoding_desc, defaultEncodingScreen),
        SettingsScreen("toolbar_actions", R.string.toolbar_actions, R.string.toolbar_actions_desc, toolbarActionsScreen),
        SettingsScreen("extra_keys", R.string.extra_keys, R.string.extra_keys_desc, extraKeysScreen),
        SettingsScreen("lsp", R.string.manage_language_servers, R.string.manage_language_servers_desc, lspSettingsScreen),
        SettingsScreen("runners", R.string.runners, R.string.runners_desc, runnersScreen),
        SettingsScreen("terminal", R.string.terminal, R.string.terminal_desc, terminalScreen),
        SettingsScreen("extensions", R.string.ext, R.string.ext_desc, extensionsScreen),
        SettingsScreen("language", R.string.lang, R.string.lang_desc, languageScreen),
        SettingsScreen("support", R.string.support, R.string.report_issue, supportScreen),
        SettingsScreen("about", R.string.about, R.string.about_desc, aboutScreen),
    )
}

@Composable
fun SettingsNavHost() {
    val navController = rememberNavController()
    // "settings" is the start page, so no entry of screens may use that route. Routes must also
    // differ from each other.
    NavHost(navController, startDestination = "settings") {
        composable("settings") {
            PreferenceLayout(R.string.settings) {
                items(screens) { screen ->
                    PreferenceTemplate(
                        Modifier.clickable { navController.navigate(screen.route) },
                        title = { Text(stringResource(screen.title)) },
                        description = { Text(stringResource(screen.description)) },
                    )
                }
            }
        }
        // Every screen's route is registered with its own content, so each row's navigate call has
        // a destination.
        screens.forEach { composable(it.route, content = it.content) }
    }
}
