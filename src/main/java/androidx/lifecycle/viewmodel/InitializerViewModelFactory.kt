/*
 * Creates ViewModels by matching the requested class against a fixed list of initializers and
 * invoking the match with the creation extras, failing when nothing matches.
 */
package androidx.lifecycle.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class InitializerViewModelFactory(
    private vararg val initializers: ViewModelInitializer<*>
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        // The last initializer registered for the class wins
        val viewModel = initializers.fold(null as ViewModel?) { viewModel, initializer ->
            if (initializer.clazz == modelClass) {
                initializer.initializer.invoke(extras) as? ViewModel
            } else {
                viewModel
            }
        }

        if (viewModel == null) {
            throw IllegalArgumentException("No initializer set for given class ${modelClass.name}")
        }

        @Suppress("UNCHECKED_CAST")
        return viewModel as T
    }
}
