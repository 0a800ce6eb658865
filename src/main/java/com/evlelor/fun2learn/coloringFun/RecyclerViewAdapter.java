package com.evlelor.fun2learn.coloringFun;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.evlelor.fun2learn.R;

import java.util.List;

/**
 * Shows the colouring book thumbnails in ColoringBookFunMenuActivity's grid. The context must be
 * that activity: a tap hands the tile to its onClick, with the tile's id set to the drawable id of
 * the picture to paint (imagearray at the same position).
 */
public class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerViewAdapter.ViewHolder> {

    private Context context;
    private List<ItemObject> itemList;

    public RecyclerViewAdapter(Context context, List<ItemObject> itemList) {
        this.context = context;
        this.itemList = itemList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_coloring_book_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final ColoringBookFunMenuActivity activity = (ColoringBookFunMenuActivity) context;

        holder.imgvItem.setImageResource(itemList.get(position).getPhoto());
        // As in ImageAdapter.getView: the view id carries the drawable id of the picture, and
        // onClick forwards it as the "value" extra.
        holder.imgvItem.setId(activity.imagearray[position]);
        holder.imgvItem.setOnClickListener(activity);
    }

    @Override
    public int getItemCount() {
        return itemList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public ImageView imgvItem;

        public ViewHolder(View itemView) {
            super(itemView);
            // The item layout is a single ImageView. Its id is overwritten on every bind, so it
            // is kept here rather than looked up again.
            this.imgvItem = (ImageView) itemView;
        }
    }
}
