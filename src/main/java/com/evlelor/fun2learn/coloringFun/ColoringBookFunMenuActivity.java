/*
 * Shows a two-column grid of picture tiles for choosing a coloring page, and opens
 * ColoringBookFunPaintActivity for the chosen one. onCreate builds a list of labelled icons and
 * hands it to a RecyclerView. Along the ImageAdapter path, each thumbnail view carries its
 * full-size drawable id, so onClick can pass that id on as the "value" extra. A toolbar popup
 * leads to share, rate and settings actions, and onResume and onPause start and pause the menu
 * music. ResourceLoader pairs outline and thumb drawables by name through reflection and can pick
 * a random outline.
 */
package com.evlelor.fun2learn.coloringFun;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evlelor.fun2learn.R;
import com.evlelor.fun2learn.SettingsActivity;
import com.evlelor.fun2learn.common.CommonConstants;
import com.evlelor.fun2learn.common.CommonUtils;
import com.evlelor.fun2learn.common.utils.SoundUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.TreeMap;

public class ColoringBookFunMenuActivity extends Activity implements View.OnClickListener {

    private Context _context;
    int isTrue = 1;
    Boolean isThumb = false;

    private ResourceLoader _resourceLoader;

    /**
     * Builds a new ResourceLoader on every call, so the reflection scan over R.drawable runs again
     * each time.
     */
    public static int randomOutlineId() {
        ResourceLoader loader = new ResourceLoader();
        return loader.randomOutlineId();
    }

    // Pairs "outline*" and "thumb*" drawables that share the same name suffix.
    private static class ResourceLoader {
        /**
         * These two arrays are parallel: index i in both holds the thumb and the outline that
         * share one name suffix, in sorted suffix order.
         */
        private Integer[] _thumbIds;
        private Integer[] _outlineIds;

        private static final String PREFIX_OUTLINE = "outline";
        private static final String PREFIX_THUMB = "thumb";

        ResourceLoader() {
            // TreeMaps keep the suffixes sorted as strings, so the paired arrays come out in a
            // stable order; for example, "1", "10" and "2" sort in that order, not numerically.
            Map<String, Integer> dictOutline = new TreeMap<String, Integer>();
            Map<String, Integer> dictThumb = new TreeMap<String, Integer>();

            // Each generated drawable field is a static int holding a resource id, so getInt(null)
            // reads it without needing an instance.
            Field[] fields = R.drawable.class.getDeclaredFields();
            for (int i = 0; i < fields.length; ++i) {
                String name = fields[i].getName();
                try {
                    // The prefix is stripped so that, for example, outlineCat and thumbCat both
                    // land under the key "Cat". A later field with the same suffix overwrites the
                    // earlier id.
                    if (name.startsWith(PREFIX_OUTLINE)) {
                        dictOutline.put(
                                name.substring(PREFIX_OUTLINE.length()),
                                fields[i].getInt(null));
                    }

                    if (name.startsWith(PREFIX_THUMB)) {
                        dictThumb.put(
                                name.substring(PREFIX_THUMB.length()),
                                fields[i].getInt(null));
                    }

                } catch (IllegalAccessException e) {
                    // A field that cannot be read is skipped, and the scan goes on with the rest.
                    continue;
                }
            }

            Set<String> keySetOutline = dictOutline.keySet();
            Set<String> keySetThumb = dictThumb.keySet();
            // keySet is a live view of dictOutline, so retainAll also removes outline entries that
            // have no thumb match. After this, only suffixes present in both maps remain.
            Set<String> keySet = keySetOutline;
            keySet.retainAll(keySetThumb);

            // The arrays are sized to the matched suffixes; with no matches they are empty.
            _outlineIds = new Integer[keySet.size()];
            _thumbIds = new Integer[keySet.size()];
            int index = 0;
            for (String key : keySet) {
                _outlineIds[index] = dictOutline.get(key);
                _thumbIds[index] = dictThumb.get(key);
                ++index;
            }
        }

        public Integer[] getThumbIds() {
            return this._thumbIds;
        }

        public Integer[] getOutlineIds() {
            return this._outlineIds;
        }

        public int randomOutlineId() {
            Random rand = new Random();
            // nextInt requires a positive bound, so this throws IllegalArgumentException when no
            // outline/thumb pairs matched.
            int index = rand.nextInt(this._outlineIds.length);
            return this._outlineIds[index];
        }
    }

