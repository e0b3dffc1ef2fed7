/*
 * Shows a settings screen where the user picks English or French and opens the note and favorite
 * lists. initLayout marks the current language from ApiFactory.defaultLanguage and wires the click
 * handlers. A language click stores the choice, restarts MainActivity and finishes the current
 * activity. observe shows the note and favorite entries only when their counts are above zero,
 * reading the counts on the IO dispatcher and changing views on the main thread.
 */
package com.elvora.grantthornton.ui.fragment

import android.content.Intent
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.elvora.grantthornton.R
import com.elvora.grantthornton.databinding.FragmentSettingsBinding
import com.elvora.grantthornton.localizer.LocaleHelper
import com.elvora.grantthornton.rest.factory.ApiFactory
import com.elvora.grantthornton.ui.activity.MainActivity
import com.elvora.grantthornton.ui.manager.BaseFragment
import com.elvora.grantthornton.ui.viewModel.SettingsViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.collectLatest
import org.koin.android.ext.android.inject

class SettingsFragment : BaseFragment<FragmentSettingsBinding>(FragmentSettingsBinding::inflate) {

    private val viewModel by inject<SettingsViewModel>()

    override fun initLayout() {
        // Any default language other than "en" shows French as the selected one.
        setSelectionEnglish(ApiFactory.defaultLanguage == "en")
        with(binding) {
            english.setOnClickListener {
                setSelectionEnglish(true)
                changeLocale("en")
            }
            french.setOnClickListener {
                setSelectionEnglish(false)
                changeLocale("fr")
            }
            note.setOnClickListener {
                findNavController().navigate(R.id.action_settingsFragment_to_noteListFragment)
            }
            favorite.setOnClickListener {
                findNavController().navigate(R.id.action_settingsFragment_to_favoriteListFragment)
            }
        }


    }

    /**
     * Stores the locale in both ApiFactory and LocaleHelper before the restart, so the new
     * MainActivity, started with action "LOCALE_CHANGE_KEY", is built with the chosen language.
     */
    private fun changeLocale(locale: String) {
        ApiFactory.setDefaultLanguage(locale)
        LocaleHelper.getInstance().setLocale(requireContext(), locale)
        Intent(requireContext(), MainActivity::class.java).also {
            it.action = "LOCALE_CHANGE_KEY"
            startActivity(it)
            requireActivity().finish()
        }
    }

    /**
     * Updates both labels on every call, so switching languages leaves no stale underline or
     * colour on the label that was chosen before.
     */
    private fun setSelectionEnglish(isEnglish: Boolean) {
        if (isEnglish) {

            binding.english.text = SpannableString(getString(R.string.english))
                .apply {
                    // The span runs from 0 to the text length, so the whole label is underlined.
                    setSpan(
                        UnderlineSpan(),
                        0,
                        length,
                        0
                    )
                }
            binding.english.setTextColor(requireContext().getColor(R.color.black))

            binding.french.text = getString(R.string.french)
            binding.french.setTextColor(requireContext().getColor(R.color.not_active))

        } else {
            binding.french.text = SpannableString(getString(R.string.french))
                .apply {
                    setSpan(
                        UnderlineSpan(),
                        0,
                        length,
                        0
                    )
                }
            binding.french.setTextColor(requireContext().getColor(R.color.black))

            binding.english.text = getString(R.string.english)
            binding.english.setTextColor(requireContext().getColor(R.color.not_active))

        }
    }

    /**
     * Empty override, so a back press does nothing on this screen.
     */
    override fun onBackPressed() {
    }

    override fun observe() {
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            // Each new count from the flow updates the note entry, for example 0 hides it and 3
            // shows it.
            viewModel.getNotesSize().collectLatest {
                launchOnView {
                    binding.note.visibility = if (it > 0) View.VISIBLE else View.GONE
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            // The favorite count is read once rather than observed, so the entry keeps the
            // visibility it had when observe ran.
            viewModel.getNbFavorites().run {
                withContext(Dispatchers.Main) {
                    binding.favorite.visibility = if (this@run > 0) View.VISIBLE else View.GONE
                }
            }
        }
    }
}
