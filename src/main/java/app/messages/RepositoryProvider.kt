package app.messages

/**
 * Returns the MessagePagingSource object itself, so every call yields the same instance.
 */
object RepositoryProvider: () -> Any? {
    override fun invoke(): Any? {
        return MessagePagingSource
    }
}
