/*
 * A jigsaw-style picture puzzle scene built on AndEngine, cached as one shared instance by the
 * companion's getInstance. Construction loads a background and builds a scene of stacked layers.
 * setData then starts a level through onChangeLevel. Each level clears the previous sprites and
 * textures, loads an outline and four part images from a per-level asset folder, and places four
 * hidden target parts over the outline. It then creates four draggable CustomSprite copies that
 * grow in and are shuffled. Each CustomSprite reports completion back through isImageComplete,
 * which shows the next-level dialog.
 */
package com.evlelor.fun2learn.scene

import android.content.Context
import android.util.Log

import com.evlelor.fun2learn.MainMenuActivity
import com.evlelor.fun2learn.common.BaseActivity
import com.evlelor.fun2learn.common.CommonConstants
import com.evlelor.fun2learn.common.utils.SoundUtils
import com.evlelor.fun2learn.picture_puzzle.CustomSprite

import java.io.IOException
import java.util.Collections

import org.andengine.entity.Entity
import org.andengine.entity.IEntity
import org.andengine.entity.modifier.ParallelEntityModifier
import org.andengine.entity.modifier.ScaleAtModifier
import org.andengine.entity.primitive.Rectangle
import org.andengine.entity.scene.IOnSceneTouchListener
import org.andengine.entity.scene.Scene
import org.andengine.entity.sprite.Sprite
import org.andengine.input.touch.TouchEvent
import org.andengine.opengl.texture.bitmap.AssetBitmapTexture
import org.andengine.opengl.texture.region.ITextureRegion
import org.andengine.opengl.texture.region.TextureRegionFactory
import org.andengine.ui.activity.SimpleBaseGameActivity
import org.andengine.util.color.Color

/**
 * Implements ImagePuzzleCompleteListener so the CustomSprite objects it creates, which receive
 * this scene as their listener, can call back into isImageComplete.
 */
class PicturePuzzleGameScene(context: Context) : BaseScene, CustomSprite.ImagePuzzleCompleteListener {

    private var sceneTitle: String? = null
    private var scene: Scene? = null
    private var sceneLayer0: Entity? = null
    private var sceneLayer1: Entity? = null
    private var sceneLayer2: Entity? = null
    private var sceneLayer3: Entity? = null
    private var gameSceneType: Int = 0
    private val totalpuzzles = 13
    /**
     * Index 0 holds the outline image and indices 1 to 4 the four parts, in the order
     * loadShapeTexture reads 0.png to 4.png.
     */
    private val partTextureRegionList = ArrayList<ITextureRegion>()
    private var outlineSprite: Sprite? = null
    private val partSpriteList = ArrayList<Sprite>()
    /**
     * Reordered by Collections.shuffle after creation, so an index here no longer matches the part
     * index given to each CustomSprite.
     */
    private val draggingPartSpriteList = ArrayList<CustomSprite>()
    /**
     * Each branch of makePartSprites overwrites these, so after a level is built they hold part
     * 3's position plus its width and height.
     */
    internal var rectX = 0f
    internal var rectY = 0f
    /**
     * Extra horizontal spacing between consecutive draggable parts, added on top of half the first
     * part's width.
     */
    internal var gapForDraggingSprite = 30

    /**
     * Reassigned for every part, so only the rectangle attached to part 3 stays referenced here.
     */
    internal var customRectangle: Rectangle? = null
    private var bgSprite: Sprite? = null
    private val context: SimpleBaseGameActivity


    init {
        // Later code also casts this context to MainMenuActivity and BaseActivity, so the context
        // passed in must be a MainMenuActivity for setData, onSceneResume and isImageComplete to
        // work.
        this.context = context as SimpleBaseGameActivity

        // onCreateResources must run first, because onCreateScene attaches bgSprite with !! and
        // would throw if the background had not been created.
        onCreateResources()
        onCreateScene()
    }

    /**
     * Stores the game type and builds the first level; background music starts only when the
     * activity's musicStatus flag is true.
     */
    fun setData(pGameSceneType: Int) {
        this.gameSceneType = pGameSceneType
        onChangeLevel(0)
        // The title joins entry 6 of the Hindi and English category arrays with a slash.
        setSceneTite(CommonConstants.menuItemsCategoryHindi[6] + "/" + CommonConstants.menuItemsCategory[6])
        if ((context as MainMenuActivity).musicStatus) {
            SoundUtils.playBgMusicArrangingNumber()
        }
    }

