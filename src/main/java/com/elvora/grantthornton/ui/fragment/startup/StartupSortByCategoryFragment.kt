/*
 * Shows a bottom sheet of startup categories and returns the user's selection to the previous back
 * stack entry under SELECTED_CATEGORIES when Save is tapped. setupLayout registers the sheet as a
 * network listener with MainActivity, requests the list, then attaches the adapter. The view model
 * hands back a flow, which is collected in lifecycleScope, and each new collector cancels the one
 * stored in listJob. A lost connection cancels the view model job, and a regained one requests the
 * list again.
 */
package com.elvora.grantthornton.ui.fragment.startup

import android.util.Log
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.elvora.grantthornton.databinding.FragmentStartupSortByCategoryBinding
import com.elvora.grantthornton.ui.activity.MainActivity
import com.elvora.grantthornton.ui.adapter.startup.StartupCategoryListAdapter
import com.elvora.grantthornton.ui.manager.BaseMarginBottomSheet
import com.elvora.grantthornton.ui.manager.network.NetworkListener
import com.elvora.grantthornton.ui.viewModel.startup.StartupSortByCategoryViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.collectLatest
import org.koin.androidx.viewmodel.ext.android.viewModel

class StartupSortByCategoryFragment :
    BaseMarginBottomSheet<FragmentStartupSortByCategoryBinding>(
        FragmentStartupSortByCategoryBinding::inflate
    ), NetworkListener {

    private val viewModel by viewModel<StartupSortByCategoryViewModel>()

    private val args: StartupSortByCategoryFragmentArgs by navArgs()

    // The collector of the latest list, stopped when a reconnect starts another one.
    private var listJob: Job? = null

    /**
     * Created on first use and then kept, so getList, setup and Save all share one adapter, and
     * Save reads the selection that is on screen.
     */
    private val listAdapter by lazy {
        StartupCategoryListAdapter(args.previousCategories)
    }


    override fun setupLayout() {
        // Only a MainActivity host delivers onConnectionGranted and onConnectionLost to this
        // sheet.
        if (activity != null && activity is MainActivity) (activity as MainActivity).registerNetworkListener(this)
        getList()
        binding.categoryList.setup()
    }

    private fun getList() {
        viewModel.getList(
            onSuccess = { flow ->
                // The collection ends with the sheet.
                lifecycleScope.launch {
                    listJob?.cancel()
                    // Storing this coroutine's own Job lets the next getList cancel this
                    // collector, so only the latest flow keeps feeding the adapter.
                    listJob = coroutineContext[Job]
                    flow?.collectLatest { data ->
                        if (context != null) {
                            withContext(Dispatchers.Main) {
                                listAdapter.addList(data)
                            }
                        }
                    }
                }
            },
            onNetworkRequest = {
                if (activity != null && activity is MainActivity) {
                    // This scope runs on the main thread but is not bound to the sheet's
                    // lifecycle.
                    CoroutineScope(Dispatchers.Main).launch {
                        (activity as MainActivity).registerNetworkCallback()
                    }
                } else {
                    Log.e(TAG, "Couldn't Register Network. Activity is Closed")
                }
            })
    }

    override fun observe() {
    }

    override fun setListeners() {
        binding.apply {
            cancel.setOnClickListener {
                findNavController().popBackStack()
            }
            save.setOnClickListener {
                // The value is set before popping, so the calling screen can read it from its
                // SavedStateHandle once it is shown again.
                findNavController().previousBackStackEntry?.savedStateHandle?.set(
                    SELECTED_CATEGORIES, listAdapter.selectedCategories
                )
                findNavController().popBackStack()
            }
        }
    }

    private fun RecyclerView.setup() {
        layoutManager = LinearLayoutManager(context)
        adapter = listAdapter
    }

    override fun onConnectionGranted() = getList()

    /**
     * Only the view model job is cancelled here, and listJob stays active until a reconnect
     * replaces it.
     */
    override fun onConnectionLost() = viewModel.cancelJob()


    companion object {
        private const val TAG = "StartupSortByCategoryFragment"

        const val SELECTED_CATEGORIES = "Selected_Categories"
    }
}
