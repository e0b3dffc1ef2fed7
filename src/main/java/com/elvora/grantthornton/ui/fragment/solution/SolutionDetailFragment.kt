/*
 * Shows the detail screen for one solution passed in the arguments under "item". It loads the
 * solution through the view model, then fills the top bar, the header and the description, and
 * wires the back, add-note, favorite and explore buttons. It registers itself with MainActivity as
 * a network listener, so a restored connection reloads the data and a lost one cancels the view
 * model's job. Each text is picked in English or French from Modules.isEnglishDB().
 */
package com.elvora.grantthornton.ui.fragment.solution

import android.text.Html
import android.util.Log
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import androidx.navigation.fragment.findNavController
import com.elvora.grantthornton.R
import com.elvora.grantthornton.database.model.ItemHead
import com.elvora.grantthornton.database.model.item.SolutionTable
import com.elvora.grantthornton.databinding.FragmentSolutionDetailBinding
import com.elvora.grantthornton.databinding.LayoutSolutionDetailTopBinding
import com.elvora.grantthornton.di.module.Modules
import com.elvora.grantthornton.ui.activity.MainActivity
import com.elvora.grantthornton.ui.manager.BaseFragment
import com.elvora.grantthornton.ui.manager.ItemCategories
import com.elvora.grantthornton.ui.manager.addText
import com.elvora.grantthornton.ui.manager.getDp
import com.elvora.grantthornton.ui.manager.loadImage
import com.elvora.grantthornton.ui.manager.network.NetworkListener
import com.elvora.grantthornton.ui.manager.openUrl
import com.elvora.grantthornton.ui.manager.parcelable
import com.elvora.grantthornton.ui.manager.sendData
import com.elvora.grantthornton.ui.manager.setImageResource
import com.elvora.grantthornton.ui.viewModel.solution.SolutionDetailViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.androidx.viewmodel.ext.android.viewModel

class SolutionDetailFragment :  BaseFragment<FragmentSolutionDetailBinding>(
    FragmentSolutionDetailBinding:: inflate), NetworkListener{

    /**
     * Supplied by Koin and tied to this fragment's lifecycle.
     */
    private val viewModel: SolutionDetailViewModel by viewModel()

    override fun initLayout() {
        // Registering before the first load means a later drop and return of connectivity reaches
        // onConnectionGranted, which calls getSolution again.
        if (activity!= null && activity is MainActivity){
            (activity as MainActivity).registerNetworkListener(this)
        }
        getSolution()
    }

    override fun observe() {}

    override fun onBackPressed() {}

    private fun getSolution(){
        // Null when there are no arguments or no "item" entry; the null is still passed to the
        // view model.
        val item = arguments?.parcelable<ItemHead>("item")
        viewModel.getSolution(item, onNetworkRequest ={
            if (activity != null && activity is MainActivity){
                // The activity's network callback is registered on the main thread, whatever
                // thread the view model calls from.
                CoroutineScope(Dispatchers.Main).launch {
                    (activity as MainActivity).registerNetworkCallback()
                }
            } else {
                Log.e(TAG, "Couldn't Register Network. Activity is Closed")
            }
        }, onSuccess = { solution ->
            solution?.let {
                launchOnView {
                    binding.apply{
                        // setup is a suspend function, so it runs inside the coroutine started by
                        // launchOnView.
                        setup(topBar, it.itemHead)
                        setupHeader(this, it.solution)
                        reformatDescription(
                            description = if (Modules.isEnglishDB()) it.solution?.descriptionEnglish
                            else it.solution?.descriptionFrench, binding = this)
                        explore.setOnClickListener {
                            // The link is read when the button is clicked; a null link makes the
                            // click do nothing.
                            solution.solution?.link?.let { link -> openUrl(link, requireContext()) }
                        }
                    }
                }
            }
        })
    }

    private suspend fun setup(binding: LayoutSolutionDetailTopBinding, item: ItemHead?){
        binding.apply {
            title.addText(if (Modules.isEnglishDB()) item?.titleEnglish ?: ""
            else item?.titleFrench ?: "")
            image.loadImage(item?.image ?: "")
            back.setOnClickListener {
                handleOnBackPressed()
            }
            addNote.setOnClickListener {
                item?.let {
                    // The note list gets the solution category, the item's id and image, and its
                    // title in the current language.
                    findNavController().navigate(R.id.action_solutionDetailFragment_to_noteListFragment,
                        sendData(ItemCategories.SOLUTION.id,
                            item.id, item.image, if (Modules.isEnglishDB()) item.titleEnglish
                            else item.titleFrench))
                }
            }
            item?.let {
                // The first icon comes from the view model's favorite state for this id.
                favorite.setImageResource(viewModel.isFavorite(item.id))
            }
            favorite.setOnClickListener {
                // The favorite is written off the main thread; the local flag is flipped only
                // after setFavorite returns.
                CoroutineScope(Dispatchers.IO).launch {
                    // With no item the click does nothing.
                    if (item == null) return@launch
                    viewModel.setFavorite(item)
                    item.isFavorite = !item.isFavorite

                    // Views may be touched only on the main thread, so the icon is switched back
                    // there.
                    withContext(Dispatchers.Main){
                        favorite.setImageResource(item.isFavorite)
                    }
                }
            }
        }
    }

    private fun setupHeader(binding: FragmentSolutionDetailBinding, solution: SolutionTable?){
        binding.apply {
            header.addText(if (Modules.isEnglishDB()) solution?.servicesTextEnglish ?: ""
            else solution?.servicesTextFrench ?: "")
            // The guideline starts 150dp from the top, converted to pixels by getDp.
            topMargin.setGuidelineBegin(150f.getDp(resources))
            // headerRoot has no height until it is laid out. The listener removes itself after the
            // first pass, so the spacer is sized once. For example, a 600px header with getDp
            // giving 60 for 30f yields a 540px-high, 1px-wide spacer.
            headerRoot.viewTreeObserver.addOnGlobalLayoutListener(
                object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        margin.layoutParams =
                            LinearLayout.LayoutParams(1,
                                headerRoot.height - 30f.getDp(resources))
                        headerRoot.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    }
                }
            )
        }
    }

    // Text before the first empty paragraph is the title, the rest is the body.
    private fun reformatDescription(description: String?, binding: FragmentSolutionDetailBinding){

        // Null when description is null; -1 when the separator is absent, and the whole
        // description is then the body.
        val index: Int? = description?.indexOf("<p>&nbsp;</p>")

        // Index 0 gives an empty title.
        if (description != null && index != null && index >= 0 && index < description.length) {

            // For "<p>A</p><p>&nbsp;</p><p>B</p>", index is 8, the title is "<p>A</p>" and the
            // body starts at 21, giving "<p>B</p>".
            val title = description.substring(0, index)

            // Only the title goes through Html.fromHtml here; the body is passed to addText as raw
            // text.
            binding.titleDescription.text = Html.fromHtml(title, Html.FROM_HTML_OPTION_USE_CSS_COLORS)

            // 13 is the length of the "<p>&nbsp;</p>" separator
            val realDescription: String = description.substring(index + 13,
                description.length)
            binding.description.addText(realDescription)
        } else description?.let { binding.description.addText(it) }
    }

    override fun onConnectionGranted() {
        // Reloads the solution once connectivity is back.
        getSolution()
    }

    override fun onConnectionLost() {
        // Stops the load that is in progress while the network is gone.
        viewModel.cancelJob()
    }

    companion object {
        /**
         * Tag for this class's log messages.
         */
        private const val TAG = "SolutionDetailFragment"
    }
}
