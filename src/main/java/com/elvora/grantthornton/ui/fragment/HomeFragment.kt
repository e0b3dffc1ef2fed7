/*
 * Home screen showing a strip of saved favorites and three cards built from home items, with
 * navigation to the guide, solution, startup and favorite detail screens. initLayout registers the
 * fragment with MainActivity as a network listener, then collects the favorites flow; each
 * emission rebuilds the favorites list and calls getInfo. The view model answers getInfo either
 * through onSuccess, whose items displayInfo maps onto the three cards, or through
 * onNetworkRequest, which asks MainActivity to register a network callback. onConnectionGranted
 * then calls getInfo again, and onConnectionLost asks the view model to cancel its job.
 */
package com.elvora.grantthornton.ui.fragment

import android.text.Html
import android.util.Log
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import coil.Coil
import coil.request.ImageRequest
import com.elvora.grantthornton.R
import com.elvora.grantthornton.database.model.ItemHead
import com.elvora.grantthornton.databinding.FragmentHomeBinding
import com.elvora.grantthornton.databinding.LayoutHomeFavoritesBinding
import com.elvora.grantthornton.databinding.LayoutHomeFirstItemBinding
import com.elvora.grantthornton.databinding.LayoutHomeSecondItemBinding
import com.elvora.grantthornton.databinding.LayoutHomeThirdItemBinding
import com.elvora.grantthornton.rest.model.home.HomeItems
import com.elvora.grantthornton.ui.activity.MainActivity
import com.elvora.grantthornton.ui.adapter.FavoriteListAdapter
import com.elvora.grantthornton.ui.manager.BaseFragment
import com.elvora.grantthornton.ui.manager.getDP
import com.elvora.grantthornton.ui.manager.network.NetworkListener
import com.elvora.grantthornton.ui.manager.sendData
import com.elvora.grantthornton.ui.viewModel.HomeViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.collectLatest
import org.koin.androidx.viewmodel.ext.android.viewModel

