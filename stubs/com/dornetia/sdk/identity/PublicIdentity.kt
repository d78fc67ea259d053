// Stand-in for the identity functions of the Dornetia paywall SDK (com.dornetia.sdk.identity),
// which no registry serves: they record the user id and attributes on the Dornetia stand-in.
package com.dornetia.sdk.identity

import com.dornetia.sdk.Dornetia

/** Another user id drops the previous user's attributes. */
fun Dornetia.identify(userId: String) {
    if (this.userId != null && this.userId != userId) {
        userAttributes.clear()
    }
    this.userId = userId
}

/** Merges the attributes into the user's; a null value removes that attribute. */
fun Dornetia.setUserAttributes(attributes: Map<String, Any?>) {
    for ((key, value) in attributes) {
        if (value == null) userAttributes.remove(key) else userAttributes[key] = value
    }
}
