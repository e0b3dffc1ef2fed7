/*
 * Shows the saved favorites in a two-column grid that is fed by a flow from FavoriteViewModel.
 * observe() shows the loading view and collects the flow off the main thread. On each emission it
 * switches to the main thread, rebuilds the adapter through setup() and swaps the loading view for
 * the list. A tapped item opens the detail screen, with sendData(item) as its arguments. Tapping
 * the favorite toggle deletes that item through the view model.
 */
package com.elvora.grantthornton.ui.fragment

import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.elvora.grantthornton.R
import com.elvora.grantthornton.database.model.ItemHead
import com.elvora.grantthornton.databinding.FragmentFavoriteListBinding
import com.elvora.grantthornton.ui.adapter.FavoriteListAdapter
import com.elvora.grantthornton.ui.custom.dialog.getWidth
import com.elvora.grantthornton.ui.manager.BaseFragment
import com.elvora.grantthornton.ui.manager.getDP
import com.elvora.grantthornton.ui.manager.sendData
import com.elvora.grantthornton.ui.viewModel.FavoriteViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.collectLatest
import org.koin.android.ext.android.inject

class FavoriteListFragment :
    BaseFragment<FragmentFavoriteListBinding>(FragmentFavoriteListBinding::inflate) {
    /**
     * Resolved from Koin lazily, on first access.
     */
    private val viewModel: FavoriteViewModel by inject()

    // Two columns, each with a 10dp margin on both sides
    private val itemWidth: Float by lazy {
        (requireActivity().getWidth() / 2).toFloat() - 2 * getDP(10, requireContext())
    }

    /**
     * If getFavorites() returns null, nothing is collected, so the loading view stays visible and
     * isLoading(false) is never called.
     */
    override fun observe() {
        binding.loadingView.root.visibility = View.VISIBLE
        binding.favoriteList.visibility = View.GONE
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            // collectLatest cancels work still running for an older list when a newer one arrives.
            viewModel.getFavorites()
                ?.collectLatest {
                    // A null context means the fragment is detached, so the view work is skipped,
                    // but loading is still marked as finished below.
                    if (context != null) {
                        // The collection runs on IO, and views may only be touched on the main
                        // thread.
                        withContext(Dispatchers.Main) {
                            with(binding.favoriteList) {
                                setup(this, it)
                            }
                            binding.loadingView.root.visibility = View.GONE
                            binding.favoriteList.visibility = View.VISIBLE
                        }
                    }
                    // This runs for every emission, even when the view update was skipped.
                    viewModel.isLoading(false)
                }
        }
    }

    override fun initLayout() {
        binding.topBar.back.setOnClickListener { handleOnBackPressed() }
    }

    /**
     * Builds a new adapter from each list. Item width is computed once: a screen width of 1080 and
     * getDP(10, ...) returning 30 give 540 - 60 = 480.
     */
    private fun setup(rc: RecyclerView, items: List<ItemHead>) {
        rc.adapter = FavoriteListAdapter(
            values = items,
            itemWidth = itemWidth,
            categories = arrayOf(
                getString(R.string.guide_menu),
                getString(R.string.solutions_menu),
                getString(R.string.startups_menu)
            ),
            onItemClicked = { item ->
                findNavController().navigate(
                    R.id.action_favoriteListFragment_to_favoriteDetailFragment,
                    sendData(item)
                )
            },
            onFavoriteClicked = { item, position ->
                viewModel.deleteFavorite(item)
                rc.adapter?.notifyItemRemoved(position)
            })
        // Two spans, matching the halved width used for itemWidth.
        rc.layoutManager = GridLayoutManager(requireContext(), 2)
    }

    /**
     * The empty body makes this fragment's back hook do nothing; the top bar's back button calls
     * handleOnBackPressed instead.
     */
    override fun onBackPressed() {}
}
