/*
 * Shows a row of text tabs above a horizontal pager, both driven by one shared pager state.
 * Swiping the pager moves the selected tab, and tapping a tab scrolls the pager. The caller gives
 * the titles and a lambda that draws each page by its index.
 */
package com.rk.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.ScrollableTabRow
import androidx.compose.material3.Tab
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.launch

@Composable
fun ScrollableTabLayout(
    modifier: Modifier,
    tabs: List<String>,
    content: @Composable (Int) -> Unit,
    animation: Boolean = false
) {
    // The page count is read lazily from tabs.size, so the pages track the list, and tab index
    // equals page index.
    val pagerState = rememberPagerState(pageCount = { tabs.size })
    // Pager scroll calls suspend, so tab clicks launch them in this composition-bound scope.
    val coroutineScope = rememberCoroutineScope()

    Column(modifier = modifier.fillMaxWidth()) {
        // Selection follows currentPage, so the highlight moves with swipes. The empty divider
        // replaces the row's own divider with the full-width one below.
        ScrollableTabRow(
            selectedTabIndex = pagerState.currentPage,
            modifier = Modifier.fillMaxWidth(),
            edgePadding = 0.dp,
            divider = {}
        ) {
            tabs.forEachIndexed { index, title ->
                Tab(
                    selected = pagerState.currentPage == index,
                    onClick = {
                        // Jump the pager to the tapped tab, animated only when requested
                        coroutineScope.launch {
                            // This is false by default, so taps jump straight to the page.
                            if (animation) {
                                pagerState.animateScrollToPage(index)
                            } else {
                                pagerState.scrollToPage(index)
                            }
                        }
                    },
                    modifier = Modifier.weight(1f)
                ) {
                    Text(
                    text = title,
                    modifier = Modifier.padding(vertical = 16.dp),
                    textAlign = TextAlign.Center,
                    maxLines = 1
                )}
            }
        }
        HorizontalDivider(modifier = Modifier.fillMaxWidth())
        // Each page receives its index, for example 2 for the third title.
        HorizontalPager(state = pagerState, modifier = Modifier.fillMaxSize()) { page ->
            content(page)
        }
    }
}
