/*
 * Exposes the paged message flow and a per-instance store of read ids. The flow is cached in
 * viewModelScope, so collectors share the loaded pages while the ViewModel lives.
 */
package app.messages

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.tools.pay.entity.PushMessage
import kotlinx.coroutines.flow.Flow

/** The paged message list (a new [MessagePagingSource] per load) and the read state kept here. */
class MessageViewModel : ViewModel() {
    val messages: Flow<PagingData<PushMessage>> =
        Pager(PagingConfig(pageSize = 20, initialLoadSize = 20)) { RepositoryProvider() }.flow.cachedIn(viewModelScope)

    val messageStore = MessageStore()

    /** Ids of the messages read on this device. */
    class MessageStore {
        // The ids live in memory only and are lost with the ViewModel; marking an id twice keeps
        // one entry.
        val readIds = HashSet<String>()

        fun markRead(id: String) {
            readIds.add(id)
        }
    }
}
