/*
 * Walks the settings screens in Robolectric, opening each entry from the start page and checking
 * that choices take effect elsewhere: preferences, toolbar order, file encoding, theme colours,
 * runners, extensions and language servers. The helpers find rows by their text, scroll the start
 * page when needed, locate the control beside a label by comparing on-screen bounds, and confirm
 * dialogs while reading back the toast they raise. Tests that need the main screen call launchMain
 * after changing a setting, and started screens are closed after every test.
 */
package com.rk.settings

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.net.Uri
import androidx.activity.compose.setContent
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeUp
import androidx.test.espresso.Espresso
import com.rk.activities.settings.SettingsActivity
import com.rk.components.compose.radio.IntRadioController
import com.rk.file.toFileWrapper
import com.rk.closeStarted
import com.rk.launchMain
import com.rk.lsp.externalServers
import com.rk.xededitor.BuildConfig
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    /**
     * Every test starts on the settings start page.
     */
    @get:Rule val compose = createAndroidComposeRule<SettingsActivity>()
    @get:Rule val folder = TemporaryFolder()

    @After fun tearDown() = closeStarted()

    private fun open(title: String) {
        // The start page scrolls, so a title further down is brought into view before it is
        // clicked.
        compose.onNode(hasScrollToNodeAction()).performScrollToNode(hasText(title))
        compose.onNodeWithText(title).performClick()
    }

    /** The button or switch in the row of text. */
    private fun controlBeside(text: String): SemanticsNodeInteraction {
        val row = compose.onNodeWithText(text).fetchSemanticsNode().boundsInRoot
        // A clickable node counts when its vertical extent overlaps the text's row; the
        // comparisons are strict, so a row at 100 to 148 takes a switch at 110 to 140 but not a
        // node whose top is exactly 148.
        return compose.onNode(hasClickAction() and SemanticsMatcher("in the row of $text") { it.boundsInRoot.top < row.bottom && row.top < it.boundsInRoot.bottom })
    }

    /**
     * Editable fields are counted in semantics-tree order, which is the dialog's field order.
     */
    private fun field(index: Int) = compose.onAllNodes(hasSetTextAction())[index]

    private fun confirm(): String? {
        compose.onNodeWithText("OK").performClick()
        // Errors are reported as toasts, so the latest toast's text is returned for the test to
        // compare.
        return ShadowToast.getTextOfLatestToast()
    }

    @Test
    fun eachEntryOfTheStartPageOpensItsScreen() {
        val titles = listOf("Theme", "Editor font", "Default encoding", "Toolbar actions", "Extra keys", "Language servers",
            "Runners", "Terminal", "Extensions", "Language", "Support", "About")
        for (title in titles) {
            open(title)
            // The start page's title is gone, which shows that a new screen replaced it rather
            // than a dialog sitting over it.
            compose.onNodeWithText("Settings").assertDoesNotExist()
            compose.onNodeWithText(title).assertIsDisplayed()
            Espresso.pressBack()
        }
    }

    @Test
    fun languageServersAreSwitchedAddedAndRemoved() {
        open("Language servers")
        // The switch beside "Python" is the one that stores the lsp_python preference.
        controlBeside("Python").performClick()
        assertTrue(Preference.getBoolean("lsp_python", false))

        compose.onNodeWithText("External LSP").performClick()
        // Fields are host, port and file extensions, in that order.
        field(0).performTextInput("127.0.0.1")
        // The value lies beyond the highest TCP port, so OK is refused with "Invalid port".
        field(1).performTextInput("70000")
        field(2).performTextInput(".sh bash")
        assertEquals("Invalid port", confirm())
        field(1).performTextReplacement("")
        assertEquals("A field cannot be empty", confirm())
        // Neither refused attempt may have saved a server.
        assertTrue(externalServers.isEmpty())
        field(1).performTextInput("5007")
        compose.onNodeWithText("OK").performClick()

        compose.onNodeWithText("External").performClick()
        // Space-separated extensions are shown as a comma-separated list.
        compose.onNodeWithText(".sh, .bash").assertIsDisplayed()
        // The control beside the host and port entry removes it.
        controlBeside("127.0.0.1:5007").performClick()
        assertTrue(externalServers.isEmpty())
    }

    @Test
    fun toolbarActionsAreReorderedAndDeletedAndTheToolbarFollows() {
        open("Toolbar actions")
        // Dragging "Save" 300 pixels upward moves it ahead of the command palette, and the order
        // is stored as a comma-separated list of ids.
        compose.onNodeWithText("Save").performTouchInput { swipeUp(centerY, centerY - 300f) }
        assertEquals("save,command_palette", Settings.toolbar_actions)
        controlBeside("Command palette").performClick()
        assertEquals("save", Settings.toolbar_actions)

        // The main toolbar is built from the stored list, so only "Save" remains.
        launchMain()
        compose.onNodeWithContentDescription("Save").assertIsDisplayed()
        compose.onNodeWithContentDescription("Command palette").assertDoesNotExist()
    }

    @Test
    fun theChosenEncodingReadsFiles() {
        open("Default encoding")
        open("ISO-8859-1")
        // A single byte is written so that the text read back depends only on the chosen charset.
        val file = folder.newFile().apply { writeBytes(byteArrayOf(0xE9.toByte())) }
        assertEquals("é", file.toFileWrapper().readText())
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aThemeChoiceChangesTheTheme() {
        // Native graphics mode lets the window really be drawn; the pixel at the horizontal
        // centre, 10 pixels above the bottom, is sampled, and luminance under 0.5 counts as dark.
        fun darkBackground(): Boolean {
            compose.waitForIdle()
            val view = compose.activity.window.decorView
            val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
            compose.runOnUiThread { view.draw(Canvas(bitmap)) }
            return Color.luminance(bitmap.getPixel(view.width / 2, view.height - 10)) < 0.5f
        }
        open("Theme")
        compose.onNodeWithText("Light").performClick()
        assertFalse(darkBackground())
        compose.onNodeWithText("Dark").performClick()
        assertTrue(darkBackground())
    }

    @Test
    fun runnersAreAddedRefusedAndDeleted() {
        open("Runners")
        compose.onNodeWithText("No runners").assertIsDisplayed()
        compose.onNodeWithContentDescription("New runner").performClick()
        // A command with an empty name is refused.
        field(1).performTextInput("python3 main.py")
        assertEquals("Invalid runner name", confirm())
        field(0).performTextInput("py")
        compose.onNodeWithText("OK").performClick()
        compose.onNodeWithText("python3 main.py").assertIsDisplayed()

        compose.onNodeWithContentDescription("New runner").performClick()
        field(0).performTextInput("py")
        // A second runner with the same name is refused, and going back dismisses the dialog.
        assertEquals("A runner with this name exists", confirm())
        Espresso.pressBack()
        compose.onNodeWithContentDescription("Delete").performClick()
        compose.onNodeWithText("No runners").assertIsDisplayed()
    }

    @Test
    fun anExtensionPickedFromStorageIsInstalledAndUninstalled() {
        open("Extensions")
        compose.onNodeWithText("Install from storage").performClick()
        val activity = shadowOf(compose.activity)
        val picked = folder.newFile("tool.js").apply { writeText("run()") }
        // Clicking install starts a picker for a result, so the test answers it with success and
        // the picked file's URI.
        activity.receiveResult(activity.nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picked)))
        compose.onNodeWithText("tool.js").assertIsDisplayed()
        compose.onNodeWithContentDescription("Uninstall").performClick()
        compose.onNodeWithText("tool.js").assertDoesNotExist()
        // Uninstalling removes the copied file, leaving the extensions directory empty.
        assertEquals(0, File(compose.activity.filesDir, "extensions").list()!!.size)
    }

    @Test
    fun aboutShowsTheBuildsCommit() {
        open("About")
        // The commit hash is part of a longer line, so the search matches a substring.
        compose.onNodeWithText(BuildConfig.GIT_SHORT_COMMIT_HASH, substring = true).assertIsDisplayed()
    }

    @Test
    fun intRadioControllerLeavesOutExcludedOptionsAndReportsChoices() {
        val chosen = mutableListOf<Int>()
        compose.runOnUiThread {
            compose.activity.setContent {
                // Option 1 is excluded and must not appear; each choice is appended to the list,
                // so one click on option 2 yields exactly [2].
                IntRadioController(0, listOf(0, 1, 2), listOf(1), { "option $it" }) { chosen += it }
            }
        }
        compose.onNodeWithText("option 1").assertDoesNotExist()
        compose.onNodeWithText("option 2").performClick()
        assertEquals(listOf(2), chosen)
    }
}
