/*
 * Hosts the main menu as an Android layout stacked over an AndEngine render surface, and switches
 * between the menu grid and the LearnScene, TraceAlphabetAndNumberScene, MatchingGameScene and
 * PicturePuzzleGameScene scenes; two entries launch ColoringBookFunMenuActivity and
 * ConnectDotsActivity instead. onSetContentView builds the view tree, then 300 ms later builds the
 * two-column menu grid and shows the menu. Picking a card explodes the menu away, takes a scene
 * from SceneFactoryUtils, hands it to SceneManager and swaps the bottom button bar; back or home
 * returns to the menu, and two back presses within two seconds on the menu close the app. A
 * java.util.Timer posts AnimationTimer ticks to the UI thread every three seconds to flip each
 * visible card, and it is stopped on scene selection, on the level-complete dialog and on pause.
 * baseScene keeps the last shown scene so lifecycle and back events reach it.
 */
package com.evlelor.fun2learn

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.ViewFlipper
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.easyandroidanimations.library.ExplodeAnimation
import com.evlelor.fun2learn.coloringFun.ColoringBookFunMenuActivity
import com.evlelor.fun2learn.common.ApplicationInstance
import com.evlelor.fun2learn.common.BaseActivity
import com.evlelor.fun2learn.common.CommonConstants
import com.evlelor.fun2learn.common.CommonUtils
import com.evlelor.fun2learn.common.utils.EngineUtilits
import com.evlelor.fun2learn.common.utils.SoundUtils
import com.evlelor.fun2learn.connect_dots.ConnectDotsActivity
import com.evlelor.fun2learn.scene.BaseScene
import com.evlelor.fun2learn.scene.LearnScene
import com.evlelor.fun2learn.scene.MatchingGameScene
import com.evlelor.fun2learn.scene.PicturePuzzleGameScene
import com.evlelor.fun2learn.scene.TraceAlphabetAndNumberScene
import com.evlelor.fun2learn.scene.scene_utils.SceneFactoryUtils
import com.evlelor.fun2learn.scene.scene_utils.SceneFactoryUtils.SceneType
import com.evlelor.fun2learn.scene.scene_utils.SceneManager
import com.evlelor.fun2learn.widgets.TypeWriterTextView
import org.andengine.engine.options.EngineOptions
import org.andengine.entity.scene.Scene
import org.andengine.opengl.view.RenderSurfaceView
import java.util.Timer
import java.util.TimerTask

class MainMenuActivity : BaseActivity() {

    /**
     * Set to true when one of the four scenes is shown from this activity, and to false on the
     * main menu and when the coloring activity is opened.
     */
    var musicStatus = false


    private var baseScene: BaseScene? = null
    /**
     * The last scene type chosen through showTraceScene, showPicturePuzzleScene or
     * showMatchingScene; showLearnScene leaves it unchanged. addItemsToRecyclerViewArrayList reads
     * it to pick the tracing item names.
     */
    private var sceneType = 0

    private var rcvBottomMenuItems: RecyclerView? = null
    /**
     * True from onSetContentView until the end of the first showMainMenu. While it is true,
     * showMainMenu skips restarting the card timer, and onResume starts the timer with the longer
     * 2000 ms first delay instead of the 100 ms used afterwards.
     */
    private var isOnCreate = false

    private var picturePuzzleGameScene: PicturePuzzleGameScene? = null

    private var matchingGameScene: MatchingGameScene? = null

    private var traceAlphabetAndNumberScene: TraceAlphabetAndNumberScene? = null

    private var learnScene: LearnScene? = null

    var top_ads_rl: RelativeLayout? = null
    var bottom_ads_rl: RelativeLayout? = null

    /**
     * Rebuilt on each tap of the menu-items button from sceneType; it stays empty for any type
     * other than the three tracing types.
     */
    private var traceMenuItemNames: ArrayList<String>? = null

    var rlMainMenu: RelativeLayout? = null

    var game_parent_rl: RelativeLayout? = null


    private var recyclerViewLayoutManager: RecyclerView.LayoutManager? = null


    var rlBottomPlayBtnMainMenuScreen: RelativeLayout? = null
    var rlBottomPlayBtnLearnScreen: RelativeLayout? = null
    var rlBottomPlayBtnTracingScreen: RelativeLayout? = null



    /**
     * These lateinit views are bound in onSetContentView; touching them earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var llPlayBtnShareLearnScreen: LinearLayout
    private lateinit var llPlayBtnRateUsLearnScreen: LinearLayout


    private lateinit var llPlayBtnSettingsTraceScreen: LinearLayout

    private lateinit var llPlayBtnShareTraceScreen: LinearLayout
    private lateinit var llPlayBtnRateUsTraceScreen: LinearLayout

    private var menuRecyclerView: RecyclerView? = null

    private var mainMenuItemViewAdapter: MainMenuItemViewAdapter? = null

    private var mainMenuItemList: ArrayList<MainMenuItem>? = null

    /**
     * Set by animateText from the part before the first "/" and replayed by the speak button; the
     * speak button needs animateText to have run first, because it dereferences this with !!.
     */
    private var hindiName: String? = null
    private var englishName: String? = null
    private var llHindiEnglishText: LinearLayout? = null
    private var tvHindi: TypeWriterTextView? = null
    private var tvEnglish: TextView? = null
    private var tvCategoryTitleHindi: TextView? = null
    private var tvCategoryTitleEnglish: TextView? = null
    private var imgvSlideShow: ImageView? = null
    private var subtitle: TextView? = null


    /**
     * Indexes into anims. The list copy below is shuffled on every timer tick and its first
     * element is used, so each tick picks index 0 or 1 at random.
     */
    private val randomAnimNumbersXmlAnimation = arrayOf(0, 1)
    private val randomAnimNumbersListXmlAnimation = ArrayList<Int>()
    /**
     * Each row is an in/out animation pair for a ViewFlipper: row 0 slides up, row 1 moves from
     * the left. Every row needs exactly two entries, because AnimationTimer reads [0] and [1].
     */
    internal var anims = arrayOf(
        intArrayOf(R.anim.slide_up_in, R.anim.slide_up_out),
        intArrayOf(R.anim.move_from_left_in, R.anim.move_from_left_out)
    )
    /**
     * Six grid columns, with every item spanning SPAN_COUNT / 2; see initializeLayoutManager.
     */
    private var SPAN_COUNT = 6
    /**
     * Passed to MainMenuItemViewAdapter, and it also gates animateRecyclerView in setRecyclerView.
     */
    private val isShowCardAnimation = true


