/*
 * Fills a RecyclerView with one row for each pencil drawable in the color array, and sends a
 * tapped row's position to the hosting MainMenuActivity. onCreateViewHolder inflates a row, and
 * its holder looks up the image view once. Each time a row is bound, onBindViewHolder sets the
 * image and replaces the click listener, so a recycled row reports the position it was last bound
 * to.
 */
package com.evlelor.fun2learn

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

class PencilColorViewAdapter(private val context: Context) :
        RecyclerView.Adapter<PencilColorViewAdapter.MyView>() {
    /**
     * This array sets the row count: 24 entries, positions 0 to 23. A tap reports an index into
     * it, so reordering the array changes what each tap means.
     */
    internal var color =
            intArrayOf(R.drawable.pencil_1, R.drawable.pencil_2, R.drawable.pencil_3, R.drawable.pencil_4,
                    R.drawable.pencil_5, R.drawable.pencil_6, R.drawable.pencil_7, R.drawable.pencil_8, R.drawable.pencil_9,
                    R.drawable.pencil_10, R.drawable.pencil_11, R.drawable.pencil_12, R.drawable.pencil_13,
                    R.drawable.pencil_14, R.drawable.pencil_15, R.drawable.pencil_16, R.drawable.pencil_17,
                    R.drawable.pencil_18, R.drawable.pencil_19, R.drawable.pencil_20, R.drawable.pencil_21,
                    R.drawable.pencil_22, R.drawable.pencil_23, R.drawable.pencil_24)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyView {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.view_recycler_item_pencil_color, parent, false)
        return MyView(view)
    }

    override fun onBindViewHolder(holder: MyView, position: Int) {
        holder.iv.setImageResource(color[position])
        holder.cardView.setOnClickListener {
            // This is a checked cast, so with any other Context a tap does nothing instead of
            // throwing.
            if (context is MainMenuActivity) {
                context.onClickPencilColorItemsAdapter(position)
            }
        }
    }

    override fun getItemCount(): Int {
        return color.size
    }

    inner class MyView(cardView: View) : RecyclerView.ViewHolder(cardView) {
        var iv: ImageView = cardView.findViewById(R.id.iv)
        /**
         * The whole inflated row is the click target.
         */
        var cardView: View = cardView
    }
}
