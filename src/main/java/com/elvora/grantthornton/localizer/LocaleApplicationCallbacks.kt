/*
 * Passes each configuration change to the given callback so locale handling can react, and ignores
 * low-memory notices.
 */
package com.elvora.grantthornton.localizer

import android.content.ComponentCallbacks
import android.content.res.Configuration

internal class LocaleApplicationCallbacks(private val callback: (Configuration) -> Unit) : ComponentCallbacks {

    override fun onConfigurationChanged(newConfig: Configuration) {
        callback(newConfig)
    }

    override fun onLowMemory() = Unit

}
