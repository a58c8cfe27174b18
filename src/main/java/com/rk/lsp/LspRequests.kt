/*
 * Runs go-to-definition and go-to-references against a language server. Each request is a separate
 * session: connect, initialize, open the current text, ask at the cursor, shut down. It runs on
 * the IO dispatcher from the view model's scope. An empty result is a toast, one location opens
 * and selects it, several go to collectDefinitionItems. Any exception becomes an error toast. The
 * helpers turn LSP positions into string offsets, build bold snippets, and map /home uris into the
 * app's files folder.
 */
package com.rk.lsp

import android.app.Activity
import android.content.Context
import android.widget.Toast
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.font.FontWeight
import androidx.core.net.toUri
import androidx.lifecycle.viewModelScope
import com.rk.App
import com.rk.activities.main.MainViewModel
import com.rk.file.FileObject
import com.rk.file.FileWrapper
import com.rk.file.toFileObject
import com.rk.resources.R
import com.rk.tabs.editor.CodeEditorState
import java.io.File
import java.util.concurrent.CompletableFuture
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.eclipse.lsp4j.ClientCapabilities
import org.eclipse.lsp4j.DefinitionParams
import org.eclipse.lsp4j.DidOpenTextDocumentParams
import org.eclipse.lsp4j.InitializeParams
import org.eclipse.lsp4j.InitializedParams
import org.eclipse.lsp4j.Location
import org.eclipse.lsp4j.LocationLink
import org.eclipse.lsp4j.MessageActionItem
import org.eclipse.lsp4j.MessageParams
import org.eclipse.lsp4j.Position
import org.eclipse.lsp4j.PublishDiagnosticsParams
import org.eclipse.lsp4j.Range
import org.eclipse.lsp4j.ReferenceContext
import org.eclipse.lsp4j.ReferenceParams
import org.eclipse.lsp4j.ShowMessageRequestParams
import org.eclipse.lsp4j.TextDocumentIdentifier
import org.eclipse.lsp4j.TextDocumentItem
import org.eclipse.lsp4j.WorkspaceFolder
import org.eclipse.lsp4j.jsonrpc.messages.Either
import org.eclipse.lsp4j.launch.LSPLauncher
import org.eclipse.lsp4j.services.LanguageClient
import org.eclipse.lsp4j.services.TextDocumentService

/**
 * A definition reply may be either a list of Location or a list of LocationLink. This alias names
 * that pair.
 */
private typealias Locations = Either<MutableList<Location>, MutableList<LocationLink>>

/**
 * The client ignores everything the server sends, and it answers any message request with null.
 */
private val client = object : LanguageClient {
    override fun telemetryEvent(`object`: Any?) {}

    override fun publishDiagnostics(diagnostics: PublishDiagnosticsParams?) {}

    override fun showMessage(messageParams: MessageParams?) {}

    override fun showMessageRequest(requestParams: ShowMessageRequestParams?): CompletableFuture<MessageActionItem> = CompletableFuture.completedFuture(null)

    override fun logMessage(message: MessageParams?) {}
}

/** Opens a session with the tab's server, with the file's folder as root, and asks at the cursor. */
private fun request(state: CodeEditorState, ask: (TextDocumentService, TextDocumentIdentifier, Position) -> CompletableFuture<Locations?>): Locations? {
    // This works only for plain-file tabs. A uri tab fails the cast, and showLocations reports
    // that failure as the error toast.
    val file = (state.file as FileWrapper).file.absoluteFile
    val root = file.parentFile!!
    val text = state.textFieldValue.text
    val offset = state.textFieldValue.selection.start
    val position = Position(text.take(offset).count { it == '\n' }, offset - text.lastIndexOf('\n', offset - 1) - 1)
    // The non-null assertion relies on the commands being supported only when serverFor finds a
    // server.
    return serverFor(state.file)!!.connect(root) { input, output ->
        val launcher = LSPLauncher.createClientLauncher(client, input, output)
        launcher.startListening()
        val server = launcher.remoteProxy
        val rootUri = root.toPath().toUri().toString()
        server.initialize(InitializeParams().apply {
            this.rootUri = rootUri
            workspaceFolders = listOf(WorkspaceFolder(rootUri, root.name))
            capabilities = ClientCapabilities()
        }).get()
        server.initialized(InitializedParams())
        val document = TextDocumentIdentifier(file.toPath().toUri().toString())
        // The unsaved editor text is sent as version 1, with the file extension as the language
        // id.
        server.textDocumentService.didOpen(DidOpenTextDocumentParams(TextDocumentItem(document.uri, file.extension, 1, text)))
        val locations = ask(server.textDocumentService, document, position).get()
        // The session is closed only after the answer has arrived. Shutdown is awaited before
        // exit.
        server.shutdown().get()
        server.exit()
        locations
    }
}

