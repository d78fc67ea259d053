/*
 * Kotlin DSL entry points: viewModelFactory runs a builder block on a new builder and then builds
 * the factory, while initializer registers a creation lambda under the reified ViewModel class.
 */
@file:JvmName("InitializerViewModelFactoryKt")

package androidx.lifecycle.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

public inline fun <reified VM : ViewModel> InitializerViewModelFactoryBuilder.initializer(
    noinline initializer: CreationExtras.() -> VM,
) { addInitializer(VM::class, initializer) }

public fun viewModelFactory(
    builder: InitializerViewModelFactoryBuilder.() -> Unit
): ViewModelProvider.Factory {
    val factoryBuilder = InitializerViewModelFactoryBuilder()
    factoryBuilder.builder()
    return factoryBuilder.build()
}
