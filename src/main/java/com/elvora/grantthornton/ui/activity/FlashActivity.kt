package com.elvora.grantthornton.ui.activity

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.elvora.grantthornton.R
import com.elvora.grantthornton.rest.repository.ApiRepository
import com.elvora.grantthornton.ui.manager.network.NetworkActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.android.ext.android.inject

/**
 * Splash screen that waits for repository.isUpdate() on the IO dispatcher, then waits two seconds
 * on the main thread, opens MainActivity and finishes. The network callback, registered in
 * onStart, restarts this work when a connection appears and cancels it when the connection is
 * lost. Cancelling the dialog closes the screen.
 */
class FlashActivity: NetworkActivity() {
    private val repository: ApiRepository by inject()

    private var job : Job? = null
    override fun onNetworkAvailable(isAvailable: Boolean) {
        if (isAvailable){
            isUpdate()
        }else{
            job?.cancel()
        }
    }

    override fun onDialogCanceled() {
         finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_flash)
            // Also called from onNetworkAvailable; each call replaces the job it cancels.
            isUpdate()

    }
    private fun isUpdate() {
        // The scope ends with the activity, and the cancel in onNetworkAvailable also stops it.
        job?.cancel()
        // startApp runs only after isUpdate returns. A cancelled job never opens MainActivity
        // until a new one completes.
        job =   lifecycleScope.launch(Dispatchers.IO) {
            repository.isUpdate()
            startApp()
        }
    }

    override fun onStart() {
        // The callback is registered before super.onStart runs.
        registerNetworkCallback()
        super.onStart()
    }

    private suspend fun startApp() {
        withContext(Dispatchers.Main){
         // delay suspends without blocking the main thread.
         delay(2000L)
            val intent = Intent(this@FlashActivity, MainActivity::class.java)
            startActivity(intent)
            finish()
        }
    }
}
