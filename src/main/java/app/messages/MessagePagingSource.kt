/*
 * Loads push messages from SubPush.getMessageList page by page for the Paging library. The library
 * calls load for each page and calls getRefreshKey to choose where to restart after invalidation.
 */
package app.messages

import androidx.paging.PagingSource
import androidx.paging.PagingState

import com.tools.pay.SubPush
import com.tools.pay.entity.PushMessage

/**
 * PagingSource that loads pages of messages from [SubPush].
 *
 * Page keys start at 1. Exceptions during loading are returned as
 * [PagingSource.LoadResult.Error].
 */
class MessagePagingSource : PagingSource<Int, PushMessage>() {
    override fun getRefreshKey(state: PagingState<Int, PushMessage>): Int? {
        return state.anchorPosition?.let { anchorPosition ->
            val anchorPage = state.closestPageToPosition(anchorPosition)
            // This recovers the anchor page's own key from a neighbouring key: a prevKey of 2
            // gives 3, and a nextKey of 4 also gives 3.
            anchorPage?.prevKey?.plus(1) ?: anchorPage?.nextKey?.minus(1)
        }
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, PushMessage> {
        return try {

            val page = params.key ?: 1

            val pageSize = params.loadSize

            val data = SubPush.getMessageList(page, pageSize)

            // Page 1 has no earlier page, and an empty result stops further appends.
            val prevKey = if (page > 1) page - 1 else null

            val nextKey = if (data.isNotEmpty()) page + 1 else null
            LoadResult.Page(data, prevKey, nextKey)
        } catch (e: Exception) {
            LoadResult.Error(e)
        }
    }
}
