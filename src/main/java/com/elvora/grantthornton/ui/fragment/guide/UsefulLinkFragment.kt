/*
 * Shows a list of useful links from the view model and opens a tapped link's URL. initLayout
 * registers the fragment with MainActivity for connection changes and starts getList. The success
 * callback of getList collects a flow of rows into a fresh adapter, while the failure callback
 * asks the activity to register its network callback. Reconnecting runs getList again, and losing
 * the connection cancels the view model's job.
 */
package com.elvora.grantthornton.ui.fragment.guide

import android.util.Log
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.elvora.grantthornton.database.model.item.guide.UsefulLinkTable
import com.elvora.grantthornton.databinding.FragmentUsefulLinkBinding
import com.elvora.grantthornton.ui.activity.MainActivity
import com.elvora.grantthornton.ui.adapter.guide.UsefulLinksAdapter
import com.elvora.grantthornton.ui.manager.BaseFragment
import com.elvora.grantthornton.ui.manager.network.NetworkListener
import com.elvora.grantthornton.ui.manager.openUrl
import com.elvora.grantthornton.ui.viewModel.guide.UsefulLinkViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.androidx.viewmodel.ext.android.viewModel

class UsefulLinkFragment : BaseFragment<FragmentUsefulLinkBinding>(
    FragmentUsefulLinkBinding::inflate
), NetworkListener {

    companion object {
        private const val TAG = "UsefulLinkFragment"
    }

    private val viewModel by viewModel<UsefulLinkViewModel>()

    // The collector of the latest list, stopped when a reconnect starts another one.
    private var listJob: Job? = null

    override fun onBackPressed() {}

    override fun observe() {
        // Loading and the list never show together: while loading, only the progress indicator is
        // visible.
        viewModel.isLoading().observe(viewLifecycleOwner) { isLoading ->
            binding.linksList.isVisible = !isLoading
            binding.progress.isVisible = isLoading
        }
    }

    override fun initLayout() {
        // The is check is also false for null, so only a MainActivity host is told about
        // connection changes.
        if (activity != null && activity is MainActivity) {
            (activity as MainActivity).registerNetworkListener(this)
        }
        getList()
        binding.topBar.back.setOnClickListener {
            handleOnBackPressed()
        }
    }

    private fun getList() {
        viewModel.getList({ flow ->
            launchOnView {
                // Each emission replaces the adapter, while the view lives; a newer call's
                // collector replaces this one.
                listJob?.cancel()
                listJob = coroutineContext[Job]
                // collectLatest drops the handling of an older list when a newer one arrives, and
                // a null flow skips collection.
                flow?.collectLatest { links ->
                    withContext(Dispatchers.Main) {
                        setup(binding.linksList, links)
                    }
                }
            }
        }, {
            if (activity != null && activity is MainActivity) {
                // This scope is not tied to the fragment's lifecycle, so the call is not cancelled
                // when the view is destroyed.
                CoroutineScope(Dispatchers.Main).launch {
                    (activity as MainActivity).registerNetworkCallback()
                }
            } else {
                Log.e(TAG, "Couldn't Register Network. Activity is Closed")
            }
        })
    }

    /**
     * A new adapter is built for each emission, and tapping a row opens that row's link.
     */
    private fun setup(recyclerView: RecyclerView, items: List<UsefulLinkTable>) {
        recyclerView.adapter = UsefulLinksAdapter(items) {
            openUrl(it.link, requireContext())
        }
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
    }

    override fun onConnectionGranted() {
        getList()
    }

    override fun onConnectionLost() {
        // Stops the view model's work while offline, and onConnectionGranted starts it again
        // through getList.
        viewModel.cancelJob()
    }
}
