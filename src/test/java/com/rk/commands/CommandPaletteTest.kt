/*
 * Drives the command palette through the main screen in Robolectric, typing into its search field
 * and clicking entries. It checks that commands can be filtered, run and pinned, that a parent
 * command opens a sub-level, and that a disabled command does nothing. Each test launches the main
 * screen first, then opens the palette from the toolbar, and the started screens are closed after
 * every test.
 */
package com.rk.commands

import android.net.Uri
import androidx.compose.ui.test.assert
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ApplicationProvider
import androidx.test.espresso.Espresso
import com.rk.activities.settings.SettingsActivity
import com.rk.closeStarted
import com.rk.launchMain
import com.rk.settings.Settings
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CommandPaletteTest {
    @get:Rule val compose = createEmptyComposeRule()
    @get:Rule val folder = TemporaryFolder()

    @After fun tearDown() = closeStarted()

    /**
     * The editor has its own editable text, so the palette's search box is told apart by needing a
     * dialog among its ancestors.
     */
    private val search = hasSetTextAction() and hasAnyAncestor(isDialog())

    private fun openPalette() = compose.onNodeWithContentDescription("Command palette").performClick()

    @Test
    fun runsAFilteredCommandAndPinsIt() {
        launchMain()
        openPalette()
        // Upper-case input still finds "Settings", so the filter ignores case, and "Save" must
        // drop out of the list.
        compose.onNode(search).performTextInput("SETT")
        compose.onAllNodesWithText("Save").assertCountEquals(0)
        compose.onNodeWithText("Settings").performClick()
        // Robolectric starts no real activity, so the shadow application's next started intent is
        // the evidence that Settings ran.
        val started = shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>()).nextStartedActivity
        assertEquals(SettingsActivity::class.java.name, started.component!!.className)

        openPalette()
        // Running a command pins it, so reopening the palette shows the recently used section.
        compose.onNodeWithText("recently used").assertIsDisplayed()
    }

    @Test
    fun entersCloseAndComesBackWithTheQueryCleared() {
        // A file is opened so that the Close family of commands has something to act on.
        launchMain(Uri.fromFile(folder.newFile("a.txt")))
        openPalette()
        compose.onNodeWithText("Close").performClick()
        // Entering the sub-level puts the parent's label in the search field, and further typing
        // narrows only its children.
        compose.onNode(search).assert(hasText("Close")).performTextInput("others")
        compose.onNodeWithText("Close others").assertIsDisplayed()
        compose.onAllNodesWithText("Close all").assertCountEquals(0)
        Espresso.pressBack()
        // Going back leaves the sub-level with an empty query, so the hint shows again and
        // top-level entries return.
        compose.onNode(search).assert(hasText("Type a command"))
        compose.onNodeWithText("Settings").assertIsDisplayed()

        // A child run from the sub-level is pinned at the top level under its parent's label.
        compose.onNodeWithText("Close").performClick()
        compose.onNodeWithText("Close all").performClick()
        openPalette()
        compose.onNodeWithText("recently used").assertIsDisplayed()
        // One "Close" is the pinned recent entry and the other is the ordinary top-level one.
        compose.onAllNodesWithText("Close").assertCountEquals(2)
    }

    @Test
    fun aDisabledCommandDoesNotRun() {
        launchMain()
        openPalette()
        // With no file open "Save" is disabled, so the palette stays open and nothing is recorded
        // as last used.
        compose.onNodeWithText("Save").performClick()
        compose.onNode(search).assertIsDisplayed()
        assertTrue(Settings.last_used_command.isEmpty())
    }
}
