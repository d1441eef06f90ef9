package app.messages

/**
 * Returns a new MessagePagingSource on every call, since a source cannot be reused once invalidated.
 */
object RepositoryProvider: () -> MessagePagingSource {
    override fun invoke(): MessagePagingSource {
        return MessagePagingSource()
    }
}
