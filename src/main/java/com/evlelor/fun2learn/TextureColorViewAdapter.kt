/*
 * Fills a RecyclerView with one row for each texture plate selector drawable, and passes a tapped
 * row's position to MainMenuActivity. When a row is inflated, the holder finds the image view and
 * the card_view layout once. Binding then sets the drawable and replaces the click listener.
 * Because of this, a recycled row always reports the position it was most recently bound to, not
 * the one it was first created for.
 */
package com.evlelor.fun2learn

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.recyclerview.widget.RecyclerView

class TextureColorViewAdapter(internal var context: Context) :
    RecyclerView.Adapter<TextureColorViewAdapter.MyView>() {
    /**
     * There are 16 entries, positions 0 to 15. The row count and the index sent on a tap both come
     * from this array.
     */
    private var texturePlate = arrayOf(
        R.drawable._selector_texture_plate_0,
        R.drawable._selector_texture_plate_1,
        R.drawable._selector_texture_plate_2,
        R.drawable._selector_texture_plate_3,
        R.drawable._selector_texture_plate_4,
        R.drawable._selector_texture_plate_5,
        R.drawable._selector_texture_plate_6,
        R.drawable._selector_texture_plate_7,
        R.drawable._selector_texture_plate_8,
        R.drawable._selector_texture_plate_9,
        R.drawable._selector_texture_plate_10,
        R.drawable._selector_texture_plate_11,
        R.drawable._selector_texture_plate_12,
        R.drawable._selector_texture_plate_13,
        R.drawable._selector_texture_plate_14,
        R.drawable._selector_texture_plate_15
    )

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyView {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.view_recycler_item_texture_color, parent, false)
        return MyView(view)
    }

    override fun onBindViewHolder(holder: MyView, position: Int) {
        holder.iv.setImageResource(texturePlate.get(position))
        // This cast is unchecked, so a context that is not a MainMenuActivity throws
        // ClassCastException when a row is tapped, not when the adapter is built.
        holder.cardView.setOnClickListener {
            (context as MainMenuActivity).onClickTextureColorItemsAdapter(position)
        }
    }

    override fun getItemCount(): Int {
        return texturePlate.size
    }

    inner class MyView(view: View) : RecyclerView.ViewHolder(view) {
        var iv: ImageView = view.findViewById(R.id.iv)
        /**
         * The row layout must contain card_view as a LinearLayout, or creating the holder fails.
         */
        var cardView: LinearLayout = view.findViewById(R.id.card_view)
    }
}
