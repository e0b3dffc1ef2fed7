package com.elvora.grantthornton.ui.activity

import android.content.Intent
import android.os.Bundle
import com.elvora.grantthornton.R
import com.elvora.grantthornton.rest.repository.ApiRepository
import com.elvora.grantthornton.ui.manager.network.NetworkActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import kotlin.LazyThreadSafetyMode

/**
 * Splash screen that runs the repository update check, then opens MainActivity after a two second
 * pause.
 */
class FlashActivity: NetworkActivity() {
    @OptIn(KoinInternalApi::class)
    private val repository: ApiRepository by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoinScope().get()
    }

    private var job : Job? = null
    override fun onNetworkAvailable(isAvailable: Boolean) {
        if (isAvailable){
            isUpdate()
        }else{
            // Losing the network cancels the pending check, so startApp is never reached until
            // connectivity returns and isUpdate launches a new job.
            job?.cancel()
        }
    }

    override fun onDialogCanceled() {
         finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_flash)
            // Also called from onNetworkAvailable, so a second job can start and overwrite the
            // reference to the first one.
            isUpdate()

    }
    private fun isUpdate() {
        // The scope is not tied to the activity lifecycle; only the cancel in onNetworkAvailable
        // stops it.
        job =   CoroutineScope(Dispatchers.IO).launch {
            repository.isUpdate()
            startApp()
        }
    }

    override fun onStart() {
        // Registered before super.onStart so availability callbacks begin as the activity becomes
        // visible.
        registerNetworkCallback()
        super.onStart()
    }

    private suspend fun startApp() {
        withContext(Dispatchers.Main){
         // The delay runs on the main dispatcher but suspends rather than blocking the thread.
         delay(2000L)
            val intent = Intent(this@FlashActivity, MainActivity::class.java)
            startActivity(intent)
            finish()
        }
    }
}
