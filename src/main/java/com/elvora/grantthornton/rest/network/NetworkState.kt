/*
 * Defines four fixed connection states: one per transport, plus TRANSPORT_NONE.
 */
package com.elvora.grantthornton.rest.network

enum class NetworkState {
    TRANSPORT_WIFI,
    TRANSPORT_CELLULAR,
    TRANSPORT_VPN,
    TRANSPORT_NONE
}
