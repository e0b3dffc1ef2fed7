/*
 * Callback contract for reporting that a connection was granted or lost.
 */
package com.elvora.grantthornton.ui.manager.network

interface NetworkListener {
    fun onConnectionGranted()

    fun onConnectionLost()
}
