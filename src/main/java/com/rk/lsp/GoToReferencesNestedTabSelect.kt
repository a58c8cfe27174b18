/*
 * Passes a nested reference result's file and range to goToTabAndSelect; a null range throws.
 */
package com.rk.lsp

import com.rk.activities.main.MainViewModel
import com.rk.file.FileObject

import org.eclipse.lsp4j.Range

suspend fun goToReferencesNestedTabSelect(
    viewModel: MainViewModel,
    targetFile: FileObject,
    range: Range?,
) {
    goToTabAndSelect(viewModel, targetFile, range!!)
}
