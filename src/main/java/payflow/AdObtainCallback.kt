package payflow

/** The exit dialog's ad button: runs [action] (the rewarded ad). */
class AdObtainCallback(val action: () -> Unit) : () -> Unit {
    override fun invoke() = action()
}
