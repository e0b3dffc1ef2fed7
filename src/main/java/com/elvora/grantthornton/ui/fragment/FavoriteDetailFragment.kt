package com.elvora.grantthornton.ui.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import com.elvora.grantthornton.R
import com.elvora.grantthornton.database.model.ItemHead
import com.elvora.grantthornton.ui.manager.ItemCategories
import com.elvora.grantthornton.ui.manager.parcelable
import com.elvora.grantthornton.ui.manager.sendData

/**
 * Opens the detail screen that matches the favorite's category, handing the "item" on, and
 * leaves the back stack so that back returns to the screen the favorite was chosen from.
 */
class FavoriteDetailFragment : Fragment(R.layout.fragment_favorite_detail) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without an item there is nothing to open, and this screen stays shown.
        val item = arguments?.parcelable<ItemHead>("item") ?: return
        // Any category other than guide or solution opens the startup detail.
        val action = when (item.categoryId) {
            ItemCategories.GUIDE.id -> R.id.action_favoriteDetailFragment_to_guideDetailFragment
            ItemCategories.SOLUTION.id -> R.id.action_favoriteDetailFragment_to_solutionDetailFragment
            else -> R.id.action_favoriteDetailFragment_to_startupDetailFragment
        }
        // popUpTo inclusive removes this screen, so back skips over it.
        findNavController().navigate(
            action,
            sendData(item),
            NavOptions.Builder().setPopUpTo(R.id.favoriteDetailFragment, true).build()
        )
    }
}
