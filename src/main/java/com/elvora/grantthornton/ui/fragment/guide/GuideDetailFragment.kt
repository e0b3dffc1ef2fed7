/*
 * Shows the detail page of one guide item: the ItemHead comes from the "item" argument, the view
 * model loads the guide, and on success the fragment fills the top bar, description, sub-item list
 * and collapsing header. Loading runs once at layout setup and again whenever the activity reports
 * that the connection is back, because the fragment registers itself as a network listener. When
 * the view model asks for the network, the fragment has MainActivity register its network
 * callback. The header's guideline, fade and scroll-area offset are recomputed on every app bar
 * offset change.
 */
package com.elvora.grantthornton.ui.fragment.guide

import android.util.Log
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.marginTop
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.elvora.grantthornton.R
import com.elvora.grantthornton.database.model.ItemHead
import com.elvora.grantthornton.database.model.item.guide.GuideHead
import com.elvora.grantthornton.database.model.item.guide.GuideSub
import com.elvora.grantthornton.databinding.FragmentGuideDetailBinding
import com.elvora.grantthornton.databinding.LayoutGuideDetailTopBarBinding
import com.elvora.grantthornton.di.module.Modules
import com.elvora.grantthornton.ui.activity.MainActivity
import com.elvora.grantthornton.ui.adapter.guide.GuideDetailAdapter
import com.elvora.grantthornton.ui.manager.BaseFragment
import com.elvora.grantthornton.ui.manager.ItemCategories
import com.elvora.grantthornton.ui.manager.addText
import com.elvora.grantthornton.ui.manager.generateExpandCollapseStyle
import com.elvora.grantthornton.ui.manager.getDp
import com.elvora.grantthornton.ui.manager.loadImage
import com.elvora.grantthornton.ui.manager.parcelable
import com.elvora.grantthornton.ui.manager.sendData
import com.elvora.grantthornton.ui.manager.setImageResource
import com.elvora.grantthornton.ui.manager.network.NetworkListener
import com.elvora.grantthornton.ui.viewModel.guide.GuideDetailViewModel
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.androidx.viewmodel.ext.android.viewModel

