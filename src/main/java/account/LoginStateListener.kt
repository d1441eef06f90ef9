package account

/** Hears each change of the login or VIP state that AdPolicy refreshes. */
fun interface LoginStateListener {
    fun onLoginStateChanged()
}
