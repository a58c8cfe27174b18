/*
 * Exercises language-server navigation against Python files, from cursor placement through "Go to
 * definition" and "Go to references" to the resulting selection or new tab. Each test turns the
 * Python server on, opens a file, moves the cursor, clicks a toolbar command and then polls the
 * view model until the server's answer has been applied. A separate check covers how server paths
 * under the home directory are rewritten to the app's files directory.
 */
package com.rk.lsp

import android.net.Uri
import android.os.Looper
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.text.TextRange
import androidx.test.core.app.ApplicationProvider
import com.rk.App
import com.rk.commands.CommandProvider
import com.rk.closeStarted
import com.rk.launchMain
import com.rk.settings.Preference
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LspTest {
    @get:Rule val compose = createEmptyComposeRule()
    @get:Rule val folder = TemporaryFolder()

    @After fun tearDown() = closeStarted()

    /**
     * Only valid after launchMain has created the main screen.
     */
    private val viewModel get() = CommandProvider.mainViewModel!!

    /** Opens file with the Python server on and puts the cursor at offset. */
    private fun openAt(file: File, offset: Int) {
        Preference.setBoolean("lsp_python", true)
        launchMain(Uri.fromFile(file))
        val tab = viewModel.currentTab!!
        // The selection is a value inside the immutable text field value, so a copied value is
        // assigned back on the UI thread.
        compose.runOnUiThread { tab.textFieldValue = tab.textFieldValue.copy(selection = TextRange(offset)) }
    }

    private fun run(command: String, until: () -> Boolean) {
        compose.onNodeWithContentDescription(command).performClick()
        // The answer comes back on the main looper, which Robolectric runs only when idled.
        compose.waitUntil(60_000) { shadowOf(Looper.getMainLooper()).idle().let { until() } }
    }

    @Test
    fun definitionAndReferencesThroughPyright() {
        val text = "def greet(name):\n    return name\n\ngreet('a')\ngreet('b')\n"
        // The offset is one past the start of the second call, which lands inside the name
        // "greet".
        openAt(File(folder.newFolder(), "main.py").apply { writeText(text) }, text.indexOf("greet('b')") + 1)
        val tab = viewModel.currentTab!!

        // "def " is four characters, so the definition's name spans 4 to 9.
        run("Go to definition") { tab.textFieldValue.selection == TextRange(4, 9) }
        // Three findings: the definition and the two calls.
        run("Go to references") { tab.findingsItems.size == 3 }
        compose.onNodeWithText("main.py:5:1").performClick()
        assertEquals(TextRange(text.lastIndexOf("greet"), text.lastIndexOf("greet") + 5), tab.textFieldValue.selection)
    }

    @Test
    fun aDefinitionInAnotherFileOpensItsTab() {
        val project = folder.newFolder()
        File(project, "helper.py").writeText("x = 1\n\ndef shout():\n    pass\n")
        // The first line is 25 characters including its newline, so offset 26 falls inside the
        // "shout" call.
        openAt(File(project, "main.py").apply { writeText("from helper import shout\nshout()\n") }, 26)

        run("Go to definition") { viewModel.currentTab?.file?.getName() == "helper.py" }
        assertEquals(2, viewModel.tabs.size)
        // In helper.py "x = 1\n\n" is 7 characters and "def " adds 4, so "shout" spans 11 to 16.
        assertEquals(TextRange(11, 16), viewModel.currentTab!!.textFieldValue.selection)
    }

    @Test
    fun aFileWithoutServerHasNoLspCommands() {
        launchMain(Uri.fromFile(folder.newFile("notes.txt")))
        compose.onNodeWithContentDescription("Go to definition").assertIsNotEnabled()
    }

    @Test
    fun fixHomeLocationMapsOnlyTheServersHome() {
        val context = ApplicationProvider.getApplicationContext<App>()
        // Only a path starting at /home is moved under the files directory; /tmp/home stays as it
        // is.
        assertEquals("file://${context.filesDir}/home/a/b.py", fixHomeLocation(context, "file:///home/a/b.py"))
        assertEquals("file:///tmp/home/b.py", fixHomeLocation(context, "file:///tmp/home/b.py"))
    }
}
