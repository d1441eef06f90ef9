/*
 * tab holds no value until one is set, and observers then receive the latest.
 */
package app.home

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** Holds the selected sub-tab of the home main tab. */
class MainViewModel : ViewModel() {
    val tab = MutableLiveData<HomeTab>()
}