    /**
     * This array is parallel to imagearray: tile position i shows thumbnail[i] and opens
     * imagearray[i], so both arrays must keep the same order and the same length of 22.
     */
    Integer[] thumbnail =
            {
                    R.drawable.icon_ball,
                    R.drawable.icon_cow,
                    R.drawable.icon_elephant,
                    R.drawable.icon_fish,
                    R.drawable.icon_igloo,
                    R.drawable.icon_joker,
                    R.drawable.icon_kangaroo,
                    R.drawable.icon_lion,
                    R.drawable.icon_monkey,
                    R.drawable.icon_owl,
                    R.drawable.icon_parrot,
                    R.drawable.icon_queen,
                    R.drawable.icon_rat,
                    R.drawable.icon_snake,
                    R.drawable.icon_squirrel,
                    R.drawable.icon_tiger,
                    R.drawable.icon_vulture,
                    R.drawable.icon_wolf,
                    R.drawable.icon_xylo,
                    R.drawable.icon_yak,
                    R.drawable.icon_zebra,
                    R.drawable.icon_engine,

            };

    Integer[] imagearray =
            {
                    R.drawable.ball,
                    R.drawable.cow,
                    R.drawable.elephant,
                    R.drawable.fish,
                    R.drawable.igloo,
                    R.drawable.joker,
                    R.drawable.kangaroo,
                    R.drawable.lion,
                    R.drawable.monkey,
                    R.drawable.owl,
                    R.drawable.parrot,
                    R.drawable.queen,
                    R.drawable.mouse,
                    R.drawable.snake,
                    R.drawable.squirrl,
                    R.drawable.tiger,
                    R.drawable.vulture,
                    R.drawable.wolf,
                    R.drawable.xylo,
                    R.drawable.yak,
                    R.drawable.zebra,
                    R.drawable.engine,

            };

    private GridLayoutManager lLayout;


    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        CommonUtils.Companion.setFullScreenMode(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coloring_fun);

        List<ItemObject> allItems = getAllItemList();


