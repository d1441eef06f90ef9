package subscribe.ui

import android.graphics.drawable.Drawable

/** Grid gaps of GridDividerItemDecoration: [mode], divider [drawable], [primary] and [secondary] spacing (dp). */
class DividerParams(val mode: Int, val drawable: Drawable?, val primary: Int, val secondary: Int)
