/*
 * Holds a serializable write key and API host pair.
 */
package io.customer.sdk.data.model

import kotlinx.serialization.Serializable

@Serializable
internal data class Settings(
    val writeKey: String,
    val apiHost: String
)
