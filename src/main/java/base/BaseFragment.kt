package base

import androidx.fragment.app.Fragment

/** Fragment base of the home tabs, which HomeActivity shows and hides as one type. */
open class BaseFragment : Fragment()
