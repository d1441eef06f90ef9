package lead

import base.BaseActivity

/** A guide page that the resume splash must not cover (ActivityTracker). */
open class GuideActivity : BaseActivity()