    override fun onCreateScene() {
        scene = Scene()


        sceneLayer0 = Entity()
        sceneLayer0!!.attachChild(bgSprite!!)
        scene!!.attachChild(sceneLayer0!!)

        sceneLayer1 = Entity()
        scene!!.attachChild(sceneLayer1!!)

        sceneLayer2 = Entity()
        scene!!.attachChild(sceneLayer2!!)

        // Returning true marks every scene touch as handled; dragging itself is left to the touch
        // areas of the sprites.
        scene!!.setOnSceneTouchListener(object : IOnSceneTouchListener {
            override fun onSceneTouchEvent(pScene: Scene, pSceneTouchEvent: TouchEvent): Boolean {
                Log.d("sdsd", "sdsd")
                return true
            }
        })

        // With binding on down and move, the touch area that received ACTION_DOWN keeps receiving
        // move events even after the finger leaves its bounds, which lets a drag continue
        // smoothly.
        scene!!.setTouchAreaBindingOnActionDownEnabled(true)
        scene!!.setTouchAreaBindingOnActionMoveEnabled(true)

    }


    override fun onCreateResources() {
        try {
            run {
                var mTextureRegion: ITextureRegion
                // If loading the background fails, the exception is only printed and bgSprite
                // stays null.
                mTextureRegion = TextureRegionFactory.extractFromTexture(AssetBitmapTexture(context.textureManager, context.assets, "gfx/picture_puzzle/Character-BG.png"))
                mTextureRegion.texture.load()
                bgSprite = Sprite(0f, 0f, mTextureRegion.deepCopy(), context.vertexBufferObjectManager)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    fun onChangeLevel(pLevel: Int) {
        // The shared counter, not pLevel, picks the asset folder: from its start value of -1, the
        // first call raises it to 0 and loads animal_puzzle/level0.
        levelCounter++
        clearPaintScreen()
        loadShapeTexture(pLevel)
        loadShapeSprite(pLevel)

        makePartSprites()
        makeDraggingPartSprites()
    }


    fun loadShapeTexture(pLevel: Int) {

        var levelPrefix = ""

        levelPrefix = "animal_puzzle/level" + levelCounter


        var i = 0
        // Reads up to five images, 0.png to 4.png; makePartSprites and makeDraggingPartSprites
        // read indices 1 to 4, so each level folder needs all five.
        while (i <= 4) {
            try {
                val mTextureRegion = TextureRegionFactory.extractFromTexture(AssetBitmapTexture(context.textureManager, context.assets, "gfx/picture_puzzle/" + levelPrefix + "/" + i + ".png"))
                partTextureRegionList.add(mTextureRegion)
                    mTextureRegion.texture.load()

            } catch (ex: IOException) {
                ex.printStackTrace()
                // Opening a missing image throws IOException, which stops the loop and leaves
                // fewer regions in the list.
                break
            }

            i++
        }
    }

    fun loadShapeSprite(pLevel: Int) {
        // Centres the outline horizontally at y 70; for example, a camera width of 800 and an
        // outline width of 400 give an x of 200.
        outlineSprite = Sprite(CommonConstants.CAMERA_WIDTH / 2 - partTextureRegionList[0].width / 2, 70f, partTextureRegionList[0].deepCopy(), context.vertexBufferObjectManager)
        sceneLayer1!!.attachChild(outlineSprite!!)

    }

    /**
     * Lays the four parts out in a two-by-two grid starting at the outline's position, each hidden
     * and tagged with a 20 by 20 coloured marker in its own local coordinates.
     */
    private fun makePartSprites() {
        for (i in 0..3) {
            val partSprite = Sprite(-1000f, -1000f, partTextureRegionList[i + 1].deepCopy(), context.vertexBufferObjectManager)
            partSprite.setVisible(false)
            sceneLayer1!!.attachChild(partSprite)
            partSpriteList.add(partSprite)

            if (i == 0) {
                partSpriteList[i].setPosition(outlineSprite!!.x, outlineSprite!!.y)
                rectX = partSpriteList[i].x + partSpriteList[i].width
                rectY = partSpriteList[i].y + partSpriteList[i].height

                customRectangle = Rectangle(partSpriteList[i].x, 0f, 20f, 20f, context.vertexBufferObjectManager)
                partSpriteList[i].attachChild(customRectangle!!)
                customRectangle!!.setPosition(80f, 90f)
                customRectangle!!.setColor(Color.BLUE)

            } else if (i == 1) {
                // Part 1 sits one part-0 width along x from part 0, at the same y; with 150-wide
                // parts and an outline x of 200, it lands at x 350.
                partSpriteList[i].setPosition(partSpriteList[0].x + partSpriteList[0].width, outlineSprite!!.y)
                rectX = partSpriteList[i].x + partSpriteList[i].width
                rectY = partSpriteList[i].y + partSpriteList[i].height

                customRectangle = Rectangle(partSpriteList[i].x, 0f, 20f, 20f, context.vertexBufferObjectManager)
                partSpriteList[i].attachChild(customRectangle!!)
                customRectangle!!.setPosition(40f, 90f)
                customRectangle!!.setColor(Color.PINK)

            } else if (i == 2) {
                // Part 2 shares part 0's x and is offset by part 1's height along y; part 3 then
                // follows part 2 along x, which closes the grid.
                partSpriteList[i].setPosition(partSpriteList[0].x, partSpriteList[1].y + partSpriteList[1].height)
                rectX = partSpriteList[i].x + partSpriteList[i].width
                rectY = partSpriteList[i].y + partSpriteList[i].height

                customRectangle = Rectangle(partSpriteList[i].x, 0f, 20f, 20f, context.vertexBufferObjectManager)
                partSpriteList[i].attachChild(customRectangle!!)
                customRectangle!!.setPosition(90f, 30f)
                customRectangle!!.setColor(Color.YELLOW)

            } else if (i == 3) {

                partSpriteList[i].setPosition(partSpriteList[2].x + partSpriteList[2].width, partSpriteList[1].y + partSpriteList[1].height)

                rectX = partSpriteList[i].x + partSpriteList[i].width
                rectY = partSpriteList[i].y + partSpriteList[i].height

                customRectangle = Rectangle(partSpriteList[i].x, 0f, 20f, 20f, context.vertexBufferObjectManager)
                partSpriteList[i].attachChild(customRectangle!!)
                customRectangle!!.setPosition(50f, 30f)
                customRectangle!!.setColor(Color.GREEN)
            }
        }
    }

    private fun makeDraggingPartSprites() {
        // Spacing example: if the first draggable part is 200 wide, the parts start at x 25, 155,
        // 285 and 415, since each step adds 100 plus the 30-pixel gap.
        var x = 25f
        val y = 500f
        for (i in 0..3) {
            if (i != 0) {
                x = x + draggingPartSpriteList[0].width / 2
                x += gapForDraggingSprite.toFloat()
            }
            // Each CustomSprite gets its unshuffled part index i together with the target part
            // list, the layers and this listener.
            val draggingPartSprite = CustomSprite(x, y, partTextureRegionList[i + 1].deepCopy(), context.vertexBufferObjectManager, scene!!, sceneLayer1!!, partSpriteList, i, this, sceneLayer2!!)

            // Records the slot positions before the shuffle so that they can be handed out again
            // afterwards.
            dragCoords[i][0] = draggingPartSprite.x
            dragCoords[i][1] = draggingPartSprite.y

            draggingPartSpriteList.add(draggingPartSprite)
            draggingPartSprite.setScale(0f)
            // Grows each part from scale 0 to 0.7 over 2 seconds around its own centre.
            val scaleAtModifier = ScaleAtModifier(2f, 0f, 0.7f, 0f, 0.7f, draggingPartSprite.width / 2, draggingPartSprite.height / 2)
            val parallelEntityModifier = object : ParallelEntityModifier(scaleAtModifier) {
                override fun onModifierFinished(pItem: IEntity) {
                    super.onModifierFinished(pItem)
                }
            }
            draggingPartSprite.registerEntityModifier(parallelEntityModifier)
        }

        // After the shuffle, list slot i receives tag i and slot i's recorded position, so the
        // parts swap places while the four slots stay fixed.
        Collections.shuffle(draggingPartSpriteList)
        for (i in 0..3) {
            draggingPartSpriteList[i].setTag(i)
            draggingPartSpriteList[i].setPosition(dragCoords[i][0], dragCoords[i][1])
        }
    }

    /**
     * The four companion values can be read from anywhere, but their setters are private.
     */
    interface Tag {
        companion object {
            var option1 = 1
                private set
            var option2 = 2
                private set
            var option3 = 3
                private set
            var option4 = 4
                private set
        }
    }

    override fun getScene(): Scene {
        return scene!!
    }

    override fun onScenePause() {
        SoundUtils.pauseBgMusicArrangingNumber()
    }

    /**
     * Pauses the music first and then restarts it only when the activity's music flag is set.
     */
    override fun onSceneResume() {

        SoundUtils.pauseBgMusicArrangingNumber()
        if ((context as MainMenuActivity).musicStatus) {
            SoundUtils.playBgMusicArrangingNumber()
        }
    }

    override fun handleScreenShotPre() {

    }

    override fun handleScreenShotPost() {

    }

    override fun onSceneBackPressed() {
        SoundUtils.pauseBgMusicArrangingNumber()
    }

    override fun resetGame() {

    }

    override fun unloadScene() {

    }

    override fun setSceneTite(pSceneTitle: String) {
        sceneTitle = pSceneTitle
    }

    override fun getSceneTite(): String {
        return sceneTitle!!
    }

    override fun playBackgroundMusic() {

    }

    override fun stopBackgroundMusic() {

    }

    override fun clearScene() {

    }

    override fun showSparcleEffect() {

    }

    override fun showHint() {

    }

    override fun onSceneDestroy() {

    }

    override fun onSceneRestart() {

    }

    override fun onSceneStop() {

    }

    /**
     * Detaches the current level's sprites, unloads its textures and empties the lists, so the
     * next level indexes from zero again.
     */
    fun clearPaintScreen() {
        removeSprite(outlineSprite, sceneLayer1)


        if (partSpriteList.size > 0) {
            for (i in partSpriteList.indices) {
                removeSprite(partSpriteList[i], sceneLayer1)
            }
        }

        if (draggingPartSpriteList.size > 0) {
            for (i in draggingPartSpriteList.indices) {
                removeSprite(draggingPartSpriteList[i], sceneLayer1)
            }
        }

        // Textures are unloaded before the list is cleared, because once it is cleared these
        // regions are no longer reachable from this class.
        if (partTextureRegionList.size > 0) {
            for (i in partTextureRegionList.indices) {
                partTextureRegionList[i].texture.unload()
            }
        }


        partTextureRegionList.clear()
        partSpriteList.clear()
        draggingPartSpriteList.clear()

    }

    /**
     * Any exception from detaching is swallowed, and the sprite is still moved off screen to
     * -1000, -1000.
     */
    private fun removeSprite(sprite: Sprite?, sceneLayer: Entity?) {
        if (sprite != null) {
            try {
                sceneLayer!!.detachChild(sprite)
            } catch (ex: Exception) {

            }

            sprite.setPosition(-1000f, -1000f)
        }
    }

    override fun isImageComplete() {
        // Toasts and dialogs are Android UI work, so they are posted to the activity's UI thread.
        context.runOnUiThread {
            if (levelCounter >= 16) {

                (context as BaseActivity).showLongToast("Congratulations! You have cleared all level")
                // Resetting to -1 means the next onChangeLevel increments the counter back to 0
                // and loads level0 again.
                levelCounter = -1
                (context as MainMenuActivity).showGoForNextDialog()
            } else {
                (context as MainMenuActivity).showGoForNextDialog()
            }
        }
    }

    companion object {
        /**
         * Volatile makes the double-checked null test in getInstance see a fully written instance
         * from other threads.
         */
        @Volatile
        private var instance: PicturePuzzleGameScene? = null
        /**
         * Lives in the companion object, so level progress survives setInstance discarding the
         * scene.
         */
        var levelCounter = -1
        /**
         * Four slots of x and y, shared across levels and overwritten by each
         * makeDraggingPartSprites call.
         */
        var dragCoords =
            Array(4) { FloatArray(2) }

        /**
         * Clearing the cache makes the next getInstance build a fresh scene, which reloads the
         * background.
         */
        fun setInstance() {
            instance = null
        }

        fun getInstance(context: Context): PicturePuzzleGameScene? {

            if (instance == null) {
                // The lock is taken only when no instance exists, and the second null check stops
                // two threads from both constructing one.
                synchronized(PicturePuzzleGameScene::class.java) {
                    if (instance == null) {
                        instance = PicturePuzzleGameScene(context)
                    }
                }
            }

            return instance
        }
    }

}
