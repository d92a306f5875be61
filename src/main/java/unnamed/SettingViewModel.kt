package unnamed

import androidx.lifecycle.ViewModel

/**
 * The settings page's view model; the page keeps its state in its list.
 */
class SettingViewModel : ViewModel()
