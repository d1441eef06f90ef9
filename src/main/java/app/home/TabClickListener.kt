/*
 * Switches the home screen tab: kind 0 posts Speech and any other kind posts Course.
 */
package app.home

import android.view.View

class TabClickListener(val owner: HomeMainFragment, val kind: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        if (kind == 0) {
            // postValue delivers on the main thread later, so only the last of several quick posts
            // is kept.
            owner.viewModel.tab.postValue(HomeTab.Speech)
        } else {
            owner.viewModel.tab.postValue(HomeTab.Course)
        }
    }
}
