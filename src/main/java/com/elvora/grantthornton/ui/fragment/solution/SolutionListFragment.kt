/*
 * Shows a two-column grid of solution items under a header built from view-model data, and reloads
 * it when the network returns. initLayout registers the fragment with MainActivity as a network
 * listener and starts getSolutions, which collects the view model's list flow and rebuilds the
 * header and grid on each emission. While loading, the loading state swaps the content for a
 * loading view. onConnectionLost cancels the view model's work, and onConnectionGranted starts a
 * fresh collection, with listJob keeping only the newest collector on the views.
 */
package com.elvora.grantthornton.ui.fragment.solution

import android.util.Log
import androidx.core.view.isVisible
import androidx.navigation.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.elvora.grantthornton.R
import com.elvora.grantthornton.database.model.ItemHead
import com.elvora.grantthornton.databinding.FragmentSolutionListBinding
import com.elvora.grantthornton.ui.activity.MainActivity
import com.elvora.grantthornton.ui.adapter.soluion.SolutionsAdapter
import com.elvora.grantthornton.ui.manager.BaseFragment
import com.elvora.grantthornton.ui.manager.addText
import com.elvora.grantthornton.ui.manager.loadImage
import com.elvora.grantthornton.ui.manager.network.NetworkListener
import com.elvora.grantthornton.ui.manager.sendData
import com.elvora.grantthornton.ui.viewModel.solution.SolutionViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.collectLatest
import org.koin.androidx.viewmodel.ext.android.viewModel

class SolutionListFragment : BaseFragment<FragmentSolutionListBinding>(FragmentSolutionListBinding::inflate),
    NetworkListener {
    private val viewModel: SolutionViewModel by viewModel()

    // The collector of the latest list, stopped when a reconnect starts another one.
    private var listJob: Job? = null

    override fun onBackPressed() {}

    override fun observe() {
        // While loading is true, the top bar and scrolling content hide and the loading view
        // shows; false reverses all three.
        viewModel.isLoading().observe(viewLifecycleOwner) {
            binding.topBar.root.isVisible = !it
            binding.scrolling.isVisible = !it
            binding.loadingView.root.isVisible = it
        }
    }

    override fun initLayout() {
        // The type check skips registration when the fragment has no activity or its host is not
        // MainActivity.
        if (activity != null && activity is MainActivity)
            (activity as MainActivity).registerNetworkListener(this)
        getSolutions()
    }

    private fun getSolutions() {
        viewModel.getSolutions({
            launchOnView {
                // Cancelling the previous collector before storing this coroutine's Job keeps a
                // reconnect from leaving two collectors writing to the same views.
                listJob?.cancel()
                listJob = coroutineContext[Job]
                // A null flow collects nothing, so the views stay as they were.
                it?.let {
                    it.collectLatest { solutionList ->
                        withContext(Dispatchers.Main) {
                            binding.topBar.title.addText(viewModel.getHeaderText())
                            binding.topBar.image.loadImage(viewModel.getHeaderImage())
                            // Swaps the styled span in the intro for plain bold markup
                            binding.description.addText(viewModel.getHeaderIntro().replace(
                                "<span style=\"font-family: GTWalsheimPro-Bold, sans-serif, Verdana;\">68.000 people in more than 145 countries.</span></span></p>",
                                "<b>68.000 people in more than 145 countries.</b></span></p>"
                            ))
                            // Each emission builds a new adapter, so the whole grid is rebound.
                            binding.solutionList.setup(solutionList)
                        }
                    }
                }
            }
        }, {
            // When the view model invokes this second callback, network callback registration runs
            // on the main thread; with no MainActivity, only an error is logged.
            if (activity != null && activity is MainActivity)
                CoroutineScope(Dispatchers.Main).launch {
                    (activity as MainActivity).registerNetworkCallback()
                }
            else
                Log.e(TAG, "Couldn't Register Network. Activity is Closed")
        })
    }


    private fun RecyclerView.setup(solutions: List<ItemHead>) {
        adapter = SolutionsAdapter(
            solutions,
            {
                findNavController().navigate(
                    R.id.action_solutionListFragment_to_solutionDetailFragment,
                    sendData(it)
                )
            }
        ) { item, position ->
            CoroutineScope(Dispatchers.IO).launch {
                // The flag flips and the row redraws only after setFavorite returns, so an
                // exception thrown there leaves the item unchanged.
                viewModel.setFavorite(item)
                withContext(Dispatchers.Main) {
                    item.isFavorite = !item.isFavorite
                    adapter?.notifyItemChanged(position)
                }
            }
        }
        layoutManager = GridLayoutManager(requireContext(), 2)
    }

    override fun onConnectionGranted() {
        getSolutions()
    }

    override fun onConnectionLost() {
        // A later onConnectionGranted calls getSolutions again to resume loading.
        viewModel.cancelJob()
    }

    companion object {
        private const val TAG = "SolutionListFragment"
    }
}
