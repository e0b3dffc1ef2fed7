package com.elvora.grantthornton.ui.manager

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Inflates the screen's binding, then runs initLayout and observe once its view exists. When
 * handlesBackPress is true, the system back press goes to onBackPressed instead of popping the
 * back stack.
 */
abstract class BaseFragment<B : ViewBinding>(
    private val inflate: (LayoutInflater, ViewGroup?, Boolean) -> B,
    private val handlesBackPress: Boolean = false
) : Fragment() {

    /**
     * Null before onCreateView and after onDestroyView; binding throws a NullPointerException
     * then.
     */
    private var _binding: B? = null

    // Valid between onCreateView and onDestroyView only.
    val binding: B
        get() = _binding!!

    abstract fun initLayout()

    abstract fun observe()

    abstract fun onBackPressed()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Not attached here: the fragment adds the returned view to the container itself, and
        // attaching now would add it twice.
        _binding = inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (handlesBackPress) {
            // Tied to the view's lifecycle, so the callback is removed with the view and a new
            // view registers just one.
            requireActivity().onBackPressedDispatcher.addCallback(
                viewLifecycleOwner,
                object : OnBackPressedCallback(true) {
                    // An enabled callback takes the press, so the back stack is popped only if
                    // onBackPressed does it.
                    override fun handleOnBackPressed() = onBackPressed()
                })
        }
        // initLayout runs first so listeners are in place before observe fills the views.
        initLayout()
        observe()
    }

    /**
     * Used by the top bars' back buttons: acts as the system back press would.
     */
    fun handleOnBackPressed() = requireActivity().onBackPressedDispatcher.onBackPressed()

    /**
     * Runs [block] on the main thread while this screen's view lives, for results that arrive on
     * other threads: the user may leave the screen before or while it runs, and it then stops.
     */
    fun launchOnView(block: suspend CoroutineScope.() -> Unit) = CoroutineScope(Dispatchers.Main).launch {
        // The value is null once the view is gone, so block then never starts; lifecycleScope
        // cancels it when the view is destroyed.
        viewLifecycleOwnerLiveData.value?.lifecycleScope?.launch(block = block)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the views so the fragment does not keep them while it sits on the back stack.
        _binding = null
    }
}
