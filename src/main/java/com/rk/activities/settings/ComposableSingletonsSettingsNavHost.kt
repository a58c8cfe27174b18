/*
 * Holds twelve composable lambdas, each of which renders one settings screen when run as a
 * navigation destination's content. Because they are vals of an object, each lambda is built once
 * and the same instance is reused wherever it is referenced.
 */
package com.rk.activities.settings

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

import com.rk.settings.about.AboutScreen
import com.rk.settings.editor.DefaultEncoding
import com.rk.settings.editor.EditExtraKeys
import com.rk.settings.editor.EditToolbarActions
import com.rk.settings.editor.EditorFontScreen
import com.rk.settings.extension.Extensions
import com.rk.settings.language.LanguageScreen
import com.rk.settings.lsp.LspSettings
import com.rk.settings.runners.Runners
import com.rk.settings.support.Support
import com.rk.settings.terminal.SettingsTerminalScreen
import com.rk.settings.theme.ThemeScreen

// Shared composable content for the settings navigation destinations.
object ComposableSingletonsSettingsNavHost {
  /**
   * The receiver and parameter types match the content signature that Navigation Compose's
   * composable() destination builder expects. This body shows the terminal settings screen and
   * passes it nothing from the back stack entry.
   */
  internal val terminalScreen: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit =
    { backStackEntry: NavBackStackEntry -> SettingsTerminalScreen() }

  internal val aboutScreen: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit =
    { backStackEntry: NavBackStackEntry -> AboutScreen() }

  /**
   * Like the other entries, the screen is called with no arguments, so route arguments carried by
   * the entry do not change what it shows.
   */
  internal val editorFontScreen: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { backStackEntry: NavBackStackEntry -> EditorFontScreen() }

  internal val defaultEncodingScreen: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { backStackEntry: NavBackStackEntry -> DefaultEncoding() }

  internal val toolbarActionsScreen: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { backStackEntry: NavBackStackEntry -> EditToolbarActions() }

  internal val extraKeysScreen: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { backStackEntry: NavBackStackEntry -> EditExtraKeys() }

  internal val supportScreen: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { backStackEntry: NavBackStackEntry -> Support() }

  internal val languageScreen: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { backStackEntry: NavBackStackEntry -> LanguageScreen() }

  internal val runnersScreen: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { backStackEntry: NavBackStackEntry -> Runners() }

  /**
   * Opens the LSP settings screen. Adding a destination means adding a val of this same function
   * type so it fits the builder.
   */
  internal val lspSettingsScreen: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { backStackEntry: NavBackStackEntry -> LspSettings() }

  internal val themeScreen: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { backStackEntry: NavBackStackEntry -> ThemeScreen() }

  /**
   * Last destination body. It renders the extensions screen in the same way as the others.
   */
  internal val extensionsScreen: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { backStackEntry: NavBackStackEntry -> Extensions() }
}
