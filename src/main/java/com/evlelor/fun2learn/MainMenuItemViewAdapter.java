/*
 * Supplies the main-menu rows of a RecyclerView from a list of MainMenuItem. onCreateViewHolder
 * inflates one row layout, ViewHolderMainMenuItem looks up its child views once, and
 * onBindViewHolder fills the title and two images for a position. When animation is on, it
 * animates each row the first time a higher position is bound. A tap passes that item's scene type
 * to the hosting activity. The stored context is cast to BaseActivity when animating and to
 * MainMenuActivity on a tap, so it must be both, or the cast throws ClassCastException.
 */
package com.evlelor.fun2learn;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.recyclerview.widget.RecyclerView;

import com.evlelor.fun2learn.common.BaseActivity;

import java.util.ArrayList;

public class MainMenuItemViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private boolean isShowCardAnimation;
    /**
     * Highest position animated so far; starting at -1 lets position 0 animate on its first bind.
     */
    private int lastPosition = -1;
    private ArrayList<MainMenuItem> mainMenuItemList = new ArrayList<>();

    public MainMenuItemViewAdapter(Context context, boolean isShowCardAnimation, ArrayList<MainMenuItem> mainMenuItemList) {
        this.context = context;
        this.isShowCardAnimation = isShowCardAnimation;
        // The caller's list is kept by reference, not copied, so later changes to it show up in
        // getItemCount and binding.
        this.mainMenuItemList = mainMenuItemList;
    }

    @Override
    public MainMenuItemViewAdapter.ViewHolderMainMenuItem onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_main_menu_item_adapter_view, parent, false);
        return new ViewHolderMainMenuItem(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final ViewHolderMainMenuItem viewHolderMainMenuItem = (ViewHolderMainMenuItem) holder;
        final MainMenuItem mainMenuItem = this.mainMenuItemList.get(position);

        viewHolderMainMenuItem.tvMainMenuTitle.setText(mainMenuItem.getName());

        viewHolderMainMenuItem.imgvAnimMenu1.setImageResource(mainMenuItem.getImgResourceId1());
        viewHolderMainMenuItem.imgvAnimMenu2.setImageResource(mainMenuItem.getImgResourceId2());

        //animation performed for recyclerView Items...
        if (isShowCardAnimation) {
            // Only positions past the highest animated one are animated: binding 0, 1, 2 animates
            // all three, but scrolling back to 1 gives 1 > 2 false, so returning rows stay still.
            if (position > this.lastPosition) {
                ((BaseActivity) this.context).animateCard(holder.itemView);
                this.lastPosition = position;
            }
        }
        // Each bind replaces the row's listener; the click reads the item at the position captured
        // in this bind.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainMenuActivity) context).onClickMainMenuItems(mainMenuItemList.get(position).getSceneType());
            }
        });
    }

    @Override
    public int getItemCount() {
        return this.mainMenuItemList.size();
    }

    public class ViewHolderMainMenuItem extends RecyclerView.ViewHolder {

        public View itemView;
        public TextView tvMainMenuTitle;
        public ImageView imgvAnimMenu2;
        public ImageView imgvAnimMenu1;
        public ViewFlipper viewFlipperMainMenu;

        public ViewHolderMainMenuItem(View itemView) {
            super(itemView);
            this.itemView = itemView;
            this.tvMainMenuTitle = itemView.findViewById(R.id.tvMainMenuTitle);
            this.imgvAnimMenu2 = itemView.findViewById(R.id.imgvAnimMenu2);
            this.imgvAnimMenu1 = itemView.findViewById(R.id.imgvAnimMenu1);
            this.viewFlipperMainMenu = itemView.findViewById(R.id.vpReadVowels);
        }
    }
}