class GuideDetailFragment :
    BaseFragment<FragmentGuideDetailBinding>(FragmentGuideDetailBinding::inflate),
    NetworkListener {

    companion object {
        private const val TAG = "GuideDetailFragment"
    }

    private val viewModel: GuideDetailViewModel by viewModel()

    /**
     * Registering before the first load lets onConnectionGranted run getGuide again once the
     * activity reports a connection.
     */
    override fun initLayout() {
        (activity as? MainActivity)?.registerNetworkListener(this)
        getGuide()
    }

    override fun onConnectionGranted() {
        getGuide()
    }

    override fun onConnectionLost() {

    }

    override fun observe() {

    }

    override fun onBackPressed() {

    }

    private fun getGuide() {
        // A missing argument gives null here; it is still passed to the view model, but onSuccess
        // then draws nothing.
        val itemHead = arguments?.parcelable<ItemHead>("item")
        CoroutineScope(Dispatchers.Main).launch {
            viewModel.getGuide(itemHead,
                onNetworkRequest = {
                    if (activity != null && activity is MainActivity) {
                        CoroutineScope(Dispatchers.Main).launch {
                            (activity as MainActivity).registerNetworkCallback()
                        }
                    } else {
                        Log.e(TAG, "Couldn't Register Network. Activity is Closed")
                        // The label names the viewModel.getGuide call, so this returns only from
                        // this callback, not from the fragment's getGuide.
                        return@getGuide
                    }
                }, onSuccess = { item, title ->
                    if (item == null || itemHead == null || context == null) return@getGuide
                    launchOnView {
                        // Top bar first, then the description in the database language, which
                        // falls back to an empty string when the head or its content is null, then
                        // the sub-item list and the header.
                        binding.apply {
                            setup(topBar, itemHead, title)
                            description.addText(
                                (if (Modules.isEnglishDB()) item.head?.contentEnglish else item.head?.contentFrench) ?: ""
                            )
                            setupList(itemsList, item.sub)
                            setupHeader(item.head)
                        }
                    }
                    viewModel.isLoading(false)
                })
        }
    }

    private suspend fun setup(
        topBarBinding: LayoutGuideDetailTopBarBinding,
        itemHead: ItemHead,
        itemTitle: String?
    ) {
        // The loaded title is used only when the stored title for the current language is empty
        // and the loaded one is non-null: titleEnglish "" with itemTitle "Tax" shows "Tax", while
        // a non-empty titleEnglish always wins.
        topBarBinding.title.addText(
            if (Modules.isEnglishDB()) {
                if (itemHead.titleEnglish.isEmpty() && itemTitle != null) {
                    itemTitle
                } else {
                    itemHead.titleEnglish
                }
            } else {
                if (itemHead.titleFrench.isEmpty() && itemTitle != null) {
                    itemTitle
                } else {
                    itemHead.titleFrench
                }
            }
        )
        topBarBinding.image.loadImage(itemHead.image)
        // The starting icon comes from the view model, but later toggles follow
        // itemHead.isFavorite, which is flipped locally after setFavorite returns on the IO
        // dispatcher.
        topBarBinding.favorite.setImageResource(viewModel.isFavorite(itemHead.id))
        topBarBinding.favorite.setOnClickListener {
            CoroutineScope(Dispatchers.IO).launch {
                viewModel.setFavorite(itemHead)
                itemHead.isFavorite = !itemHead.isFavorite
                withContext(Dispatchers.Main) {
                    // View changes must happen on the main thread, hence the switch back from IO.
                    topBarBinding.favorite.setImageResource(itemHead.isFavorite)
                }
            }
        }
        topBarBinding.addNote.setOnClickListener {
            // The note screen gets the guide category, item id, image and stored title without the
            // loaded-title fallback, so it can receive an empty title.
            findNavController().navigate(
                R.id.action_guideFragment_to_noteListFragment,
                sendData(
                    ItemCategories.GUIDE.id,
                    itemHead.id,
                    itemHead.image,
                    if (Modules.isEnglishDB()) itemHead.titleEnglish else itemHead.titleFrench
                )
            )
        }
        topBarBinding.back.setOnClickListener {
            handleOnBackPressed()
        }
    }

    private fun FragmentGuideDetailBinding.setupHeader(
        head: GuideHead?
    ) {
        val text = if (Modules.isEnglishDB()) {
            head?.headerTextEnglish
        } else {
            head?.headerTextFrench
        }
        header.addText(text ?: "")
        // Read once before any offset change, this height stands for the collapsed bar in the
        // alpha formula below.
        val initialToolBarHeight = binding.topBar.toolbar.minimumHeight
        // This 150dp position holds only until the first offset callback replaces it.
        topMargin.setGuidelineBegin(
            150f.getDp(resources)
        )
        topBar.appBar.addOnOffsetChangedListener { appBarLayout, verticalOffset ->
            val heightWithoutBottom = appBarLayout.bottom
            // The guideline follows 70% of the visible app bar height, so a bottom of 400 puts it
            // at 280.
            // AppBarLayout calls this at each of its layouts and each new value asks for another
            // layout, so an unchanged value is left alone. A new one is set after this layout pass:
            // set during it, the header may already be laid out and would keep the old position.
            val guideBegin = (heightWithoutBottom * .7).roundToInt()
            if ((topMargin.layoutParams as ConstraintLayout.LayoutParams).guideBegin != guideBegin) {
                topMargin.post { topMargin.setGuidelineBegin(guideBegin) }
            }
            // With a bar height of 500 and a toolbar minimum of 100 the range is 400; a bottom of
            // 500 gives 99/400, about 0.25, and the value falls as the bar scrolls up.
            val alpha =
                (appBarLayout.bottom - 1 - (appBarLayout.height - initialToolBarHeight)).toFloat() / (appBarLayout.height - initialToolBarHeight)
            headerRoot.alpha = alpha

            val layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
            )
            // The part of the bar scrolled off screen. With height 500, bottom 400 and headerRoot
            // height 300: excluded is 100, topMarginValue is 400 - 280 = 120, and the top margin
            // becomes 300 - 100 - 120 = 80.
            val toBeExcluded = appBarLayout.height - appBarLayout.bottom
            val topMarginValue =
                (appBarLayout.bottom - (appBarLayout.bottom * .7).roundToInt())
            layoutParams.setMargins(
                0,
                (headerRoot.height - toBeExcluded) - topMarginValue,
                0,
                0
            )
            // New layout params are assigned only when the margin changed, since each assignment
            // requests another layout.
            if (scrollRoot.marginTop != layoutParams.topMargin) {
                scrollRoot.layoutParams = layoutParams
            }
        }
    }

    /**
     * Each call installs a new LinearLayoutManager; a null subList leaves the adapter null, so the
     * list shows nothing.
     */
    fun setupList(recyclerView: RecyclerView, subList: List<GuideSub>?) {
        recyclerView.apply {
            layoutManager = LinearLayoutManager(
                requireContext()
            )
            adapter =
                subList?.let {
                    GuideDetailAdapter(it, requireContext().generateExpandCollapseStyle())
                }
        }
    }

}