class HomeFragment :
    BaseFragment<FragmentHomeBinding>(FragmentHomeBinding::inflate, true),
    NetworkListener {

    private val viewModel: HomeViewModel by viewModel<HomeViewModel>()

    /**
     *  The width dimension for the favorite list items.
     */
    private val itemWidth: Float by lazy {
        // Computed lazily because requireContext() throws until the fragment is attached to a
        // context.
        getDP(160, requireContext())
    }

    companion object {
        private const val TAG = "HomeFragment"
    }

    override fun observe() {
        viewModel.isLoading().observe(viewLifecycleOwner) {
            // While loading, only the loading view shows; once loading ends, the scroll content
            // and the big logo appear and the loading view is hidden.
            binding.loadingView.root.visibility = if (it) View.VISIBLE else View.GONE
            binding.scrolling.visibility = if (!it) View.VISIBLE else View.GONE
            binding.logoBig.root.visibility = if (it) View.GONE else View.VISIBLE
        }
    }

    /**
     * Method used to register Invocation methods for the Network Status.
     */
    override fun initLayout() {
        // Save a reference of the HomeFragment in the MainActivity.
        if (activity != null && activity is MainActivity)
            (activity as MainActivity).registerNetworkListener(this)
        viewLifecycleOwner.lifecycleScope.launch {
            // When getFavorites returns null, nothing is collected. collectLatest cancels the
            // handling of an emission that is still running once a newer list arrives. getInfo
            // runs on every emission, so the cards refresh along with the favorites.
            viewModel.getFavorites()?.collectLatest {
                // Without braces, this check guards only the withContext block, so updates are
                // skipped while the fragment has no context.
                if (context != null)
                withContext(Dispatchers.Main) {
                    setup(binding.favorites, it)
                    getInfo()
                }
            }
        }

        binding.firstItem.root.setOnClickListener {
            findNavController().navigate(HomeFragmentDirections.actionHomeFragmentToGuideFragment())
        }
        binding.secondItem.exploreButton.setOnClickListener {
            findNavController().navigate(HomeFragmentDirections.actionHomeFragmentToSolutionFragment())
        }
        binding.thirdItem.startButton.setOnClickListener {
            findNavController().navigate(HomeFragmentDirections.actionHomeFragmentToStartupFragment())
        }
    }

    override fun onBackPressed() {
        // finishAffinity finishes this activity and those below it in the task with the same
        // affinity, so back on the home screen leaves the app.
        requireActivity().finishAffinity()
    }

    /**
     *
     *  Implementation for the Network Listener Methods.
     *
     */

    override fun onConnectionGranted() {
        // Retries loading the home items once the network is available again.
        getInfo()
    }

    override fun onConnectionLost() {
        viewModel.cancelJob()
    }

    /**
     *  Method used to invoke the list of home items.
     */
    fun getInfo() {
        // onNetworkRequest runs registerNetworkCallback on the main dispatcher. If the activity is
        // gone or is not a MainActivity, it only logs an error.
        viewModel.getInfo(
            onSuccess = {
                launchOnView {
                    displayInfo(it)
                }
            },
            onNetworkRequest = {
                if (activity != null && activity is MainActivity)
                    CoroutineScope(Dispatchers.Main).launch {
                        // Register the network callback in the MainActivity.
                        (activity as MainActivity).registerNetworkCallback()
                    }
                else
                    Log.e(TAG, "Couldn't Register Network. Activity is Closed")
            }
        )
    }

    /**
     *  Method used to display the home info if list is successfully received.
     */
    fun displayInfo(items: List<HomeItems>?) {
        // Needs at least three items: a null list or one with two items leaves all cards
        // unchanged, and items after the third are ignored.
        if (items != null && items.size >= 3) {
            setup(binding.firstItem, items[0])
            setup(binding.secondItem, items[1])
            setup(binding.thirdItem, items[2])
        }
    }

    private fun setup(binding: LayoutHomeFavoritesBinding, favorites: List<ItemHead>) {
        // An empty favorites list hides the whole favorites section.
        binding.root.visibility = if (favorites.isEmpty()) View.GONE else View.VISIBLE

        if (favorites.isNotEmpty())
            with(binding.favoriteList) {
                // A new adapter is built on each favorites emission. The three menu labels are
                // passed in guide, solutions, startups order.
                adapter = FavoriteListAdapter(
                    favorites,
                    itemWidth,
                    arrayOf(
                        getString(R.string.guide_menu),
                        getString(R.string.solutions_menu),
                        getString(R.string.startups_menu)
                    ),
                    onItemClicked = {
                        findNavController().navigate(
                            R.id.action_homeFragment_to_favoriteDetailFragment,
                            sendData(it)
                        )
                    },
                    onFavoriteClicked = { item, position ->
                        viewModel.deleteFavorite(item)
                        adapter?.notifyItemRemoved(position)
                    }
                )
                // Horizontal scrolling with normal, unreversed item order.
                layoutManager = LinearLayoutManager(
                    requireContext(),
                    RecyclerView.HORIZONTAL,
                    false
                )
            }
    }

    private fun setup(binding: LayoutHomeFirstItemBinding, item: HomeItems) {
        // Coil loads item.img asynchronously and places the result in the card image.
        val imageLoader = Coil.imageLoader(binding.image.context)
        val request =
            ImageRequest.Builder(binding.image.context)
                .data(item.img)
                .target(binding.image)
                .build()
        imageLoader.enqueue(request)

        // In legacy mode, block tags add line breaks. trim drops leading and trailing whitespace
        // so the title and description do not start or end with blank lines.
        binding.title.text =
            Html.fromHtml(item.title, Html.FROM_HTML_MODE_LEGACY).trim()
        binding.description.text =
            Html.fromHtml(item.sub_title, Html.FROM_HTML_MODE_LEGACY).trim()
    }

    private fun setup(binding: LayoutHomeSecondItemBinding, item: HomeItems) {
        binding.title.text =
            Html.fromHtml(item.title, Html.FROM_HTML_MODE_LEGACY)
        // Every "color:" in sub_title is rewritten to "color=" before parsing, for example
        // "color:red" becomes "color=red". Unlike on the first card, the texts here are not
        // trimmed.
        binding.description.text = Html.fromHtml(
            item.sub_title.replace(
                "color:",
                "color="
            ), Html.FROM_HTML_MODE_LEGACY
        )
    }

    private fun setup(binding: LayoutHomeThirdItemBinding, item: HomeItems) {
        // Loads the image the same way as the first card. The title and description below are not
        // trimmed.
        val imageLoader = Coil.imageLoader(binding.image.context)
        val request =
            ImageRequest.Builder(binding.image.context)
                .data(item.img)
                .target(binding.image)
                .build()
        imageLoader.enqueue(request)

        binding.title.text =
            Html.fromHtml(item.title, Html.FROM_HTML_MODE_LEGACY)
        binding.description.text =
            Html.fromHtml(item.sub_title, Html.FROM_HTML_MODE_LEGACY)
    }
}
