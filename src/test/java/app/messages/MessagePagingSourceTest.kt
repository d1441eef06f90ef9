/*
 * Calls MessagePagingSource.load directly with a page size of 1, walking keys null, 2, 3 and 4,
 * and checks each page's neighbour keys and the message order.
 */
package app.messages

import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

class MessagePagingSourceTest {
    /** Pages of one message: keys run from 1, each page but the first points back, an empty page ends. */
    @Test
    fun pageKeysRunFromOneAndEndOnAnEmptyPage() = runBlocking {
        val source = MessagePagingSource()
        // A null key loads page 1. Each Refresh asks for one item, so pages 1 to 3 each hold one
        // message, newest id first, and key 4 returns the empty page that ends paging.
        val pages = listOf(null, 2, 3, 4).map { source.load(LoadParams.Refresh(it, 1, false)) as LoadResult.Page }
        assertEquals(listOf(null to 2, 1 to 3, 2 to 4, 3 to null), pages.map { it.prevKey to it.nextKey })
        assertEquals(listOf("1003", "1002", "1001"), pages.flatMap { it.data }.map { it.id })
    }
}
