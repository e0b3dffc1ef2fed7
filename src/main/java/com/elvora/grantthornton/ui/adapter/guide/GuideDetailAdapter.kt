/*
 * Shows GuideSub sections as collapsible rows, each a header with a title and arrow over an HTML
 * body and a divider. Which rows are open is kept in the adapter's own set of positions; the click
 * handler changes that set, and setupView reads it to pick the body's visibility and the style
 * values from ExpandCollapseStyle. A tap restyles the tapped holder directly rather than asking
 * the adapter to rebind it. Each bind picks English or French text through Modules.isEnglishDB().
 */
package com.elvora.grantthornton.ui.adapter.guide

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import com.elvora.grantthornton.database.model.item.guide.GuideSub
import com.elvora.grantthornton.databinding.ItemsSubArticlesBinding
import com.elvora.grantthornton.di.module.Modules
import com.elvora.grantthornton.ui.custom.htmltextview.HtmlTextView
import com.elvora.grantthornton.ui.manager.addText

class GuideDetailAdapter(private val values: List<GuideSub>, private val style: ExpandCollapseStyle) :
    RecyclerView.Adapter<GuideDetailAdapter.ViewHolder>() {

    // Positions of the expanded rows, kept here since a recycled holder shows other rows.
    private val expanded = HashSet<Int>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding =
            ItemsSubArticlesBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return values.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The item is read by the holder's absolute position, the same key the expanded set uses.
        val item = values[holder.absoluteAdapterPosition]
        setupView(holder, item)
        // Tapping the header flips the row's kept state, then setupView shows it.
        holder.topBar.setOnClickListener {
            // remove returns false when the position was absent, so the position is then added;
            // e.g. a first tap on position 3 adds 3, and a second tap removes it.
            if (!expanded.remove(holder.absoluteAdapterPosition)) expanded.add(holder.absoluteAdapterPosition)
            // The same holder is re-run through setupView, so its body text is also set again.
            setupView(holder, item)
        }
    }

    /**
     * Setup view.
     *
     * @param holder [ViewHolder]
     * @param item [GuideSub]
     */
    private fun setupView(holder: ViewHolder, item: GuideSub) {
        // Body text is set even for a collapsed row, so it is already filled when the row opens.
        holder.webView.addText(if (Modules.isEnglishDB()) item.contentEnglish else item.contentFrench)
        // A row is collapsed until its header is tapped, whatever the holder showed before.
        val isCollapsed = holder.absoluteAdapterPosition !in expanded
        holder.title.addText(if (Modules.isEnglishDB()) item.dropdownHeaderEnglish else item.dropdownHeaderFrench)
        // Colour, typeface and arrow each come from the style's collapsed or expanded variant.
        holder.title.setTextColor(if (isCollapsed) style.titleColorCollapse else style.titleColorExpanded)
        holder.title.typeface = if (isCollapsed) style.titleFontCollapse else style.titleFontExpanded
        holder.arrow.setImageResource(if (isCollapsed) style.arrowCollapse else style.arrowExpanded)
        // Body and divider follow the row's state.
        holder.webView.isVisible = !isCollapsed
        holder.divider.isVisible = !isCollapsed
    }

    /**
     * The holder only caches the bound views; all state stays in the adapter.
     */
    inner class ViewHolder(binding: ItemsSubArticlesBinding) : RecyclerView.ViewHolder(binding.root) {
        val title: AppCompatTextView = binding.title
        val arrow: AppCompatImageView = binding.menu
        val topBar: ConstraintLayout = binding.topBar
        val divider: View = binding.divider
        val webView: HtmlTextView = binding.web
    }
}
