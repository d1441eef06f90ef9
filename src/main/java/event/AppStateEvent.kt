package event

/** An app state event; [type] 3 is "VIP state changed". */
class AppStateEvent(val type: Int)