    private var horizontalLayout: LinearLayoutManager? = null
    /**
     * Non-null only while a schedule is running; stopTimer nulls it so the start methods, which do
     * nothing when a timer already exists, can schedule again.
     */
    private var timer: Timer? = null
    /**
     * Used both as the first delay of startTimer and as the 2000 ms window for the double back
     * press that exits.
     */
    private val timeDelay = 2000


    private var recyclerViewHorizontalAdapter: TraceMenuItemsViewAdapter? = null
    override fun onCreate(pSavedInstanceState: Bundle?) {
        // Android only accepts window feature requests before a content view is set, so these
        // calls come ahead of super.onCreate and of anything it lays out.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE)
        this.window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        super.onCreate(pSavedInstanceState)
        // Copies {0, 1} into the shuffle list; append-only, so each onCreate on a new instance
        // starts with two entries.
        randomAnimNumbersListXmlAnimation.addAll(randomAnimNumbersXmlAnimation.toList())
    }

    /**
     * Advances the flipper one child using the given in/out animation resources. The argument must
     * not be null, because !! throws before anything runs.
     */
    fun animateVp(vp: ViewFlipper?, inAnim: Int, outAnim: Int) {
        vp!!.clearAnimation()
        vp.setInAnimation(applicationContext, inAnim)
        vp.setOutAnimation(applicationContext, outAnim)
        vp.showNext()
    }

    override fun initUi() {

    }

    override fun onChangeNetworkStatus(isNetworkAvialable: Boolean) {

    }

    override fun onCreateResources() {

    }

    /**
     * Only initialises SceneManager with this activity and returns no scene; scenes are attached
     * later through SceneManager.setScene when a menu item is chosen.
     */
    override fun onCreateScene(): Scene? {
        SceneManager.init(this)

        return null
    }

    override fun onCreateEngineOptions(): EngineOptions {
        return EngineUtilits.onLoadEngine(this)
    }

    /**
     * Builds the whole view tree. The four scene setInstance calls run first, so
     * SceneFactoryUtils.getScene can later return scenes.
     */
    override fun onSetContentView() {
        this.isOnCreate = true
        LearnScene.setInstance()
        TraceAlphabetAndNumberScene.setInstance()
        MatchingGameScene.setInstance()
        PicturePuzzleGameScene.setInstance()
        val relativeLayout = RelativeLayout(this)
        val fl: FrameLayout.LayoutParams =
            FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.FILL_PARENT

            )