/** Asks for locations: none found is a toast, one is selected in its tab, several become findings. */
private fun showLocations(
    viewModel: MainViewModel,
    activity: Activity?,
    none: Int,
    error: Int,
    select: suspend (MainViewModel, FileObject, Range?) -> Unit,
    ask: (TextDocumentService, TextDocumentIdentifier, Position) -> CompletableFuture<Locations?>,
) {
    val state = viewModel.currentTab ?: return
    val context: Context = activity ?: App.application
    viewModel.viewModelScope.launch {
        try {
            val locations = withContext(Dispatchers.IO) { request(state, ask) }
            // Either side is taken as a plain list. A null reply becomes an empty list.
            val list: List<Any> = locations?.let { if (it.isLeft) it.left else it.right }.orEmpty()
            when (list.size) {
                0 -> Toast.makeText(context, none, Toast.LENGTH_SHORT).show()
                1 -> {
                    val location = list[0]
                    // A LocationLink gives its target uri and the selection range inside the
                    // target, not the whole target range.
                    val (uri, range) = if (location is Location) location.uri to location.range else (location as LocationLink).targetUri to location.targetSelectionRange
                    // A /home uri is moved into the app's folder first. A file uri then opens as a
                    // plain File tab.
                    select(viewModel, fixHomeLocation(context, uri).toUri().toFileObject(true), range)
                }
                else -> collectDefinitionItems(state, list, locations!!, context, viewModel, viewModel.viewModelScope)
            }
        } catch (e: Exception) {
            // The error string takes the exception message as its format argument.
            Toast.makeText(context, context.getString(error, e.message), Toast.LENGTH_SHORT).show()
        }
    }
}

fun goToDefinition(viewModel: MainViewModel, activity: Activity?) =
    showLocations(viewModel, activity, R.string.no_definitions_found, R.string.find_definitions_error, ::goToDefinitionTabSelect) { service, document, position ->
        @Suppress("UNCHECKED_CAST")
        service.definition(DefinitionParams(document, position)).thenApply { it as Locations? }
    }

/** References come as plain locations, passed on as the left side. */
fun goToReferences(viewModel: MainViewModel, activity: Activity?) =
    showLocations(viewModel, activity, R.string.no_references_found, R.string.find_references_error, ::goToReferencesTabSelect) { service, document, position ->
        service.references(ReferenceParams(document, position, ReferenceContext(true))).thenApply { it?.let { Either.forLeft<MutableList<Location>, MutableList<LocationLink>>(it.toMutableList()) } }
    }

/** Opens file's tab, or switches to it, and selects range there. */
suspend fun goToTabAndSelect(viewModel: MainViewModel, file: FileObject, range: Range) {
    // This opens the file, or reuses its tab, and makes it current before selecting.
    val state = viewModel.newTab(file)
    val text = state.textFieldValue.text
    state.textFieldValue = state.textFieldValue.copy(selection = TextRange(text.offsetOf(range.start), text.offsetOf(range.end)))
}

private fun String.offsetOf(position: Position): Int {
    var offset = 0
    // Each step jumps past the next newline. For "ab\ncd" and Position(1, 1), the offset becomes 3
    // and then 4.
    repeat(position.line) { offset = indexOf('\n', offset) + 1 }
    // The result is clamped to the text length, so a character past the end selects up to the end.
    return (offset + position.character).coerceAtMost(length)
}

/** The line of range, from the open tab when the file is open, with the range's span in bold. */
fun generateSnippet(viewModel: MainViewModel, context: Context, file: FileObject, range: Range): AnnotatedString {
    // An open tab's text wins, so unsaved edits show in the snippet. Otherwise the file is read
    // from storage.
    val text = viewModel.tabs.find { it.file == file }?.textFieldValue?.text ?: file.readText()
    // A start line beyond the text gives an empty snippet.
    val line = text.lines().getOrElse(range.start.line) { "" }
    val start = range.start.character.coerceIn(0, line.length)
    // Both ends are clamped to the line. A range that spans lines is bolded to the end of the
    // first line. For example, "val x = 1" with characters 4 to 5 bolds "x".
    val end = if (range.end.line == range.start.line) range.end.character.coerceIn(start, line.length) else line.length
    return AnnotatedString(line, listOf(AnnotatedString.Range(SpanStyle(fontWeight = FontWeight.Bold), start, end)))
}

/** A uri under the servers' home (/home) is mapped into the app's own home folder; others stay. */
fun fixHomeLocation(context: Context, uri: String): String {
    val home = "file:///home/"
    return if (uri.startsWith(home)) "file://" + File(context.filesDir, "home").absolutePath + "/" + uri.removePrefix(home) else uri
}
