package page

import base.BaseActivity

/** A page that the resume splash must not cover (ActivityTracker). */
open class PageActivity : BaseActivity()
