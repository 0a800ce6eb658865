/*
 * Shows each string of the given list as a text row in a RecyclerView. A tap sends both the row's
 * position and its string to MainMenuActivity. The string is read from the list again at tap time,
 * using the position captured when the row was bound.
 */
package com.evlelor.fun2learn

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView

class TraceMenuItemsViewAdapter(private val list: List<String>, private val context: Context) :
    RecyclerView.Adapter<TraceMenuItemsViewAdapter.MyView>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyView {
        return MyView(
            LayoutInflater.from(parent.context).inflate(R.layout.view_recycler_item_menu, parent, false)
        )
    }

    override fun onBindViewHolder(holder: MyView, position: Int) {
        holder.textView.text = list[position]
        // This cast is unchecked, so any other Context throws when a row is tapped.
        holder.cardView.setOnClickListener {
            (context as MainMenuActivity).onClickMenuItemsAdapter(position, list[position])
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

    inner class MyView(cardView: View) : RecyclerView.ViewHolder(cardView) {
        var textView: TextView = cardView.findViewById(R.id.tv)
        /**
         * Only the card_view child takes taps, not the whole row.
         */
        var cardView: CardView = cardView.findViewById(R.id.card_view)
    }
}
