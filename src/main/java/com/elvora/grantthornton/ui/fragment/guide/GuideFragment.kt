/*
 * Shows guide items from GuideViewModel in a two-column grid, where users can toggle favorites and
 * open detail or link screens. getGuides passes the view model two callbacks: one collects the
 * list flow into the grid, and the other re-registers the activity's network callback when loading
 * fails. initLayout registers the fragment as MainActivity's network listener, so a reconnect
 * reloads the guides and a lost connection cancels the view model's job. listJob cancels any
 * earlier collector, so duplicate emissions don't reach the grid.
 */
package com.elvora.grantthornton.ui.fragment.guide

import android.util.Log
import androidx.core.view.isVisible
import androidx.navigation.findNavController
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.elvora.grantthornton.R
import com.elvora.grantthornton.database.model.ItemHead
import com.elvora.grantthornton.databinding.FragmentGuideBinding
import com.elvora.grantthornton.ui.activity.MainActivity
import com.elvora.grantthornton.ui.adapter.guide.GuideAdapter
import com.elvora.grantthornton.ui.manager.BaseFragment
import com.elvora.grantthornton.ui.manager.network.NetworkListener
import com.elvora.grantthornton.ui.manager.sendData
import com.elvora.grantthornton.ui.viewModel.guide.GuideViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.collectLatest
import org.koin.androidx.viewmodel.ext.android.viewModel

class GuideFragment: BaseFragment<FragmentGuideBinding>(FragmentGuideBinding::inflate),
    NetworkListener {

    private val viewModel: GuideViewModel by viewModel()

    // The collector of the latest list, stopped when a reconnect starts another one.
    private var listJob: Job? = null

    override fun observe() {
        getGuides()
        // While loading is true, the top bar and scrolling content are hidden and only the loading
        // view shows; false reverses all three.
        viewModel.isLoading().observe(viewLifecycleOwner) {
            binding.topBar.root.isVisible = !it
            binding.scrolling.isVisible = !it
            binding.loadingView.root.isVisible = it
        }
    }

    private fun getGuides() {
        viewModel.getGuides({
            // Collection lasts while the view lives, and a newer call's collector replaces it.
            launchOnView {
                listJob?.cancel()
                // Stores the Job of the coroutine running this block, so the next getGuides call
                // can cancel this collector before starting its own.
                listJob = coroutineContext[Job]
                // A null flow is skipped; collectLatest abandons handling an older list once a
                // newer one arrives.
                it?.collectLatest { list ->
                    withContext(Dispatchers.Main) {
                        binding.guideList.setup(list)
                    }
                }
            }
        }, {
            // Re-register the network callback once loading fails
            if (activity != null && activity is MainActivity) {
                // Registration is posted to the main thread because the failure callback may run
                // off it.
                CoroutineScope(Dispatchers.Main).launch {
                    (activity as MainActivity).registerNetworkCallback()
                }
            } else {
                Log.e(TAG, "Couldn't Register Network. Activity is Closed")
            }
        })
    }

    override fun initLayout() {
        if (activity != null && activity is MainActivity) {
            (activity as MainActivity).registerNetworkListener(this)
        }
        binding.topBar.also {
            it.image.setImageResource(R.drawable.guide_image)
            it.title.text = getString(R.string.guide_title)
        }

        binding.exploreButton.setOnClickListener {
            findNavController().navigate(
                GuideFragmentDirections.actionGuideFragmentToUsefulLinkFragment())
        }
    }

    /**
     * Each emitted list replaces both the layout manager and the adapter, so scroll state is not
     * kept between lists.
     */
    fun RecyclerView.setup(list: List<ItemHead>) {
        apply {
            layoutManager = GridLayoutManager(requireContext(), 2)
            adapter = GuideAdapter(list, { item ->
                findNavController().navigate(R.id.action_guideFragment_to_guideDetailFragment, sendData(item))
            }, { item, position ->
                CoroutineScope(Dispatchers.IO).launch {
                    viewModel.setFavorite(item)
                    // The flag flips only after setFavorite returns; if it throws, the item and
                    // its row stay unchanged.
                    withContext(Dispatchers.Main) {
                        item.isFavorite = !item.isFavorite
                        // Only the tapped position is redrawn, using the flag flipped in place on
                        // the item.
                        adapter?.notifyItemChanged(position)
                    }
                }
            })
        }
    }

    override fun onBackPressed() {
    }

    companion object {
        private const val TAG = "GuideFragment"
    }

    override fun onConnectionGranted() {
        // Reloading after reconnect starts a fresh collector, which cancels the one stored in
        // listJob.
        getGuides()
    }

    override fun onConnectionLost() {
        viewModel.cancelJob()
    }
}
