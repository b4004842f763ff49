package app.di.members

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Provider

class MapRegistry
constructor(@JvmField val creators: MutableMap<Class<*>, Provider<ViewModel>>) :
  ViewModelProvider.Factory {

  // The exact class is tried first. Otherwise the first registered subtype in map iteration order
  // is used, and an unknown class throws IllegalArgumentException.
  override fun <T : ViewModel> create(modelClass: Class<T>): T {
    var creator = creators[modelClass] as Provider<T>?

    if (creator == null) {
      // Fall back to the first registered class that is a subtype of the requested one
      for ((key, value) in creators.entries) {
        if (modelClass.isAssignableFrom(key)) {
          creator = value as Provider<T>
          break
        }
      }
    }

    if (creator == null) {
      throw IllegalArgumentException("unknown model class $modelClass")
    }

    return creator.get()
  }
}
