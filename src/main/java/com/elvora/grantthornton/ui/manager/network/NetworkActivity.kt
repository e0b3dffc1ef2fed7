package com.elvora.grantthornton.ui.manager.network

import android.app.Dialog
import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.util.Log
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatTextView
import com.elvora.grantthornton.R
import com.elvora.grantthornton.rest.network.NetworkState
import com.elvora.grantthornton.ui.custom.dialog.createDialog

/*
* This Class listens to the network connection, shows a dialog when the connection is lost
* and sends booleans to the child implementer about the network change.
* */
abstract class NetworkActivity : AppCompatActivity() {

    // Child should implement this method to catch the dialog cancel event
    abstract fun onDialogCanceled()

    // Child should implement this method to catch the network state change event
    abstract fun onNetworkAvailable(isAvailable: Boolean)

    private val TAG = "NetworkManager"

    private var dialog: Dialog? = null

    // This Method will execute on every network change
    private val networkCallback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            super.onAvailable(network)
            Log.d(TAG, "on Connection Available")

            // If a connection dialog is shown, remove it now that the network is available;
            // otherwise the callback stays registered to catch the next loss
            if (dialog != null) {
                dialog?.dismiss()
                dialog = null
                onNetworkAvailable(true)
            }
        }

        override fun onLost(network: Network) {
            super.onLost(network)
            // Losing one transport while another still connects the device is no loss.
            if (getConnectionType(this@NetworkActivity) == NetworkState.TRANSPORT_NONE) createConnectionDialog()
            Log.d(TAG, "on Connection Lost")
        }
    }

    // This Method unregister the callback when the activity stopped
    override fun onStop() {
        super.onStop()
        unregisterNetworkCallback()
    }


    // this method registers the callback for the network changes listener
    fun registerNetworkCallback() {
        // Registration is never done by this class itself; a subclass must call this, typically
        // from onStart, because onStop always unregisters.
        // The callback stays registered until onStop, and registering it twice throws, so an
        // earlier registration is released first.
        unregisterNetworkCallback()
        val cm = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        val networkRequest =
            NetworkRequest.Builder().addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
                .addTransportType(NetworkCapabilities.TRANSPORT_WIFI).build()
        // The request asks for cellular or Wi-Fi transports, so onLost fires when one of those
        // networks goes away.
        cm?.registerNetworkCallback(networkRequest, networkCallback)
        Log.d(TAG, "registerCallback ${cm != null}")
        try {
            // if there is no network at all, show the dialog right away
            if (getConnectionType(this) == NetworkState.TRANSPORT_NONE) createConnectionDialog()
        } catch (e: Exception) {
            Log.e(TAG, "Couldn't Register Callbak -> ${e.message}")
        }

    }

    // this method unregisters the callback to release the internal app callback
    fun unregisterNetworkCallback() {
        try {
            // unregistering a callback that isn't registered throws, so errors are caught here
            val cm = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
            cm?.unregisterNetworkCallback(networkCallback)
            Log.d(TAG, "unregisterCallback ${cm != null}")
        } catch (e: Exception) {
            Log.e(TAG, "Couldn't Unregister Network Callback -> ${e.message}")
        }
    }

    // This method reports the network as unavailable and shows the connection dialog
    private fun createConnectionDialog() {
        // The subclass is told about the loss before the dialog is built, so it is notified even
        // if building the dialog throws.
        onNetworkAvailable(false)

        // The dialog is assigned here and cleared only in onAvailable; an earlier one is closed.
        dialog?.dismiss()
        dialog = createDialog(this, R.layout.dialog_connection)
        dialog!!.setOnCancelListener {
            onDialogCanceled()
        }
        val cancelLayout: AppCompatTextView = dialog!!.findViewById(R.id.cancelConfirm)!!
        cancelLayout.setOnClickListener {
            dialog?.dismiss()
        }
        // The cancel view is hidden, so the dialog closes only through its cancel listener or when
        // the network returns.
        cancelLayout.visibility = View.GONE
    }

    // This method is return the network state
    private fun getConnectionType(context: Context): NetworkState {
        var connectionType = NetworkState.TRANSPORT_NONE
        val cm =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        if (cm != null) {
            val capabilities = cm.getNetworkCapabilities(cm.activeNetwork)
            if (capabilities != null) {
                // Wi-Fi is checked before cellular and VPN, so a network with several transports
                // reports the first match.
                if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                    connectionType = NetworkState.TRANSPORT_WIFI
                } else if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                    connectionType = NetworkState.TRANSPORT_CELLULAR
                } else if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN)) {
                    connectionType = NetworkState.TRANSPORT_VPN
                }
            }
        }
        return connectionType
    }

}
