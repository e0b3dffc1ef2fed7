package com.elvora.grantthornton.ui.manager

import android.content.Context
import android.graphics.Canvas
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.elvora.grantthornton.R

/**
 * Lets a row be swiped away left or right and reports its position to onSwipe; the delete icon
 * is drawn in the space the row leaves while it moves.
 */
class SwipeListener(
    context: Context,
    private val adapter: RecyclerView.Adapter<*>,
    private val onSwipe: (position: Int) -> Unit
) : ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT) {

    /**
     * Null if the drawable can't be loaded; then no icon is drawn, but swiping still works.
     */
    private val icon = ContextCompat.getDrawable(context, R.drawable.delete)

    /**
     * Rows are never reordered: drag flags are 0 and every move is refused.
     */
    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean = false

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        val position = viewHolder.absoluteAdapterPosition
        // The row is drawn back in place; the list itself changes only when its source does.
        adapter.notifyItemChanged(position)
        onSwipe(position)
    }

    override fun onChildDraw(
        c: Canvas,
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        dX: Float,
        dY: Float,
        actionState: Int,
        isCurrentlyActive: Boolean
    ) {
        // Nothing is drawn while the row rests at dX 0.
        icon?.takeIf { dX != 0f }?.let {
            val item = viewHolder.itemView
            // Centres the icon vertically, and the same inset is the side gap: a 120 px row with a
            // 48 px icon gives 36 px.
            val margin = (item.height - it.intrinsicHeight) / 2
            // A right swipe uncovers the left edge and a left swipe the right edge, so the icon
            // sits on the side being revealed.
            val left = if (dX > 0) item.left + margin else item.right - margin - it.intrinsicWidth
            it.setBounds(left, item.top + margin, left + it.intrinsicWidth, item.top + margin + it.intrinsicHeight)
            it.draw(c)
        }
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
    }
}