        // Two columns, so 22 tiles fill 11 rows.
        lLayout = new GridLayoutManager(ColoringBookFunMenuActivity.this, 2);
        RecyclerView rView = findViewById(R.id.recycler_view);
        // Declares that adapter content changes do not alter the RecyclerView's own size, which
        // lets it skip relayout of itself.
        rView.setHasFixedSize(true);
        rView.setLayoutManager(lLayout);
        RecyclerViewAdapter rcAdapter = new RecyclerViewAdapter(ColoringBookFunMenuActivity.this, allItems);
        rView.setAdapter(rcAdapter);
    }

    private List<ItemObject> getAllItemList(){

        // Each entry pairs a text label with an icon drawable. The list order is the grid order,
        // filled left to right across the two columns.
        List<ItemObject> allItems = new ArrayList<ItemObject>();
        allItems.add(new ItemObject("United States", R.drawable.icon_ball));
        allItems.add(new ItemObject("Canada", R.drawable.icon_cow));
        allItems.add(new ItemObject("Germany", R.drawable.icon_elephant));
        allItems.add(new ItemObject("Sweden", R.drawable.icon_fish));
        allItems.add(new ItemObject("United Kingdom", R.drawable.icon_igloo));

        allItems.add(new ItemObject("Germany", R.drawable.icon_joker));
        allItems.add(new ItemObject("Sweden", R.drawable.icon_kangaroo));
        allItems.add(new ItemObject("United Kingdom", R.drawable.icon_lion));
        allItems.add(new ItemObject("United States", R.drawable.icon_monkey));
        allItems.add(new ItemObject("United Kingdom", R.drawable.icon_owl));
        allItems.add(new ItemObject("Germany", R.drawable.icon_parrot));
        allItems.add(new ItemObject("Sweden", R.drawable.icon_queen));
        allItems.add(new ItemObject("United Kingdom", R.drawable.icon_rat));
        allItems.add(new ItemObject("Germany", R.drawable.icon_snake));
        allItems.add(new ItemObject("Sweden", R.drawable.icon_squirrel));
        allItems.add(new ItemObject("Sweden", R.drawable.icon_tiger));
        allItems.add(new ItemObject("Sweden", R.drawable.icon_vulture));
        allItems.add(new ItemObject("Sweden", R.drawable.icon_wolf));
        allItems.add(new ItemObject("Sweden", R.drawable.icon_xylo));
        allItems.add(new ItemObject("Sweden", R.drawable.icon_yak));
        allItems.add(new ItemObject("Sweden", R.drawable.icon_zebra));
        allItems.add(new ItemObject("Sweden", R.drawable.icon_engine));

        return allItems;
    }

    /**
     * Overload that builds an explicit Intent for the given class; extras are attached only when a
     * non-null Bundle is passed.
     */
    public void startActivity(Class activity, Bundle extras) {
        Intent new_activity = new Intent(this, activity);
        if (extras != null) {
            new_activity.putExtras(extras);
        }
        startActivity(new_activity);
    }


    public void showPopUpMenu(View view) {
        PopupMenu popup = new PopupMenu(this, view);
        MenuInflater inflater = popup.getMenuInflater();
        inflater.inflate(R.menu.popup_menu, popup.getMenu());
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.share:

                        CommonUtils.Companion.showShareFilteredDialog(ColoringBookFunMenuActivity.this);

                        break;
                    case R.id.rateUs:
                        CommonUtils.Companion.openPlayStore(ColoringBookFunMenuActivity.this, getPackageName());
                        break;
                    case R.id.settings:

                        Bundle b = new Bundle();
                        // Settings is opened with the game type stored under the shared key, so it
                        // knows which game's options to show.
                        b.putInt(CommonConstants.Companion.getPASSED_GAME_TYPE(), CommonConstants.GameType.Companion.getSINGLE_TRACE());
                        startActivity(SettingsActivity.class, b);
                        break;
                    default:
                        break;
                }
                // Returns true for every item, including unmatched ids, so the click always counts
                // as handled.
                return true;
            }
        });

        popup.show(); //showing popup menu
    }

    public void onClickToolbarItems(View view) {
        int id = view.getId();
        // Ids other than these two are ignored.
        switch (id) {
            case R.id.more_three_dots:
                showPopUpMenu(view);
                break;
            case R.id.imgvHome:
                ColoringBookFunMenuActivity.this.onBackPressed();
                break;
        }
    }

    @Override
    public void onClick(View v) {
       SoundUtils.Companion.playMenuItemSelectionSound();
        // Marks that a thumbnail was chosen before the paint screen opens.
        isThumb = true;
        Intent intent = new Intent(ColoringBookFunMenuActivity.this,ColoringBookFunPaintActivity.class);
            // getView set each thumbnail's view id to its imagearray drawable, so the third tile
            // sends R.drawable.elephant as "value".
            intent.putExtra("value",v.getId());
        startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    private class ImageAdapter extends BaseAdapter
    {
        ImageAdapter(Context c) {
            // The context and a new ResourceLoader are written into the outer activity's fields,
            // so creating an adapter also runs the reflection scan.
            _context = c;
            _resourceLoader = new ResourceLoader();
        }

        public int getCount() {
            // The count comes from thumbnail alone; imagearray is indexed by the same positions,
            // so it must be at least as long.
            return thumbnail.length;
        }

        public Object getItem(int position) {
            return null;
        }

        public long getItemId(int position) {
            return 0;
        }

        public View getView(int position, View convertView, ViewGroup parent)
        {
            final int THUMBSIZE = 300;
            final int THUMBPADDING = 8;

            ImageView imageView;

            // Layout size, padding and the click listener are set only on newly created views; a
            // recycled view already carries them.
            if (convertView == null) {
                imageView = new ImageView(_context);
                imageView.setLayoutParams(new AbsListView.LayoutParams(THUMBSIZE, THUMBSIZE));
                imageView.setPadding(THUMBPADDING, THUMBPADDING, THUMBPADDING, THUMBPADDING);
                imageView.setOnClickListener(ColoringBookFunMenuActivity.this);
            } else {
                imageView = (ImageView) convertView;
            }

            // The image and id are reset on every bind, because a recycled view may still hold
            // another position's values.
            imageView.setImageResource(thumbnail [position]);
            imageView.setId(imagearray[position]);
            return imageView;
        }
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        SoundUtils.Companion.playBgMusicMainMenu();
        // Called after the menu music starts, on every resume.
        playRandomGameMusic();
    }

    @Override
    protected void onPause()
    {
        super.onPause();

        // Pauses the music that onResume started, keeping the two calls paired across the
        // activity's lifecycle.
        SoundUtils.Companion.pauseBgMusicMainMenu();
    }


public void playRandomGameMusic(){

}

}
