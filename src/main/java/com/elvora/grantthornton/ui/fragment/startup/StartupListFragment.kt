/*
 * Shows a list of startups loaded through StartupViewModel, with a header text and a join link,
 * and lets the user filter it by categories picked on a separate sort screen. initLayout registers
 * the fragment for network events and either fetches the list or only rebinds the header when a
 * category selection already exists. The view model's loading flag switches between the loading
 * view and the content. Losing the connection cancels the view model's job, and regaining it
 * fetches again, replacing the previous list collector.
 */
package com.elvora.grantthornton.ui.fragment.startup

import android.util.Log
import androidx.core.view.isGone
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.elvora.grantthornton.R
import com.elvora.grantthornton.databinding.FragmentStartupListBinding
import com.elvora.grantthornton.di.module.Modules
import com.elvora.grantthornton.ui.activity.MainActivity
import com.elvora.grantthornton.ui.adapter.startup.StartupListAdapter
import com.elvora.grantthornton.ui.manager.BaseFragment
import com.elvora.grantthornton.ui.manager.addText
import com.elvora.grantthornton.ui.manager.getDp
import com.elvora.grantthornton.ui.manager.openUrl
import com.elvora.grantthornton.ui.manager.sendData
import com.elvora.grantthornton.ui.manager.network.NetworkListener
import com.elvora.grantthornton.ui.viewModel.startup.StartupViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.collectLatest
import org.koin.androidx.viewmodel.ext.android.viewModel

class StartupListFragment : BaseFragment<FragmentStartupListBinding>(
    FragmentStartupListBinding::inflate
), NetworkListener {

    companion object {
        private const val TAG = "StartupListFragment"
    }

    private val viewModel: StartupViewModel by viewModel()

    /**
     * A fragment field, so it outlives the view; once the sort screen returns a selection, the
     * next initLayout skips refetching.
     */
    private var selectedCategories = arrayListOf<Int>()

    /**
     * Set by setupHeader; while it is empty, join button clicks do nothing.
     */
    private var urlJoin = ""

    // The collector of the latest list, stopped when a reconnect starts another one.
    private var listJob: Job? = null

    /**
     * Lazy and owned by the fragment, so it keeps its rows across view recreation; a row click
     * opens the detail screen with that row's itemHead packed by sendData.
     */
    internal val listAdapter: StartupListAdapter by lazy {
        StartupListAdapter(
            15f.getDp(resources)
        ) {
            findNavController().navigate(
                R.id.action_startupListFragment_to_startupDetailFragment,
                sendData(it.itemHead)
            )
        }
    }

    override fun observe() {
        // true hides the top bar and scrolling area and shows the loading view, and false does the
        // reverse.
        viewModel.isLoading().observe(viewLifecycleOwner) {
            binding.topBar.root.isGone = it
            binding.scrolling.isGone = it
            binding.loadingView.root.isGone = !it
        }

        // The sort screen writes its selection under SELECTED_CATEGORIES into this entry's saved
        // state; each non-null value replaces selectedCategories and re-sorts the adapter.
        findNavController().currentBackStackEntry?.savedStateHandle?.getLiveData<ArrayList<Int>>(StartupSortByCategoryFragment.SELECTED_CATEGORIES)?.observe(viewLifecycleOwner) { selectedList ->
            if (selectedList != null) {
                selectedCategories = selectedList
                listAdapter.sort(selectedList)
            }
        }
    }

    override fun initLayout() {
        // Only MainActivity can deliver onConnectionGranted and onConnectionLost to this fragment.
        if (activity != null && activity is MainActivity)
            (activity as MainActivity).registerNetworkListener(this)


        Log.d("TAG", "Selected Categories " + selectedCategories.size)
        // A non-empty selection means the adapter already holds data, so only the header is bound
        // to the new view.
        if (selectedCategories.isEmpty()) {
            Log.d("TAG", "Selected Categories QWE " + selectedCategories.size)
            getList()
        } else {
            setupHeader()
        }

        binding.apply {
            topBar.joinButton.setOnClickListener {
                if (urlJoin.isNotEmpty())
                    openUrl(
                        urlJoin,
                        requireContext()
                    )
            }

            sortCategory.setOnClickListener {
                // Passes the current selection as an IntArray so the sort screen starts from it.
                findNavController().navigate(
                    StartupListFragmentDirections.actionStartupListFragmentToStartupSortByCategoryFragment(
                        selectedCategories.toIntArray()
                    )
                )
            }

            setupStartupListView(startupList)
        }
    }

    private fun getList() {
        // The first lambda receives the list flow; the second runs when the view model calls it
        // and asks MainActivity to register its network callback on the main thread.
        viewModel.getList({
            // The first callback may get a null flow, and then nothing is collected. collectLatest
            // drops an unfinished emission when a newer one arrives, so only the latest list is
            // shown. The adapter outlives the view, so collection lasts as long as the fragment.
            lifecycleScope.launch {
                listJob?.cancel()
                // Keeps this coroutine's own Job so the next getList can cancel this collector.
                listJob = coroutineContext[Job]
                it?.collectLatest { value ->
                    withContext(Dispatchers.Main) {
                        // setupHeader touches binding, so it is skipped when no view exists, while
                        // the adapter still gets the list.
                        if (view != null) setupHeader()
                        // Titles are compared in the language Modules.isEnglishDB picks at each
                        // emission, so "Beta", "Alpha" show as "Alpha", "Beta".
                        listAdapter.setList(value.sortedBy { startup ->
                            if (Modules.isEnglishDB()) startup.itemHead.titleEnglish
                            else startup.itemHead.titleFrench
                        })
                    }
                }
            }
        }, {
            if (activity != null && activity is MainActivity) {
                CoroutineScope(Dispatchers.Main).launch {
                    (activity as MainActivity).registerNetworkCallback()
                }
            } else {
                Log.e(TAG, "Couldn't Register Network. Activity is Closed")
            }
        })
    }

    /**
     * Left empty, so a back press does nothing in this fragment.
     */
    override fun onBackPressed() {}

    internal fun setupHeader() {
        urlJoin = viewModel.getUrl()
        binding.topBar.apply {
            title.addText(viewModel.getHeaderText())
        }
    }

    private fun setupStartupListView(recyclerView: RecyclerView) {
        recyclerView.apply {
            adapter = listAdapter
            layoutManager = LinearLayoutManager(requireContext())
        }
    }

    override fun onConnectionGranted() {
        getList()
    }

    override fun onConnectionLost() {
        // Stops the view model's running work; the list already shown stays in the adapter.
        viewModel.cancelJob()
    }
}
