/*
 * Runs suspend work on the IO dispatcher while publishing a loading flag through LiveData. execute
 * sets the flag true, runs the block, waits briefly, then clears it. cancelJob stops the latest
 * run and also clears the flag.
 */
package com.elvora.grantthornton.ui.viewModel

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

open class BaseViewModel : ViewModel() {

    /**
     * Holds only the most recent execute launch, so cancelJob can stop just that one.
     */
    private var job: Job? = null

    internal val _isLoading = MutableLiveData<Boolean>()
    fun isLoading(): LiveData<Boolean> = _isLoading

    protected fun execute(executable: suspend (() -> Unit)) {
        _isLoading.postValue(true)
        job = CoroutineScope(Dispatchers.IO).launch {
            executable()
            delay(30)
            withContext(Dispatchers.Main) { _isLoading.postValue(false) }
        }
    }

    fun cancelJob() {
        CoroutineScope(Dispatchers.Main).launch {
            Log.d("TAG", "Stopping Suspend Function")
            job?.cancel()
            _isLoading.postValue(false)
        }
    }

    /**
     * Sets the flag directly, for work not run through execute.
     */
    fun isLoading(isLoading: Boolean) = _isLoading.postValue(isLoading)
}
