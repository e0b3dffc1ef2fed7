/*
 * Base for bottom sheet dialogs built on a view binding. The subclass passes its binding's inflate
 * function, and onCreateView builds the binding with it. onViewCreated then calls setupLayout,
 * observe and setListeners in that order, so all three can read binding. onDestroyView drops the
 * binding again, which is why code that outlives the view must not read it.
 */
package com.elvora.grantthornton.ui.manager

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Bottom sheet counterpart of BaseFragment: inflates the binding, then runs setupLayout, observe
 * and setListeners once its view exists.
 */
abstract class BaseMarginBottomSheet<B : ViewBinding>(
    private val inflate: (LayoutInflater, ViewGroup?, Boolean) -> B
) : BottomSheetDialogFragment() {

    private var _binding: B? = null

    // Valid between onCreateView and onDestroyView only.
    val binding: B
        get() = _binding!!

    abstract fun setupLayout()

    abstract fun observe()

    abstract fun setListeners()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false: the fragment hands the root back to its dialog, which adds it.
        _binding = inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupLayout()
        observe()
        setListeners()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After this, binding throws on `!!`, so the old view tree is not held while the fragment
        // lives on.
        _binding = null
    }
}
