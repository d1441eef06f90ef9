package app.login

/** An app state event; [type] 3 is "VIP state changed". */
class CommitTextCoroutine(val type: Int)