        // The AndEngine surface is created here and renders through mEngine, with this activity as
        // the renderer's callback.
        this.mRenderSurfaceView = RenderSurfaceView(this)
        mRenderSurfaceView.setRenderer(mEngine, this)
        val rl = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.FILL_PARENT,
            RelativeLayout.LayoutParams.FILL_PARENT
        )
        rl.addRule(RelativeLayout.CENTER_IN_PARENT)
        val vv = (this.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(
            R.layout.activity_main_menu, null
        )
        this.llPlayBtnShareLearnScreen = vv.findViewById(R.id.llPlayBtnShareLearnScreen)
        this.llPlayBtnRateUsLearnScreen = vv.findViewById(R.id.llPlayBtnRateUsLearnScreen)

        this.llPlayBtnSettingsTraceScreen = vv.findViewById(R.id.llPlayBtnSettingsTraceScreen)

        this.llPlayBtnShareTraceScreen = vv.findViewById(R.id.llPlayBtnShareTraceScreen)
        this.llPlayBtnRateUsTraceScreen = vv.findViewById(R.id.llPlayBtnRateUsTraceScreen)

        relativeLayout.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.FILL_PARENT,
            ViewGroup.LayoutParams.FILL_PARENT
        )
        // Child order sets drawing order: the render surface is added first, so the inflated menu
        // layout sits on top of the game surface.
        relativeLayout.addView(this.mRenderSurfaceView, rl)
        relativeLayout.addView(vv, createAdViewLayoutParams())
        this.setContentView(relativeLayout, fl)
        // This is the private initUi(View), not the empty override above.
        this.initUi(vv)
    }

    /**
     * Wrap-content width and full height for the inflated menu layout inside the root
     * RelativeLayout.
     */
    private fun createAdViewLayoutParams(): ViewGroup.LayoutParams {
        return ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    private fun initUi(vv: View) {
        menuRecyclerView = vv.findViewById(R.id.menuRecyclerView)
        bottom_ads_rl = vv.findViewById(R.id.bottom_ads_rl)
        rlMainMenu = vv.findViewById(R.id.rlMainMenu)
        this.top_ads_rl = vv.findViewById(R.id.top_ads_rl)
        this.bottom_ads_rl = vv.findViewById(R.id.bottom_ads_rl)
        this.game_parent_rl = vv.findViewById(R.id.game_parent_rl)

        this.game_parent_rl = vv.findViewById(R.id.game_parent_rl)
        this.llHindiEnglishText = vv.findViewById(R.id.llHindiEnglishText)
        this.imgvSlideShow = vv.findViewById(R.id.imgvSlideShow)


        this.tvHindi = vv.findViewById(R.id.tvHindi)

        this.tvEnglish = vv.findViewById(R.id.tvEnglish)
        this.tvCategoryTitleHindi = vv.findViewById(R.id.tvCategoryTitleHindi)
        this.tvCategoryTitleEnglish = vv.findViewById(R.id.tvCategoryTitleEnglish)
        this.subtitle = vv.findViewById(R.id.subtitle)

        this.rlBottomPlayBtnLearnScreen = vv.findViewById(R.id.rlBottomPlayBtnLearnScreen)
        this.rlBottomPlayBtnTracingScreen = vv.findViewById(R.id.rlBottomPlayBtnTracingScreen)
        this.rlBottomPlayBtnMainMenuScreen = vv.findViewById(R.id.rlBottomPlayBtnMainMenuScreen)



        // Handler() binds to the calling thread's looper, here the UI thread. setRecyclerView must
        // run before showMainMenu, because showMainMenu dereferences rcvBottomMenuItems, which is
        // only bound inside setRecyclerView.
        Handler().postDelayed({
            setRecyclerView(vv)
            this.showMainMenu()

        }, 300)

    }

    private fun setRecyclerView(vv: View) {
        rcvBottomMenuItems = vv.findViewById(R.id.rcvBottomMenuItems)

        // A starting vertical manager for the hidden bottom strip; the three set…Adapter methods
        // replace it with a horizontal one before the strip is shown.
        recyclerViewLayoutManager = LinearLayoutManager(applicationContext)
        rcvBottomMenuItems!!.layoutManager = recyclerViewLayoutManager
        rcvBottomMenuItems!!.visibility = View.GONE

        // A two-column grid: six spans with each item taking three, so the nine menu items fill
        // five rows, the last row holding one card.
        val gridLayoutManager = initializeLayoutManager()
        menuRecyclerView!!.isNestedScrollingEnabled = true
        menuRecyclerView!!.setHasFixedSize(true)
        menuRecyclerView!!.layoutManager = gridLayoutManager
        mainMenuItemViewAdapter =
            MainMenuItemViewAdapter(this, isShowCardAnimation, getMainMenuItemList())

        menuRecyclerView!!.adapter = mainMenuItemViewAdapter


        if (isShowCardAnimation) {
            animateRecyclerView(menuRecyclerView!!)
        }

    }

    /**
     * Shows the part after the first "/" of the scene title and hides the English title view. The
     * title must contain a "/" followed by non-empty text; otherwise array[1] is out of range.
     * Example: "A/B/" splits to ["A","B",""], the trailing empty string is dropped, and "B" is
     * shown.
     */
    private fun setCategoryTitleText(sceneTite: String) {
        val array = sceneTite.split("/".toRegex()).dropLastWhile { it.isEmpty() }
            .toTypedArray()
        tvCategoryTitleHindi!!.text = array[1]
        tvCategoryTitleEnglish!!.visibility = View.GONE
    }

    /**
     * Splits "first/second" into hindiName and englishName, speaks hindiName through
     * SplashActivity, then types it into tvHindi with a characterDelay of 100. The text work is
     * posted with runOnUiThread, so this can be called from a non-UI thread. The input needs at
     * least two non-empty parts.
     */
    fun animateText(string: String) {
        val array =
            string.split("/".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        hindiName = array[0]
        englishName = array[1]
        SplashActivity.speakTtsMsg(hindiName!!)
        runOnUiThread {
            this.tvEnglish!!.text = ""
            this.tvHindi!!.text = ""
            this.tvHindi!!.characterDelay = 100L
            this.tvHindi!!.animateText(hindiName)
        }
    }


    /**
     * Resets the screen to the menu state: restarts the card timer (except on first launch),
     * pauses the three background tracks, starts the menu music, and hides the scene title, the
     * learn and tracing bars and the bottom strip.
     */
    private fun showMainMenu() {
        // After the first launch, any running timer is stopped and the flippers are stilled before
        // the timer restarts with its 100 ms first delay; without stopTimer, startTimerOnMainMenu
        // would do nothing while a timer exists.
        if (!this.isOnCreate) {
            this.stopTimer()
            this.clearViewFlipAnimation()
            this.startTimerOnMainMenu()
        }
        // Clearing the flag here makes later onResume and showMainMenu calls use the short menu
        // timer.
        isOnCreate = false
        ApplicationInstance.getInstance().sendAnalytics("showMainMenu", "MainMenuActivity", "MainMenu")
        musicStatus = false
        SoundUtils.pauseBgMusicMainMenu()
        SoundUtils.pauseBgMusicMissingNumber()
        SoundUtils.pauseBgMusicArrangingNumber()
        SoundUtils.playBgMusicMainMenu()
        rlMainMenu!!.visibility = View.VISIBLE
        bottom_ads_rl!!.visibility = View.GONE
        top_ads_rl!!.visibility = View.VISIBLE

        tvCategoryTitleHindi!!.visibility = View.INVISIBLE
        tvCategoryTitleEnglish!!.visibility = View.INVISIBLE
        rlBottomPlayBtnLearnScreen!!.visibility = View.GONE
        rlBottomPlayBtnTracingScreen!!.visibility = View.GONE
        rlBottomPlayBtnMainMenuScreen!!.visibility = View.VISIBLE
        rcvBottomMenuItems!!.visibility = View.GONE
        llHindiEnglishText!!.visibility = View.INVISIBLE
        rlMainMenu!!.visibility = View.VISIBLE

    }


    /**
     * Stops the card animation timer, then routes the tapped card's scene type. DRAWING_COLORING
     * and CONNECT_DOTS open other activities; the rest switch the engine scene. An unmatched type
     * only stops the timer.
     */
    fun onClickMainMenuItems(selectedSceneType: Int) {
        this.stopTimer()
        if (selectedSceneType == SceneType.LEARN_ALPHABETS) {
            this.showLearnScene(SceneType.LEARN_ALPHABETS)
        } else if (selectedSceneType == SceneType.READ_CONSONANTS) {
            this.showLearnScene(SceneType.READ_CONSONANTS)

        } else if (selectedSceneType == SceneType.TRACE_VOWELS) {
            this.showTraceScene(SceneType.TRACE_VOWELS)

        } else if (selectedSceneType == SceneType.TRACE_CONSONANTS) {
            this.showTraceScene(SceneType.TRACE_CONSONANTS)
        } else if (selectedSceneType == SceneType.TRACE_NUMBERS) {
            this.showTraceScene(SceneType.TRACE_NUMBERS)
        } else if (selectedSceneType == SceneType.LEARN_COLOR) {
            this.showLearnScene(SceneType.LEARN_COLOR)
        } else if (selectedSceneType == SceneType.LEARN_SHAPES) {
            this.showLearnScene(SceneType.LEARN_SHAPES)
        } else if (selectedSceneType == SceneType.DRAWING_COLORING) {
            ApplicationInstance.getInstance()
                .sendAnalytics("Drawing & Coloring", "MainMenuActivity", "ColoringBook")
            musicStatus = false
            SoundUtils.pauseBgMusicArrangingNumber()
            SoundUtils.playMenuItemSelectionSound()
            startActivity(ColoringBookFunMenuActivity::class.java, null)
        } else if (selectedSceneType == SceneType.CONNECT_DOTS) {
            startActivity(ConnectDotsActivity::class.java, null)
        } else if (selectedSceneType == SceneType.LEARN_NUMBERS) {
            this.showLearnScene(SceneType.LEARN_NUMBERS)
        } else if (selectedSceneType == SceneType.MATCHING_GAME) {
            this.showMatchingScene(SceneType.MATCHING_GAME)
        } else if (selectedSceneType == SceneType.PICTURE_PUZZLE_GAME) {
            this.showPicturePuzzleScene(SceneType.PICTURE_PUZZLE_GAME)
        }


    }


    /**
     * Opens a LearnScene type. The menu layout is removed by explodeDialog when its animation
     * ends, while the learn bar, the titles and the word text area are shown right away.
     */
    private fun showLearnScene(selectedSceneType: Int) {
        val sceneName: String =
            SceneFactoryUtils.getSceneName(selectedSceneType, this)
        ApplicationInstance.getInstance().sendAnalytics("LearnScene", "MainMenuActivity", sceneName)
        musicStatus = true
        SoundUtils.playMenuItemSelectionSound()
        SoundUtils.pauseBgMusicMainMenu()
        // rlMainMenu turns GONE only when the one-second explode animation ends. Until then,
        // onBackPress still sees the menu as visible and treats a back press as an exit attempt.
        this.explodeDialog(null, rlMainMenu)
        CommonUtils.setVisibiltyGone(top_ads_rl!!)
        CommonUtils.setVisibiltyGone(bottom_ads_rl!!)
        CommonUtils.setVisibiltyGone(subtitle!!)
        tvCategoryTitleHindi!!.visibility = View.VISIBLE
        tvCategoryTitleEnglish!!.visibility = View.VISIBLE
        rlBottomPlayBtnLearnScreen!!.visibility = View.VISIBLE
        rlBottomPlayBtnTracingScreen!!.visibility = View.GONE
        rlBottomPlayBtnMainMenuScreen!!.visibility = View.GONE
        llHindiEnglishText!!.visibility = View.VISIBLE
        // The factory must return a LearnScene for this type, or the cast throws
        // ClassCastException. The scene is set on SceneManager before setData and before the title
        // is read.
        this.baseScene = SceneFactoryUtils.getScene(selectedSceneType, this)
        this.learnScene = baseScene as LearnScene
        SceneManager.setScene(learnScene!!.getScene())
        learnScene!!.setData(selectedSceneType)
        this.setCategoryTitleText(learnScene!!.getSceneTite())


    }


    /**
     * Same flow as showLearnScene, but with the tracing bar. It also records sceneType, so the
     * menu-items strip later lists the matching tracing items.
     */
    private fun showTraceScene(selectedSceneType: Int) {
        val sceneName: String =
            SceneFactoryUtils.getSceneName(selectedSceneType, this)
        ApplicationInstance.getInstance().sendAnalytics("TraceScene", "MainMenuActivity", sceneName)
        musicStatus = true
        this.sceneType = selectedSceneType
        this.explodeDialog(null, rlMainMenu)
        CommonUtils.setVisibiltyGone(subtitle!!)
        SoundUtils.playMenuItemSelectionSound()
        SoundUtils.pauseBgMusicMainMenu()
        CommonUtils.setVisibiltyGone(top_ads_rl!!)
        CommonUtils.setVisibiltyGone(bottom_ads_rl!!)
        tvCategoryTitleHindi!!.visibility = View.VISIBLE
        tvCategoryTitleEnglish!!.visibility = View.VISIBLE
        rlBottomPlayBtnLearnScreen!!.visibility = View.GONE
        rlBottomPlayBtnTracingScreen!!.visibility = View.VISIBLE
        rlBottomPlayBtnMainMenuScreen!!.visibility = View.GONE

        this.baseScene = SceneFactoryUtils.getScene(selectedSceneType, this)
        this.traceAlphabetAndNumberScene = baseScene as TraceAlphabetAndNumberScene
        SceneManager.setScene(traceAlphabetAndNumberScene!!.getScene())
        traceAlphabetAndNumberScene!!.setData(selectedSceneType)
        this.setCategoryTitleText(traceAlphabetAndNumberScene!!.getSceneTite())

        // Sets the menu-items button icon to match the chosen tracing set; other types leave the
        // previous icon.
        if (selectedSceneType == SceneType.TRACE_VOWELS) {
            findViewById<ImageView>(R.id.imgvMenuItems).setImageResource(R.drawable.vowels_btn)
        } else if (selectedSceneType == SceneType.TRACE_CONSONANTS) {
            findViewById<ImageView>(R.id.imgvMenuItems).setImageResource(R.drawable.consonant_btn)
        } else if (selectedSceneType == SceneType.TRACE_NUMBERS) {
            findViewById<ImageView>(R.id.imgvMenuItems).setImageResource(R.drawable.number_btn)
        }

    }


    /**
     * Picture-puzzle scene setup, which reuses the tracing bottom bar. sceneType becomes
     * PICTURE_PUZZLE_GAME here, so the menu-items button in that bar yields an empty strip.
     */
    private fun showPicturePuzzleScene(selectedSceneType: Int) {
        SceneFactoryUtils.getSceneName(selectedSceneType, this)
        musicStatus = true
        this.sceneType = selectedSceneType
        this.explodeDialog(null, rlMainMenu)
        CommonUtils.setVisibiltyGone(subtitle!!)
        SoundUtils.playMenuItemSelectionSound()
        SoundUtils.pauseBgMusicMainMenu()
        CommonUtils.setVisibiltyGone(top_ads_rl!!)
        CommonUtils.setVisibiltyGone(bottom_ads_rl!!)
        tvCategoryTitleHindi!!.visibility = View.VISIBLE
        tvCategoryTitleEnglish!!.visibility = View.VISIBLE
        rlBottomPlayBtnLearnScreen!!.visibility = View.GONE
        rlBottomPlayBtnTracingScreen!!.visibility = View.VISIBLE
        rlBottomPlayBtnMainMenuScreen!!.visibility = View.GONE

        this.baseScene = SceneFactoryUtils.getScene(selectedSceneType, this)
        this.picturePuzzleGameScene = baseScene as PicturePuzzleGameScene
        SceneManager.setScene(picturePuzzleGameScene!!.getScene())
        picturePuzzleGameScene!!.setData(selectedSceneType)
        this.setCategoryTitleText(picturePuzzleGameScene!!.getSceneTite())

    }


    /**
     * Matching-scene setup: the subtitle is shown instead of hidden, and all three bottom bars are
     * hidden.
     */
    private fun showMatchingScene(selectedSceneType: Int) {
        SceneFactoryUtils.getSceneName(selectedSceneType, this)
        musicStatus = true
        this.sceneType = selectedSceneType
        this.explodeDialog(null, rlMainMenu)
        SoundUtils.playMenuItemSelectionSound()
        SoundUtils.pauseBgMusicMainMenu()
        subtitle!!.visibility = View.VISIBLE
        CommonUtils.setVisibiltyGone(top_ads_rl!!)
        CommonUtils.setVisibiltyGone(bottom_ads_rl!!)
        tvCategoryTitleHindi!!.visibility = View.VISIBLE
        tvCategoryTitleEnglish!!.visibility = View.VISIBLE
        rlBottomPlayBtnLearnScreen!!.visibility = View.GONE
        rlBottomPlayBtnTracingScreen!!.visibility = View.GONE
        rlBottomPlayBtnMainMenuScreen!!.visibility = View.GONE

        this.baseScene = SceneFactoryUtils.getScene(selectedSceneType, this)
        this.matchingGameScene = baseScene as MatchingGameScene
        SceneManager.setScene(matchingGameScene!!.getScene())
        matchingGameScene!!.setData(selectedSceneType)
        this.setCategoryTitleText(matchingGameScene!!.getSceneTite())

    }


    /**
     * Runs a one-second explode animation (matrix 22) on the view. When it ends, rlMainMenu is
     * hidden whatever view was animated, and the dialog, if one is given, is dismissed.
     */
    private fun explodeDialog(dialog: Dialog?, view: View?) {
        ExplodeAnimation(view)
            .setListener {
                CommonUtils.setVisibiltyGone(rlMainMenu!!)
                if (dialog != null) {
                    dialog.dismiss()
                }
            }
            .setDuration(1000)
            .setExplodeMatrix(22)
            .animate()
    }


    /**
     * Time in milliseconds of the last back press on the main menu. Example: a press at 10000
     * shows the toast; a press at 11500 exits because 10000 + 2000 > 11500; a press at 12500 would
     * show the toast again.
     */
    private var backPressed: Long = 0

    /**
     * Restarts the card timer on every resume: the 2000 ms first delay while isOnCreate is still
     * true, and 100 ms after the menu has been shown once. stopTimer runs first because the start
     * methods do nothing if a timer exists.
     */
    @Synchronized
    override fun onResume() {
        super.onResume()
        if (!this.isOnCreate) {
            this.stopTimer()
            this.startTimerOnMainMenu()

        } else {
            this.stopTimer()
            this.startTimer()
        }

        // baseScene keeps the last shown scene after returning to the menu, so that scene still
        // receives resume, pause and back calls.
        if (this.baseScene != null) {
            baseScene!!.onSceneResume()
        }
        // Menu music is restarted only while the menu layout is visible; pausing before playing
        // avoids stacking a second start on the same track.
        if (this.rlMainMenu != null && this.rlMainMenu!!.visibility == View.VISIBLE) {
            SoundUtils.pauseBgMusicMainMenu()
            SoundUtils.playBgMusicMainMenu()
        }
    }

    /**
     * Pauses every background track and the current scene, and stops the card timer, so no ticks
     * are posted while the activity is paused.
     */
    override fun onPause() {
        super.onPause()
        SoundUtils.pauseBgMusicMainMenu()
        SoundUtils.pauseBgMusicMainMenu()
        SoundUtils.pauseBgMusicMissingNumber()
        SoundUtils.pauseBgMusicArrangingNumber()
        if (this.baseScene != null) {
            baseScene!!.onScenePause()
        }
        this.stopTimer()
    }

    /**
     * Consumes the back key and sends it to onBackPress; returning true stops the default back
     * handling from finishing the activity.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return if (keyCode == KeyEvent.KEYCODE_BACK) {
            this.onBackPress()
            true
        } else {
            super.onKeyDown(keyCode, event)
        }
    }

    /**
     * Tells the current scene first, then either returns to the menu or, on the menu itself,
     * applies the double-press exit rule. On exit it finishes the SplashActivity instance too,
     * when one is held.
     */
    private fun onBackPress() {
        if (this.baseScene != null) {
            baseScene!!.onSceneBackPressed()
        }
        // A scene is showing whenever the menu layout is not VISIBLE; the previous scene object is
        // kept in baseScene.
        if (rlMainMenu!!.visibility != View.VISIBLE) {
            this@MainMenuActivity.showMainMenu()
        } else {
            // The second press must fall inside timeDelay of the first. The timestamp is updated
            // on every press on the menu, including the one that exits.
            if (backPressed + timeDelay > System.currentTimeMillis()) {
                stopTimer()
                if (SplashActivity.splashActivity != null)
                    SplashActivity.splashActivity!!.finish()
                finish()
            } else {
                showShortToast(getString(R.string.strExitMsg))
            }
            backPressed = System.currentTimeMillis()
        }
    }


    fun animateEnglishText() {
        tvEnglish!!.visibility = View.GONE
    }

    /**
     * Even positions show the learn-screen share button, odd ones the rate-us button; for example,
     * 4 shows share and 3 shows rate-us. This runs through runOnUiThread, so scene code can call
     * it from another thread.
     */
    fun changeBottomPlayMenuBtns(position: Int) {
        runOnUiThread {
            if (position % 2 == 0) {
                llPlayBtnShareLearnScreen.visibility = View.VISIBLE
                llPlayBtnRateUsLearnScreen.visibility = View.GONE
            } else {
                llPlayBtnShareLearnScreen.visibility = View.GONE
                llPlayBtnRateUsLearnScreen.visibility = View.VISIBLE
            }
        }
    }


    /**
     * Takes the clicked View and switches on its id. The three color and menu-items buttons fill
     * the bottom strip with a fresh adapter and show it. The back, forward and slide-show buttons
     * dereference learnScene with !!, so they need a LearnScene to have been shown.
     */
    fun onClickBottomPlayBtn(view: View) {
        when (view.id) {

            R.id.more_three_dots -> {
                showPopUpMenu(view)
            }
            R.id.imgvMoreAppsMainMenu -> {
                CommonUtils.openPlayStoreForMoreApps(this)
            }
            R.id.imgvTextureColor -> {
                setTextureColorItemsAdapter()
                rcvBottomMenuItems!!.visibility = View.VISIBLE
            }
            R.id.imgvPencilColor -> {
                setPencilColorItemsAdapter()
                rcvBottomMenuItems!!.visibility = View.VISIBLE
            }
            R.id.imgvEraser -> {
                // Erasing only runs while the current scene is the tracing scene, even if a
                // tracing scene was created earlier.
                if (traceAlphabetAndNumberScene != null && baseScene is TraceAlphabetAndNumberScene) {
                    traceAlphabetAndNumberScene!!.eraseWholePainting()
                }
            }
            R.id.imgvMenuItems -> {
                setMenuItemsAdapter()
                rcvBottomMenuItems!!.visibility = View.VISIBLE
            }
            R.id.imgvHome -> {
                this.onBackPress()

            }
            R.id.imgvBackword -> {
                learnScene!!.onClickPreviousBtn()
            }
            R.id.imgvForword -> {
                learnScene!!.onClickNextBtn()
            }

            R.id.imgvSlideShow -> {
                learnScene!!.onClickSlideShowBtn()

            }

            R.id.imgvRateUsLearnScreen, R.id.imgvRateUsTraceScreen -> {
                CommonUtils.openPlayStore(this, packageName)

            }

            R.id.imgvRateUsMainMenu -> {
                CommonUtils.openPlayStore(this, packageName)

            }

            R.id.imgvShareLearnScreen, R.id.imgvShareTraceScreen -> {
                CommonUtils.showShareFilteredDialog(this)
            }

            R.id.imgvShareMainMenu -> {
                CommonUtils.showShareFilteredDialog(this)
            }


            // Each settings button opens SettingsActivity with the SINGLE_TRACE game type,
            // whatever screen it comes from.
            R.id.imgvSettingsLearnScreen, R.id.imgvSettingsTraceScreen, R.id.imgvSettingsMainMenu -> {
                val bundle = Bundle()
                bundle.putInt(CommonConstants.PASSED_GAME_TYPE, CommonConstants.GameType.SINGLE_TRACE)
                startActivity(SettingsActivity::class.java, bundle)
            }
            // Replays the last word: the texts are cleared, it is retyped with characterDelay 150,
            // and it is spoken again; hindiName must already be set by animateText.
            R.id.imgvSpeakTTs -> {
                this.tvEnglish!!.text = ""
                this.tvHindi!!.text = ""
                this.tvHindi!!.characterDelay = 150L
                this.tvHindi!!.animateText(hindiName)
                SplashActivity.speakTtsMsg(hindiName!!)

            }


        }
    }

    /**
     * Called by the tracing strip. It speaks the picked item, swaps the trace-bar share and
     * rate-us buttons by even or odd position as in changeBottomPlayMenuBtns, and moves the
     * tracing scene to that position's level.
     */
    fun onClickMenuItemsAdapter(position: Int, slelctedAlphabet: String) {
        SplashActivity.speakTtsMsg(slelctedAlphabet)
        llPlayBtnSettingsTraceScreen.visibility = View.GONE
        if (position % 2 == 0) {
            llPlayBtnShareTraceScreen.visibility = View.VISIBLE
            llPlayBtnRateUsTraceScreen.visibility = View.GONE
        } else {
            llPlayBtnRateUsTraceScreen.visibility = View.VISIBLE
            llPlayBtnShareTraceScreen.visibility = View.GONE
        }
        if (traceAlphabetAndNumberScene != null) {
            traceAlphabetAndNumberScene!!.onChangeLevel(position)
        }
        ApplicationInstance.getInstance().sendAnalytics("TraceScene", "TraceScene", slelctedAlphabet)
    }

    /**
     * Pencil and texture taps go to the same scene method; only the plate constant differs,
     * choosing which palette the position indexes.
     */
    fun onClickPencilColorItemsAdapter(position: Int) {
        if (traceAlphabetAndNumberScene != null) {
            traceAlphabetAndNumberScene!!.createColorTexuturePaint(position, CommonConstants.COLOR_PLATE)
        }
    }

    fun onClickTextureColorItemsAdapter(position: Int) {
        if (traceAlphabetAndNumberScene != null) {
            traceAlphabetAndNumberScene!!.createColorTexuturePaint(position, CommonConstants.TEXTURE_PLATE)
        }
    }


    /**
     * Each call creates a new adapter and a new horizontal layout manager. The old adapter is
     * detached before the new one is attached.
     */
    private fun setTextureColorItemsAdapter() {

        val textureColorViewAdapter = TextureColorViewAdapter(this@MainMenuActivity)
        horizontalLayout = LinearLayoutManager(
            this@MainMenuActivity,
            LinearLayoutManager.HORIZONTAL,
            false
        )
        rcvBottomMenuItems!!.adapter = null
        rcvBottomMenuItems!!.layoutManager = horizontalLayout
        rcvBottomMenuItems!!.adapter = textureColorViewAdapter

    }

    /**
     * Hides the bottom strip; it is public, so scene code can call it once drawing begins.
     */
    fun hideViewWhileDrawing() {
        rcvBottomMenuItems!!.visibility = View.GONE
    }

    private fun setPencilColorItemsAdapter() {

        val pencilColorViewAdapter = PencilColorViewAdapter(this@MainMenuActivity)
        horizontalLayout = LinearLayoutManager(
            this@MainMenuActivity,
            LinearLayoutManager.HORIZONTAL,
            false
        )
        rcvBottomMenuItems!!.layoutManager = horizontalLayout
        rcvBottomMenuItems!!.adapter = null
        rcvBottomMenuItems!!.adapter = pencilColorViewAdapter
    }

    /**
     * Rebuilds the item names for the current sceneType, then installs a new
     * TraceMenuItemsViewAdapter on a new horizontal manager.
     */
    private fun setMenuItemsAdapter() {
        addItemsToRecyclerViewArrayList()

        recyclerViewHorizontalAdapter =
            TraceMenuItemsViewAdapter(traceMenuItemNames!!, this@MainMenuActivity)
        horizontalLayout = LinearLayoutManager(
            this@MainMenuActivity,
            LinearLayoutManager.HORIZONTAL,
            false
        )
        rcvBottomMenuItems!!.layoutManager = horizontalLayout
        rcvBottomMenuItems!!.adapter = null
        rcvBottomMenuItems!!.adapter = recyclerViewHorizontalAdapter
    }

    /**
     * Picks one of three constant arrays for the tracing types; any other sceneType leaves the
     * list empty, and the strip shows no items.
     */
    private fun addItemsToRecyclerViewArrayList() {
        traceMenuItemNames = ArrayList()
        if (sceneType == SceneType.TRACE_VOWELS) {
            traceMenuItemNames!!.addAll(CommonConstants.alphabetsArray)
        } else if (sceneType == SceneType.TRACE_CONSONANTS) {
            traceMenuItemNames!!.addAll(CommonConstants.consonantForArrayEnglish)
        } else if (sceneType == SceneType.TRACE_NUMBERS) {
            traceMenuItemNames!!.addAll(CommonConstants.countingNumbersArrayHindiupto9)
        }

    }


    /**
     * Each position spans SPAN_COUNT / 2 = 3 of 6 columns, which gives two cards per row. Changing
     * SPAN_COUNT to an odd number would leave an unused column because of integer division.
     */
    private fun initializeLayoutManager(): GridLayoutManager {
        val gridLayoutManager = GridLayoutManager(this@MainMenuActivity, SPAN_COUNT)
        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return SPAN_COUNT / 2
            }
        }
        return gridLayoutManager
    }


    /**
     * Builds the nine menu entries once and returns the same list on later calls. Each entry gets
     * a scene type, a name string and two drawables, and they are added in pairs that match the
     * rows of the two-column grid.
     */
    private fun getMainMenuItemList(): ArrayList<MainMenuItem> {
        if (mainMenuItemList == null) {
            mainMenuItemList = ArrayList()
        }
        if (mainMenuItemList!!.isEmpty()) {

            var itemName = resources.getString(R.string.menu_learn_vowels_english)
            val learnVowelsMenuItem =
                MainMenuItem(
                    SceneType.LEARN_ALPHABETS,
                    itemName,
                    R.drawable.a_menu,
                    R.drawable.aa_menu
                )
            itemName = resources.getString(R.string.menu_trace_vowels_english)
            val traceVowelsMenuItem =
                MainMenuItem(SceneType.TRACE_VOWELS, itemName, R.drawable.a_a, R.drawable.aa_a)

            mainMenuItemList!!.add(learnVowelsMenuItem)
            mainMenuItemList!!.add(traceVowelsMenuItem)

            itemName = resources.getString(R.string.menu_learn_number_english)
            val learnNumberMenuItem =
                MainMenuItem(
                    SceneType.LEARN_NUMBERS,
                    itemName,
                    R.drawable.learn_number_icon1,
                    R.drawable.learn_number_icon2
                )
            itemName = resources.getString(R.string.menu_trace_number_english)
            val traceNumbersItem =
                MainMenuItem(
                    SceneType.TRACE_NUMBERS,
                    itemName,
                    R.drawable.one_write,
                    R.drawable.two_write
                )

            mainMenuItemList!!.add(learnNumberMenuItem)
            mainMenuItemList!!.add(traceNumbersItem)


            itemName = resources.getString(R.string.menu_name_of_colors_english)
            val nameOfColorsItem =
                MainMenuItem(
                    SceneType.LEARN_COLOR,
                    itemName,
                    R.drawable.color_menu1,
                    R.drawable.color_menu2
                )

            itemName = resources.getString(R.string.menu_drawing_english)
            val drawingMenuItem =
                MainMenuItem(
                    SceneType.DRAWING_COLORING,
                    itemName,
                    R.drawable.icon_queen,
                    R.drawable.icon_elephant
                )

            mainMenuItemList!!.add(nameOfColorsItem)
            mainMenuItemList!!.add(drawingMenuItem)

            itemName = resources.getString(R.string.menu_learn_shapes_english)
            val learnShapesMenuItem =
                MainMenuItem(
                    SceneType.LEARN_SHAPES,
                    itemName,
                    R.drawable.menu_shapes_icon1,
                    R.drawable.menu_shapes_icon2
                )

            mainMenuItemList!!.add(learnShapesMenuItem)

            itemName = resources.getString(R.string.menu_matching_english)
            val matchingGameMenuItem =
                MainMenuItem(
                    SceneType.MATCHING_GAME,
                    itemName,
                    R.drawable.match_icon_1,
                    R.drawable.match_icon_2
                )
            mainMenuItemList!!.add(matchingGameMenuItem)

            itemName = resources.getString(R.string.menu_picture_puzzle_english)
            val picturePuzzleMenuItem =
                MainMenuItem(
                    SceneType.PICTURE_PUZZLE_GAME,
                    itemName,
                    R.drawable.puzzle_icon1,
                    R.drawable.puzzle_icon2
                )
            mainMenuItemList!!.add(picturePuzzleMenuItem)


        }

        // The list's order sets the card order, and its size bounds the position loops in
        // clearViewFlipAnimation and AnimationTimer.
        return mainMenuItemList!!


    }

    /**
     * Shows a non-cancelable, full-width level-complete dialog with a looping smiley animation and
     * stops the card timer. The dialog can only be closed by its menu or next buttons; share and
     * rate-us leave it open.
     */
    fun showGoForNextDialog() {
        val dialog = Dialog(this@MainMenuActivity)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val myView =
            View.inflate(this@MainMenuActivity, R.layout.view_kids_game_level_complete_custom_dialog, null)
        dialog.setContentView(myView)
        dialog.setCancelable(false)
        dialog.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val imgViewForSmiley = myView.findViewById<ImageView>(R.id.imgViewForSmiley)


        imgViewForSmiley.setBackgroundResource(R.drawable.animation_drawble_cheerup_correct)

        // The background set just above must be an AnimationDrawable for this cast to succeed.
        val mDrawable = imgViewForSmiley.background as AnimationDrawable

        mDrawable.start()

        this.stopTimer()
        val ivMainMenu = dialog.findViewById<ImageView>(R.id.imgViewForMainMenu)
        val ivNext = dialog.findViewById<ImageView>(R.id.imgViewForNext)
        val ivShare = dialog.findViewById<ImageView>(R.id.imgvShare)
        val btnRateUs = dialog.findViewById<ImageView>(R.id.btnRateUs)

        ivShare.setOnClickListener {
            mDrawable.stop()
            CommonUtils.showShareFilteredDialog(this@MainMenuActivity)
        }
        btnRateUs.setOnClickListener {
            mDrawable.stop()
            CommonUtils.openPlayStore(this@MainMenuActivity, applicationContext.packageName)
        }


        // Goes back through onBackPress, which shows the menu when a scene is on screen, then
        // cancels the dialog.
        ivMainMenu.setOnClickListener {
            mDrawable.stop()
            this@MainMenuActivity.onBackPress()
            dialog.cancel()
        }
        // Advances whichever of the matching or picture-puzzle scenes is current by calling
        // onChangeLevel(1), then explodes the dialog's view; the dialog is dismissed when the
        // animation ends, and that same listener hides rlMainMenu.
        ivNext.setOnClickListener {
            mDrawable.stop()
            if (matchingGameScene != null && baseScene is MatchingGameScene) {
                matchingGameScene!!.onChangeLevel(1)
            } else if (picturePuzzleGameScene != null && baseScene is PicturePuzzleGameScene) {
                picturePuzzleGameScene!!.onChangeLevel(1)
            }

            explodeDialog(dialog, myView)

        }
        dialog.show()
    }

    /**
     * Schedules AnimationTimer with its first tick after timeDelay (2000 ms), then every 3000 ms;
     * it does nothing if a timer is already running.
     */
    private fun startTimer() {
        if (timer == null) {
            timer = Timer()
            timer!!.schedule(AnimationTimer(), timeDelay.toLong(), 3000) //time in millisecond

        }
    }

    /**
     * Same three-second schedule, but the first tick comes after 100 ms, so the cards start
     * flipping almost as soon as the menu returns.
     */
    private fun startTimerOnMainMenu() {
        if (timer == null) {
            timer = Timer()
            timer!!.schedule(AnimationTimer(), 100, 3000)
        }
    }

    /**
     * Timer.cancel stops future ticks and the timer thread; nulling the field lets either start
     * method schedule again.
     */
    private fun stopTimer() {
        if (timer != null) {
            timer!!.cancel()
            timer = null
        }
    }

    /**
     * Stops every laid-out menu card's flipper. findViewByPosition returns null for positions not
     * currently attached, and those are skipped. A non-null adapter means setRecyclerView has run,
     * which built mainMenuItemList.
     */
    private fun clearViewFlipAnimation() {
        if (menuRecyclerView != null) {
            if (menuRecyclerView!!.adapter != null) {
                if (menuRecyclerView!!.layoutManager != null) {
                    for (i in 0 until mainMenuItemList!!.size) {
                        val view = menuRecyclerView!!.layoutManager!!.findViewByPosition(i)
                        if (view != null) {
                            val vp = view.findViewById<ViewFlipper>(R.id.vpReadVowels)
                            vp.clearAnimation()
                            vp.clearAnimation()
                            vp.stopFlipping()
                        }
                    }
                }
            }
        }
    }

    /**
     * Updates the subtitle only when the text is non-empty; an empty string keeps the previous
     * subtitle.
     */
    fun setSubtitleText(subtitleText: String) {
        if (this.subtitle != null) {
            if (!TextUtils.isEmpty(subtitleText)) {
                this.subtitle!!.text = subtitleText
            }
        }
    }


    /**
     * Timer task that runs on the Timer's background thread; all view work is posted to the UI
     * thread, because views may only be changed there.
     */
    inner class AnimationTimer : TimerTask() {
        override fun run() {
            runOnUiThread {
                if (mainMenuItemList != null && !mainMenuItemList!!.isEmpty()) {
                    // Shuffling the two-element list and taking its first element chooses
                    // animation row 0 or 1, and every visible card uses that same pair during this
                    // tick.
                    randomAnimNumbersListXmlAnimation.shuffle()
                    val randomNumberForAnimation = randomAnimNumbersListXmlAnimation[0]
                    // Stops any running flip before the new one starts on each visible card.
                    clearViewFlipAnimation()
                    if (menuRecyclerView != null && menuRecyclerView!!.adapter != null && menuRecyclerView!!.layoutManager != null) {
                        for (i in 0 until mainMenuItemList!!.size) {
                            val view = menuRecyclerView!!.layoutManager!!.findViewByPosition(i)
                            if (view != null) {
                                val vp = view.findViewById<ViewFlipper>(R.id.vpReadVowels)
                                vp.clearAnimation()
                                animateVp(
                                    vp,
                                    anims[randomNumberForAnimation][0],
                                    anims[randomNumberForAnimation][1]
                                )
                            }
                        }
                    }
                }

            }
        }

    }

    /**
     * Shows the pause icon while a slide show runs and the play icon otherwise; it does nothing
     * before imgvSlideShow is bound.
     */
    fun showSlideShowBtnIcon(startSlideShow: Boolean) {
        if (imgvSlideShow != null) {
            if (startSlideShow) {
                imgvSlideShow!!.setImageResource(R.drawable.pause)
            } else {
                imgvSlideShow!!.setImageResource(R.drawable.play_button)
            }
        }
    }

}
