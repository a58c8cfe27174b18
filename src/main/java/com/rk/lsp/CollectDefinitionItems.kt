/*
 * Turns a language server's definition answer into clickable result items for the editor. Each
 * entry's range and URI come from whichever side of the Either is present, and the URI is resolved
 * to a file. The resulting items replace the editor state's findings, and clicking one launches
 * navigation in the given scope.
 */
package com.rk.lsp

import android.content.Context

import androidx.core.net.toUri

import com.rk.activities.main.MainViewModel
import com.rk.components.CodeItem
import com.rk.file.FileObject
import com.rk.file.toFileObject
import com.rk.file.toFileWrapper
import com.rk.tabs.editor.CodeEditorState

import java.io.File

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import org.eclipse.lsp4j.Location
import org.eclipse.lsp4j.LocationLink
import org.eclipse.lsp4j.jsonrpc.messages.Either

suspend fun collectDefinitionItems(
    editorState: CodeEditorState,
    definitions: List<Any>?,
    eitherDefinitions: Either<MutableList<Location>, MutableList<LocationLink>>,
    context: Context,
    viewModel: MainViewModel,
    scope: CoroutineScope,
) {
    val codeItems = mutableListOf<CodeItem>()

    // Indices come from definitions, so that list must be non-null and no longer than the side of
    // the Either that is present.
    for (i in definitions!!.indices) {
        val range =
            if (eitherDefinitions.isLeft)
                eitherDefinitions.left[i].range
            else
                eitherDefinitions.right[i].targetSelectionRange

        var uri =
            if (eitherDefinitions.isLeft) eitherDefinitions.left[i].uri
            else eitherDefinitions.right[i].targetUri
        uri = fixHomeLocation(context, uri!!)

        val builtUri = uri.toUri()
        // A URI without a scheme is handled as a plain file path.
        val targetFile: FileObject =
            if (builtUri.scheme == null) File(uri).toFileWrapper()
            else builtUri.toFileObject(true)

        codeItems.add(
            CodeItem(
                generateSnippet(viewModel, context, targetFile, range!!),
                targetFile.getName(),
                range.start.line + 1,
                range.start.character + 1,
            ) {
                scope.launch { goToDefinitionNestedTabSelect(viewModel, targetFile, range) }
            }
        )
    }

    editorState.findingsItems = codeItems
}
