// Stand-in for the outside push SDK: the message box comes from the data file messages.json beside this class, read state is kept in memory, and no push service delivers anything here.
package com.tools.pay

import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.tools.pay.entity.PushMessage
import java.io.InputStreamReader

object SubPush {
    /** Told of new messages and of taps on their notifications. */
    @Volatile
    var pushMessageHandler: PushMessageHandler? = null

    private val messages: MutableList<PushMessage> by lazy { load() }

    /** One page of messages, newest first; pages start at 1, a page past the end is empty. */
    suspend fun getMessageList(page: Int, size: Int): List<PushMessage> = synchronized(messages) {
        val from = (page - 1).coerceAtLeast(0) * size.coerceAtLeast(0)
        if (size <= 0 || from >= messages.size) {
            emptyList()
        } else {
            messages.subList(from, minOf(messages.size, from + size)).map { it.copy() }
        }
    }

    /** Marks one message read; false when no message has this id. */
    suspend fun markRead(id: String): Boolean = synchronized(messages) {
        val message = messages.firstOrNull { it.id == id } ?: return@synchronized false
        message.read = true
        true
    }

    private fun load(): MutableList<PushMessage> {
        val stream = SubPush::class.java.getResourceAsStream("messages.json") ?: return ArrayList()
        val root = InputStreamReader(stream, Charsets.UTF_8).use {
            GsonProvider.gson().fromJson(it, JsonObject::class.java)
        }
        val list: List<PushMessage> =
            GsonProvider.gson().fromJson(root.get("messages"), object : TypeToken<List<PushMessage>>() {}.type)
        return list.sortedByDescending { it.noticeTime }.toMutableList()
    }
}
