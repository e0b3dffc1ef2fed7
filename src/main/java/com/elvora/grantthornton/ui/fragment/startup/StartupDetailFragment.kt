/*
 * Shows one startup's detail screen. initLayout registers the fragment as a network listener on
 * MainActivity, then loads the startup whose ItemHead comes from the "item" argument. The view
 * model load either reports that it needs network, which asks MainActivity to register its
 * callback, or returns a category list and title, which showInfo binds to the layout.
 * onConnectionGranted runs the load again, and onConnectionLost cancels the view model job.
 */
package com.elvora.grantthornton.ui.fragment.startup

import android.util.Log
import androidx.appcompat.widget.AppCompatTextView
import androidx.navigation.fragment.findNavController
import com.elvora.grantthornton.R
import com.elvora.grantthornton.database.model.ItemHead
import com.elvora.grantthornton.database.model.item.startup.StartupCategoryInfo
import com.elvora.grantthornton.database.model.relationship.StartupCategoryList
import com.elvora.grantthornton.databinding.FragmentStartupDetailBinding
import com.elvora.grantthornton.databinding.LayoutGuideDetailTopBarBinding
import com.elvora.grantthornton.di.module.Modules
import com.elvora.grantthornton.ui.activity.MainActivity
import com.elvora.grantthornton.ui.manager.BaseFragment
import com.elvora.grantthornton.ui.manager.ItemCategories
import com.elvora.grantthornton.ui.manager.addText
import com.elvora.grantthornton.ui.manager.loadImage
import com.elvora.grantthornton.ui.manager.openUrl
import com.elvora.grantthornton.ui.manager.parcelable
import com.elvora.grantthornton.ui.manager.sendData
import com.elvora.grantthornton.ui.manager.setImageResource
import com.elvora.grantthornton.ui.manager.network.NetworkListener
import com.elvora.grantthornton.ui.viewModel.startup.StartupDetailViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.androidx.viewmodel.ext.android.viewModel

class StartupDetailFragment : BaseFragment<FragmentStartupDetailBinding>(
    FragmentStartupDetailBinding::inflate
) , NetworkListener{

    private val viewModel by viewModel<StartupDetailViewModel>()

    companion object{
        private const val TAG = "StartupDetailFragment"
    }
    override fun observe() {

    }

    override fun initLayout() {
        // Registration happens only when the host is MainActivity; under any other host,
        // connection events never reach this fragment.
        if (activity != null && activity is MainActivity) {
            (activity as MainActivity).registerNetworkListener(this)
        }
        getStartup()
    }

    private fun getStartup(){
        // A missing "item" argument leaves detail null and nothing loads.
        val detail = arguments?.parcelable<ItemHead>("item")


        detail?.let {
            // The view model calls onNetworkRequest when it needs network. Registering the
            // activity callback there is what lets onConnectionGranted repeat this load later.
            viewModel.getStartup(it.id, onNetworkRequest = {
                if (activity != null && activity is MainActivity){
                    // The registration is posted to the main dispatcher, so it runs on the UI
                    // thread whichever thread invokes the callback.
                    CoroutineScope(Dispatchers.Main).launch {
                        (activity as MainActivity).registerNetworkCallback()
                    }
                }else{
                    Log.e(TAG, "Couldn't Register Network. Activity is Closed")
                }

            }){startupCategoryList, title ->
                if (startupCategoryList != null){
                    // The result can arrive after the fragment is detached or its view is gone;
                    // the binding is then not touched.
                    if (context != null){
                        launchOnView {
                            // Here `it` is the ItemHead from the argument, not the list; its
                            // titles and image fill the name and logo.
                            showInfo(binding, it, startupCategoryList, title)
                        }
                    }

                }
            }
        }
    }

    private suspend fun showInfo(
        binding: FragmentStartupDetailBinding,
        head: ItemHead,
        item: StartupCategoryList,
        title: String?
    ) {
        // Top Bar
        setup(
            binding.topBar,
            head,
            item.startup?.image ?: "",
            title
        )

        binding.logo.loadImage(head.image)

        // Modules.isEnglishDB() picks the language for the name, the categories, the description
        // and the note title alike.
        binding.name.addText(if (Modules.isEnglishDB()) head.titleEnglish else head.titleFrench)

        // When categories is null, the categories view keeps whatever text it already had.
        item.categories?.let { list ->
            addCategoryList(binding.categories, list)
        }

        // A missing startup or a missing text in the chosen language gives an empty description.
        binding.description.addText(
            (if (Modules.isEnglishDB()) item.startup?.textEnglish else item.startup?.textFrench)
                ?: ""
        )
        // A click does nothing when the startup or its link is null.
        binding.openUrl.setOnClickListener {
            item.startup?.link?.let { link ->
                openUrl(
                    link,
                    requireContext()
                )
            }
        }
    }

    private suspend fun setup(
        binding: LayoutGuideDetailTopBarBinding,
        detail: ItemHead,
        imageUrl: String,
        title: String?
    ) {
        // Back
        binding.back.setOnClickListener {
            handleOnBackPressed()
        }
        binding.image.loadImage(imageUrl)

        // The starting icon comes from the view model's lookup by id, while the click handler
        // below flips detail.isFavorite, the flag carried in the argument.
        binding.favorite.setImageResource(viewModel.isFavorite(detail.id))

        binding.addNote.setOnClickListener {
            findNavController().navigate(
                R.id.action_startupDetailFragment_to_noteListFragment,
                sendData(
                    id = detail.id,
                    category = ItemCategories.STARTUP.id,
                    image = imageUrl,
                    title =  if (Modules.isEnglishDB()){
                        // The result title is used only when the head's title is empty. For
                        // example, titleEnglish "" with title "X" gives "X", and a null title
                        // keeps "".
                        if (detail.titleEnglish.isEmpty() && title != null){
                            title
                        }else{
                            detail.titleEnglish
                        }
                    }else{
                        if (detail.titleFrench.isEmpty() && title != null){
                            title
                        }else{
                            detail.titleFrench
                        }
                    }

                )
            )
        }

        // setFavorite runs on IO; the flag flip and icon update switch back to Main after it
        // returns.
        binding.favorite.setOnClickListener {
            CoroutineScope(Dispatchers.IO).launch {
                viewModel.setFavorite(detail)
                withContext(Dispatchers.Main) {
                    detail.isFavorite = !detail.isFavorite
                    binding.favorite.setImageResource(detail.isFavorite)
                }
            }
        }
    }

    private fun addCategoryList(
        textView: AppCompatTextView,
        categories: List<StartupCategoryInfo>
    ) {
        // Entries are joined with ", ": titles A, B, C give "A, B, C", and an empty list leaves
        // the view's text as "".
        var text = ""
        categories.forEach {
            if (text.isNotEmpty()) {
                text += ", "
            }
            text += if (Modules.isEnglishDB()) it.titleEnglish else it.titleFrench
        }
        textView.text = text
    }


    override fun onConnectionGranted() {
        // Repeats the whole load, so each granted connection binds the view again.
        getStartup()
    }

    override fun onConnectionLost() {
        // Cancels the view model's running request when the connection drops.
        viewModel.cancelJob()
    }

    override fun onBackPressed() {
    }
}
