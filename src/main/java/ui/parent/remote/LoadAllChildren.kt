/*
 * Builds one summary per child concurrently. awaitAll returns them in the order of kids, and
 * coroutineScope returns only after every summary has completed.
 */
package ui.parent.remote

import com.dramenia.hooshyarak.remote.dto.ChildDto
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

suspend fun loadAllChildren(viewModel: ParentViewModel, kids: List<ChildDto>): List<ChildWithDeviceUi> =
            coroutineScope {
                kids.map { c -> async { loadChildSummary(viewModel, c) } }.awaitAll()
            }
