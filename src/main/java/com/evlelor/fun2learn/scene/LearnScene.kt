/*
 * Shows one learning item at a time (an alphabet, consonant, colour, shape or number picture) on
 * an AndEngine scene and lets the user step through the items by swipe, next and previous buttons
 * or a timed slide show. The constructor loads the background and builds the scene, and setData
 * then picks the category and shows item 0. Every item change goes through onPianoButtonActionUp,
 * which sets the title and index and calls changeLevel. There clearLevel removes the old sprites,
 * makeMiddleSprite and the letter helpers load fresh textures and sprites, showAlphabetSpelling
 * refills objectList, whose size bounds the index wrap-around, and the activity animates the
 * caption. One instance is kept in the companion object, and the slide-show Timer runs each step
 * on the engine's update thread, skipping steps while the scene is paused.
 */
package com.evlelor.fun2learn.scene

import android.content.Context
import android.util.Log
import com.evlelor.fun2learn.MainMenuActivity
import com.evlelor.fun2learn.common.ApplicationInstance
import com.evlelor.fun2learn.common.CommonConstants
import com.evlelor.fun2learn.common.utils.SoundUtils
import com.evlelor.fun2learn.scene.scene_utils.SceneFactoryUtils
import com.evlelor.fun2learn.scene.scene_utils.SceneFactoryUtils.SceneType
import org.andengine.entity.Entity
import org.andengine.entity.IEntity
import org.andengine.entity.modifier.IEntityModifier
import org.andengine.entity.modifier.LoopEntityModifier
import org.andengine.entity.modifier.RotationModifier
import org.andengine.entity.modifier.ScaleAtModifier
import org.andengine.entity.modifier.SequenceEntityModifier
import org.andengine.entity.primitive.Rectangle
import org.andengine.entity.scene.IOnSceneTouchListener
import org.andengine.entity.scene.Scene
import org.andengine.entity.scene.background.SpriteBackground
import org.andengine.entity.sprite.AnimatedSprite
import org.andengine.entity.sprite.Sprite
import org.andengine.entity.text.TickerText
import org.andengine.opengl.texture.ITexture
import org.andengine.opengl.texture.bitmap.AssetBitmapTexture
import org.andengine.opengl.texture.region.ITextureRegion
import org.andengine.opengl.texture.region.TextureRegionFactory
import org.andengine.ui.activity.SimpleBaseGameActivity
import org.andengine.util.color.Color
import org.andengine.util.modifier.IModifier
import java.util.Timer
import java.util.TimerTask

/**
 * The context must be a SimpleBaseGameActivity or the property initializer's cast throws, and
 * several methods also cast it to MainMenuActivity. Construction runs init, which loads the
 * background and builds the scene straight away.
 */
class LearnScene(context: Context) : BaseScene {


    private var questionText: TickerText? = null


    /**
     * Caption handed to the activity's animateText at the end of changeLevel; makeMiddleSprite
     * builds it for the current item.
     */
    private var hindi_english_text: String? = null

    private var questionString: String? = null


    /**
     * Holds the whole item array of the current category, refilled by showAlphabetSpelling at each
     * level; its size is the item count that next, previous and the slide-show task wrap around.
     */
    private var objectList: ArrayList<String> = ArrayList()

    private val FONT_SIZE = 80

    private var sceneTitle: String? = null

    /**
     * False between onScenePause and onSceneResume; the slide-show task checks it and does nothing
     * while it is false, though the Timer keeps ticking.
     */
    private var isResumeState = true


    /**
     * Non-null only while a slide show runs; onClickSlideShowBtn uses null versus non-null to
     * choose between starting and stopping.
     */
    private var timer: Timer? = null


    private var rotationRightModifier: RotationModifier? = null
    private var rotationLeftModifier: RotationModifier? = null

    /**
     * One of the SceneType constants, set by setData and compared in every branch that picks
     * images, captions, titles and analytics.
     */
    private var gameSceneType: Int = 0
    private val context: SimpleBaseGameActivity = context as SimpleBaseGameActivity


    private var scene: Scene? = null
    private var bgTexture: ITexture? = null
    private var bgTextureRegion: ITextureRegion? = null
    private var sceneLayer0: Entity? = null
    private var sceneLayer2: Entity? = null
    private var sceneLayer3: Entity? = null
    /**
     * Main picture of the item; for numbers it holds the number image or the tens digit.
     */
    private var middleSprite: Sprite? = null


    /**
     * Second number sprite: the finger-count picture for positions up to 10, or the units digit
     * above 10; the other categories leave it null.
     */
    private var fingerSprite: Sprite? = null

    /**
     * innerSprite holds the upper-case alphabet letter or the consonant letter, innerSprite1 the
     * lower-case alphabet letter.
     */
    private var innerSprite: Sprite? = null
    private var innerSprite1: Sprite? = null

    private var middleSpriteAnimatedSprite: AnimatedSprite? = null

    private var innerBitmapTextureAtlas: ITexture? = null
    private var previousTexture: ITexture? = null


    /**
     * Index of the shown item in the category arrays; makeMiddleSprite and the letter helpers read
     * it, so onPianoButtonActionUp sets it before changeLevel runs.
     */
    private var clickedSpriteNumber: Int = 0


    private var rectangle: Rectangle? = null


    /**
     * Touch-down coordinates, compared with the touch-up coordinates in the scene touch listener
     * to detect a horizontal swipe.
     */
    private var xxPressed: Float = 0f
    private var YYPressed: Float = 0f
    private var xxCurrent: Float = 0f
    private var YYCurrent: Float = 0f


    private var alphabetAnimatedList = ArrayList<AnimatedSprite>()





    /**
     * Picks the image path and caption for the current category, then loads a fresh texture per
     * sprite, attaches each sprite to sceneLayer0 at scale 0 and lets scale() grow it while
     * animateSprite adds a looping swing. position selects the image file and clickedSpriteNumber
     * the array entries; both hold the same value because onPianoButtonActionUp stores the index
     * before changeLevel. Any exception while loading is printed and the level goes on without the
     * failed sprites.
     */
    private fun makeMiddleSprite(position: Int) {
        var imgPath = ""
        if (gameSceneType == SceneType.LEARN_ALPHABETS) {
            imgPath = "gfx/alphabets/alphabets_for/$position.png"
            questionString = CommonConstants.alphabetsIsForArray[clickedSpriteNumber]
            // Caption format is questionString, then "/( ", a second entry for the same index,
            // then " )"; for numbers the second entry comes from NUMBERS_UPT1_100.
            hindi_english_text =
                    questionString + "/( " + CommonConstants.alphabetsIsForArray[clickedSpriteNumber] + " )"
        } else if (gameSceneType == SceneType.LEARN_COLOR) {
            imgPath = "gfx/learn_color/$position.png"
            questionString = CommonConstants.colorsArrayEnlish[clickedSpriteNumber]
            hindi_english_text =
                    questionString + "/( " + CommonConstants.colorsArrayEnlish[clickedSpriteNumber] + " )"
        } else if (gameSceneType == SceneType.LEARN_SHAPES) {
            imgPath = "gfx/shapes/$position.png"
            questionString = CommonConstants.shapesArrayEnlish[clickedSpriteNumber]
            hindi_english_text =
                    questionString + "/( " + CommonConstants.shapesArrayEnlish[clickedSpriteNumber] + " )"
        } else if (gameSceneType == SceneType.LEARN_NUMBERS) {
            // Numbers set no imgPath here; the paths are chosen further down from position.
            questionString = CommonConstants.countingNumbersArrayEnlish[clickedSpriteNumber]
            hindi_english_text = questionString + "/( " + CommonConstants.NUMBERS_UPT1_100[clickedSpriteNumber] + " )"

        } else if (gameSceneType == SceneType.READ_CONSONANTS) {
            imgPath = "gfx/consonants/consonants_for/$position.png"
            questionString = CommonConstants.consonantForArrayEnglish[clickedSpriteNumber]
            hindi_english_text =
                    questionString + "/( " + CommonConstants.consonantForArrayEnglish[clickedSpriteNumber] + " )"
        }
        try {
            if (gameSceneType == SceneType.LEARN_NUMBERS) {
                // Positions up to 10 show the number image at x 60 and a finger-count picture at x
                // 160. Example: position 7 loads counting_numnber/7.png and
                // counting_fingers/7.png.
                if (position <= 10) {
                    imgPath = "gfx/hindi_numbers/counting_numnber/$position.png"
                    var texture = AssetBitmapTexture(
                        context.textureManager,
                        context.assets,
                        imgPath
                    )
                    var textureRegion = TextureRegionFactory.extractFromTexture(texture)
                    // load() makes the texture drawable for the sprite built next; clearLevel
                    // unloads it through the sprite's region when the level changes.
                    texture.load()
                    middleSprite = Sprite(
                        60f,
                        (CommonConstants.CAMERA_HEIGHT / 2f) - textureRegion.height / 2,
                        textureRegion.deepCopy(),
                        context.vertexBufferObjectManager
                    )
                    sceneLayer0!!.attachChild(middleSprite)
                    // Zero scale matches the start value used by scale(), so the sprite does not
                    // show at full size before the grow animation first updates it.
                    middleSprite!!.setScale(0f, 0f)
                    if (position == 10) {
                        scale(middleSprite!!, 0.8f, 0.8f)

                    } else {
                        scale(middleSprite!!, 0.9f, 0.9f)
                    }
                    animateSprite(middleSprite, null)

                    imgPath = "gfx/hindi_numbers/counting_fingers/$position.png"
                    texture = AssetBitmapTexture(
                        context.textureManager,
                        context.assets,
                        imgPath
                    )

                    textureRegion = TextureRegionFactory.extractFromTexture(texture)
                    texture.load()
                    fingerSprite = Sprite(
                        160f,
                        (CommonConstants.CAMERA_HEIGHT / 2f) - textureRegion.height / 2,
                        textureRegion.deepCopy(),
                        context.vertexBufferObjectManager
                    )
                    sceneLayer0!!.attachChild(fingerSprite)
                    fingerSprite!!.setScale(0f, 0f)

                    scale(fingerSprite!!, 0.44f, 0.44f)
                    animateSprite(fingerSprite, null)

                } else {

                    // Numbers above 10 are drawn as two digit images, tens then units. Example: 47
                    // gives tens 4 and units 7, loading "4.png" and "7.png". 100 gives tens 10
                    // and units 0.
                    val units: Int = position % 10
                    val tens = position / 10

                    var texture = AssetBitmapTexture(
                        context.textureManager,
                        context.assets,
                        "gfx/hindi_numbers/counting_numnber/$tens.png"
                    )
                    val textureRegion = TextureRegionFactory.extractFromTexture(texture)
                    texture.load()

                    middleSprite = Sprite(
                        100f,
                        (CommonConstants.CAMERA_HEIGHT / 2f) - textureRegion.height / 2,
                        textureRegion.deepCopy(),
                        context.vertexBufferObjectManager
                    )

                    sceneLayer0!!.attachChild(middleSprite)
                    middleSprite!!.setScale(0f, 0f)
                    if (position >= 100) {
                        scale(middleSprite!!, 0.8f, 0.8f)

                    } else {
                        scale(middleSprite!!, 0.8f, 0.8f)
                    }
                    animateSprite(middleSprite, null)

                    texture = AssetBitmapTexture(
                        context.textureManager,
                        context.assets,
                        "gfx/hindi_numbers/counting_numnber/$units.png"
                    )
                    val textureRegion1 = TextureRegionFactory.extractFromTexture(texture)
                    texture.load()
                    fingerSprite = Sprite(
                        200f,
                        (CommonConstants.CAMERA_HEIGHT / 2f) - textureRegion1.height / 2,
                        textureRegion1.deepCopy(),
                        context.vertexBufferObjectManager
                    )
                    sceneLayer0!!.attachChild(fingerSprite)
                    fingerSprite!!.setScale(0f, 0f)
                    if (position >= 100) {
                        scale(fingerSprite!!, 0.8f, 0.8f)

                    } else {
                        scale(fingerSprite!!, 0.8f, 0.8f)
                    }
                    animateSprite(fingerSprite, null)

                    // For 100 the tens sprite draws the 10.png image, so the pair is moved to x 80
                    // and 220 instead of 100 and 200, and the units sprite is given scale 0.5.
                    if (position >= 100) {

                        middleSprite!!.setPosition(
                            80f,
                            CommonConstants.CAMERA_HEIGHT / 2f - textureRegion.height / 2
                        )
                        fingerSprite!!.setPosition(
                            220f,
                            (CommonConstants.CAMERA_HEIGHT / 2f) - textureRegion1.height / 2
                        )
                        fingerSprite!!.setScale(0.5f, 0.5f)
                    }

                }
            } else {
                // Every other category uses one image, centred horizontally from the unscaled
                // region width.
                val texture = AssetBitmapTexture(
                    context.textureManager,
                    context.assets,
                    imgPath
                )
                val textureRegion = TextureRegionFactory.extractFromTexture(texture)
                texture.load()
                middleSprite = Sprite(
                    CommonConstants.CAMERA_WIDTH / 2 - textureRegion.width / 2f,
                    (CommonConstants.CAMERA_HEIGHT / 2f) - textureRegion.height / 2,
                    textureRegion.deepCopy(),context.getVertexBufferObjectManager()
                )
                sceneLayer0!!.attachChild(middleSprite)
                middleSprite!!.setScale(0f, 0f)

                // Alphabet pictures are re-centred with a y offset and scaled per letter by
                // scaleAlphabets; all other categories grow to 0.6.
                if (gameSceneType == SceneType.LEARN_ALPHABETS) {
                    scaleAlphabets(position)
                } else {
                    scale(middleSprite!!, 0.6f, 0.6f)
                }
                animateSprite(middleSprite, null)
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Re-centres the middle sprite on the camera from its own size with a 30-unit y offset, then
     * picks the grow target by position: 4, 20 and 22 reach 0.8, 2 reaches 0.7 and every other
     * position 0.9. Example: position 5 grows to 0.9.
     */
    private fun scaleAlphabets(position: Int) {
        middleSprite!!.setPosition(
            CommonConstants.CAMERA_WIDTH / 2 - middleSprite!!.width / 2f,
            CommonConstants.CAMERA_HEIGHT / 2f - middleSprite!!.height / 2 + 30
        )

        if (position == 4) {
            scale(middleSprite!!, 0.8f, 0.8f)
        } else if (position == 20 || position == 22) {
            scale(middleSprite!!, 0.8f, 0.8f)
        } else if (position == 2) {
            scale(middleSprite!!, 0.7f, 0.7f)
        } else {
            scale(middleSprite!!, 0.9f, 0.9f)
        }
    }


    /**
     * Kept as a field, but animateSprite overwrites it on every call, so only the value from the
     * latest call remains.
     */
    private var rotationAngleLeft: Float = -7f
    /**
     * Registers an endless swing on whichever argument is non-null: each cycle rotates from the
     * right angle to the left angle and back, 0.4 s each way, so one full swing takes 0.8 s. A
     * Sprite swings between -7 and 7 degrees, and an AnimatedSprite passed alone between -10 and
     * 10. If both are given, the same loop modifier instance is registered on both.
     */
    private fun animateSprite(sprite: Sprite?, animatedSprite: AnimatedSprite?) {
        var rotationAngleRight = 7f
        if (sprite != null)
            rotationAngleLeft = -7f
        else if (animatedSprite != null) {
            rotationAngleLeft = -10f
            rotationAngleRight = 10f
        }

        rotationRightModifier = RotationModifier(0.4f, rotationAngleLeft, rotationAngleRight)
        rotationLeftModifier = RotationModifier(0.4f, rotationAngleRight, rotationAngleLeft)

        val rotationSequenceModifier =
                SequenceEntityModifier(rotationLeftModifier, rotationRightModifier)
        val rotationLoopModifier = LoopEntityModifier(rotationSequenceModifier)


        sprite?.registerEntityModifier(rotationLoopModifier)
        animatedSprite?.registerEntityModifier(rotationLoopModifier)
    }


    internal var gap = 10
    internal var x = -15


    /**
     * Refills objectList with the whole array of the current category, which later bounds the
     * index wrap in next, previous and the slide-show task, and sends an analytics event with the
     * scene name and the shown item's name. The shapes branch fills the list but sends no event,
     * and a type matching no branch leaves objectList as it was.
     */
    private fun showAlphabetSpelling() {
        x = -15


        var alphabetForName = ""

        if (gameSceneType == SceneType.LEARN_ALPHABETS) {
            alphabetForName = CommonConstants.alphabetsIsForArray[clickedSpriteNumber]

            objectList.clear()
            objectList.addAll(CommonConstants.alphabetsIsForArray.toList())
            val sceneName = SceneFactoryUtils.getSceneName(gameSceneType, context)
            ApplicationInstance.getInstance().sendAnalytics(
                "LearnScene",
                sceneName,
                alphabetForName
            )

        } else if (gameSceneType == SceneType.READ_CONSONANTS) {
            alphabetForName = CommonConstants.consonantForArrayEnglish[clickedSpriteNumber]
            objectList.clear()
            objectList.addAll(CommonConstants.consonantForArrayEnglish.toList())
            val sceneName = SceneFactoryUtils.getSceneName(gameSceneType, context)
            ApplicationInstance.getInstance().sendAnalytics(
                "LearnScene",
                sceneName,
                alphabetForName
            )

        } else if (gameSceneType == SceneType.LEARN_COLOR) {
            alphabetForName = CommonConstants.colorsArrayEnlish[clickedSpriteNumber]
            objectList.clear()
            objectList.addAll(CommonConstants.colorsArrayEnlish.toList())
            val sceneName = SceneFactoryUtils.getSceneName(gameSceneType, context)
            ApplicationInstance.getInstance().sendAnalytics(
                "LearnScene",
                sceneName,
                alphabetForName
            )

        } else if (gameSceneType == SceneType.LEARN_SHAPES) {
            alphabetForName = CommonConstants.shapesArrayEnlish[clickedSpriteNumber]
            objectList.clear()
            objectList.addAll(CommonConstants.shapesArrayEnlish.toList())
        } else if (gameSceneType == SceneType.LEARN_NUMBERS) {
            // Numbers send the NUMBERS_UPT1_100 entry, the same value shown in brackets in the
            // caption.
            alphabetForName = CommonConstants.NUMBERS_UPT1_100[clickedSpriteNumber]
            objectList.clear()
            objectList.addAll(CommonConstants.NUMBERS_UPT1_100.toList())
            val sceneName = SceneFactoryUtils.getSceneName(gameSceneType, context)
            ApplicationInstance.getInstance().sendAnalytics(
                "LearnScene",
                sceneName,
                alphabetForName
            )

        }

    }


    /**
     * Places the upper-case letter from imgPath at x 1 and the lower-case letter for
     * clickedSpriteNumber against the right edge, both at y 100, and grows them to 0.9 and 1.0.
     * Unlike the other sprites they get no swing. Any exception is caught and dropped without
     * logging, so a missing image leaves the level without these letters.
     */
    private fun makeAlphabetLetterForLearningABC(imgPath: String) {

        try {

            var upperCaseRegion: ITextureRegion? = null
            innerBitmapTextureAtlas = null
            innerBitmapTextureAtlas =
                    AssetBitmapTexture(context.textureManager, context.assets, imgPath)
            val upperCaseTexture: ITexture = AssetBitmapTexture(
                context.textureManager,
                context.assets,
                imgPath
            )
            upperCaseRegion = TextureRegionFactory.extractFromTexture(upperCaseTexture)
            upperCaseTexture.load()

            /**
             * get second alphabetLetter
             */
            var lowerCaseTexture: ITexture? = null
            var lowerCaseRegion: ITextureRegion? = null

            lowerCaseTexture = AssetBitmapTexture(
                context.textureManager, context.getAssets(), "gfx/alphabets/lower_case_letters/$clickedSpriteNumber.png"
            )
            lowerCaseRegion = TextureRegionFactory.extractFromTexture(lowerCaseTexture)
            lowerCaseTexture.load()

            innerSprite = Sprite(
                1f,
                100f,
                upperCaseRegion.deepCopy(),
                context.vertexBufferObjectManager
            )

            // x is the camera width minus the region width minus 1, a 1-unit margin that mirrors
            // the upper-case letter's x of 1.
            innerSprite1 = Sprite(
                CommonConstants.CAMERA_WIDTH - lowerCaseRegion.width - 1,
                100f,
                lowerCaseRegion.deepCopy(),
                context.vertexBufferObjectManager
            )

            sceneLayer0!!.attachChild(innerSprite)
            sceneLayer0!!.attachChild(innerSprite1)

            innerSprite!!.setScale(0f, 0f)
            innerSprite1!!.setScale(0f, 0f)
            scale(innerSprite!!, 0.9f, 0.9f)
            scale(innerSprite1!!, 1f, 1f)


        } catch (e: java.lang.Exception) {
        }
    }

    /**
     * Shows the consonant letter centred horizontally at y 50, growing to 0.7 and swinging like
     * the middle sprite; exceptions are dropped silently.
     */
    private fun makeAlphabetLetter(imgPath: String) {
        try {
            var letterRegion: ITextureRegion? = null
            innerBitmapTextureAtlas = null
            innerBitmapTextureAtlas =
                    AssetBitmapTexture(context.textureManager, context.assets, imgPath)
            val letterTexture: ITexture = AssetBitmapTexture(
                context.textureManager,
                context.assets,
                imgPath
            )
            letterRegion = TextureRegionFactory.extractFromTexture(letterTexture)
            letterTexture.load()

            innerSprite = Sprite(
                CommonConstants.CAMERA_WIDTH / 2 - letterRegion.width / 2f,
                50f,
                letterRegion.deepCopy(),
                context.vertexBufferObjectManager
            )

            sceneLayer0!!.attachChild(innerSprite)

            innerSprite!!.setScale(0f, 0f)

            scale(innerSprite!!, 0.7f, 0.7f)
            animateSprite(innerSprite, null)


        } catch (e: java.lang.Exception) {

        }

    }

    /**
     * onCreateResources must run first, because onCreateScene dereferences bgTextureRegion with
     * !!; if the background texture could not be created, the constructor throws there.
     */
    init {
        onCreateResources()
        onCreateScene()
    }

    /**
     * Non-null once the constructor has finished, since init builds the scene.
     */
    public override fun getScene(): Scene {


        return scene!!
    }

    override fun clearScene() {

    }

    /**
     * Only flags the pause and pauses the music; the slide-show Timer keeps firing, but its task
     * skips while isResumeState is false.
     */
    override fun onScenePause() {
        isResumeState = false
        SoundUtils.pauseBgMusicMissingNumber()
    }


    /**
     * Pausing first and then playing only when the activity's musicStatus is on leaves the music
     * stopped when that setting is off.
     */
    override fun onSceneResume() {
        isResumeState = true
        SoundUtils.pauseBgMusicMissingNumber()
        if ((context as MainMenuActivity).musicStatus) {
            SoundUtils.playBgMusicMissingNumber()
        }
    }

    override fun onSceneRestart() {
    }

    override fun onSceneStop() {
    }

    /**
     * Cancels the slide show so its task stops posting level changes to the engine.
     */
    override fun onSceneDestroy() {

        stopTimer()

    }

    override fun playBackgroundMusic() {
    }

    override fun stopBackgroundMusic() {

    }

    /**
     * Loads the background image once per instance; if the texture cannot be created, the
     * exception is printed and bgTextureRegion stays null.
     */
    override fun onCreateResources() {

        try {

            bgTexture = AssetBitmapTexture(
                context.textureManager, context.assets,
                "gfx/gamebg/" + "Background_" + "5.png"
            )
            bgTextureRegion = TextureRegionFactory.extractFromTexture(bgTexture!!)


            bgTexture!!.load()


        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Builds the scene: the background sprite, sceneLayer0 that holds every level sprite, a
     * transparent 100 by 100 rectangle, and a touch listener that turns horizontal swipes into
     * next and previous steps.
     */
    override fun onCreateScene() {

        scene = Scene()

        val bgSprite = Sprite(
            0f, 0f, bgTextureRegion!!.deepCopy(),
            context.vertexBufferObjectManager
        )
        scene!!.background = SpriteBackground(bgSprite)

        sceneLayer0 = Entity()
        scene!!.attachChild(sceneLayer0)

        rectangle = org.andengine.entity.primitive.Rectangle(
            100f,
            CommonConstants.CAMERA_HEIGHT / 2,
            100f,
            100f,
            context.getVertexBufferObjectManager()!!
        )

        rectangle!!.isVisible = true
        rectangle!!.setColor(Color.TRANSPARENT)
        sceneLayer0!!.attachChild(rectangle)




        // A release at least 50 units left of the press goes to the next item, and one at least 50
        // units right goes to the previous item; shorter moves do nothing, and y is recorded but
        // never compared. Example: press at x 300 and release at 240 is 60 to the left, so
        // onClickNextBtn runs, while a release at 270 does nothing. Returning true marks every
        // event as handled.
        scene!!.setOnSceneTouchListener(IOnSceneTouchListener { pScene, event ->



            if (event.isActionDown()) {
                xxPressed = event.getX()
                YYPressed = event.getY()
                Log.d("isAction  ", "isActionDown $xxPressed")
            }
            //get the X and Y when it is released
            if (event.isActionUp()) {
                xxCurrent = event.getX()
                YYCurrent = event.getY()
                Log.d("isAction  ", "isAction " + xxPressed + "\t" + xxCurrent)


                if (xxCurrent < xxPressed) {
                    if (Math.abs(xxCurrent - xxPressed) >= 50f) {

                        onClickNextBtn()

                        Log.d("SWAP Left ", "SWAP xxCurrent - xxPrev")
                    }
                }
                if (xxCurrent > xxPressed) {
                    if (Math.abs(xxCurrent - xxPressed) >= 50f) {
                        onClickPreviousBtn()
                        Log.d("SWAP Right  ", "SWAP xxCurrent - xxPrev")
                    }
                }
            }


            true
        }
        )

        scene!!.setTouchAreaBindingOnActionDownEnabled(true)
        scene!!.setTouchAreaBindingOnActionMoveEnabled(true)


    }


    override fun handleScreenShotPre() {

    }

    override fun handleScreenShotPost() {

    }

    override fun unloadScene() {

    }

    /**
     * Leaving by back stops the slide show and the music; the instance stays in the companion
     * object.
     */
    override fun onSceneBackPressed() {
        stopTimer()
        SoundUtils.pauseBgMusicMissingNumber()
    }

    /**
     * Throws if no title was set; onPianoButtonActionUp sets one only for the five handled
     * categories.
     */
    override fun getSceneTite(): String {
        return sceneTitle!!
    }

    override fun setSceneTite(title: String) {
        this.sceneTitle = title
    }

    override fun showHint() {
    }

    override fun resetGame() {
    }

    override fun showSparcleEffect() {

    }


    fun onPianoButtonActiondown() {

    }

    /**
     * Every item change passes through here: setData, swipes, the buttons and the slide show. The
     * title joins the menuItemsCategoryHindi and menuItemsCategory entries at index 0, 1, 2, 3 or
     * 8 with "/", then position becomes the current index and the level is rebuilt.
     */
    fun onPianoButtonActionUp(position: Int) {


        if (gameSceneType == SceneType.LEARN_ALPHABETS) {
            setSceneTite(CommonConstants.menuItemsCategoryHindi[0] +"/"+CommonConstants.menuItemsCategory[0])
        } else if (gameSceneType == SceneType.READ_CONSONANTS) {
            setSceneTite(CommonConstants.menuItemsCategoryHindi[1] +"/"+CommonConstants.menuItemsCategory[1])

        } else if (gameSceneType == SceneType.LEARN_COLOR) {
            setSceneTite(CommonConstants.menuItemsCategoryHindi[2] +"/"+CommonConstants.menuItemsCategory[2])
        } else if (gameSceneType == SceneType.LEARN_NUMBERS) {
            setSceneTite(CommonConstants.menuItemsCategoryHindi[3] +"/"+CommonConstants.menuItemsCategory[3])
        } else if (gameSceneType == SceneType.LEARN_SHAPES) {
            setSceneTite(CommonConstants.menuItemsCategoryHindi[8] +"/"+CommonConstants.menuItemsCategory[8])
        }

        clickedSpriteNumber = position


        changeLevel(position)

    }

    /**
     * clearLevel runs first so the old textures are unloaded before new ones load, and
     * makeMiddleSprite runs before the activity call because it builds hindi_english_text, which
     * is dereferenced with !!. A failure in clearLevel is printed and the new level is built
     * anyway.
     */
    private fun changeLevel(position: Int) {

        try {
            clearLevel()

        } catch (e: Exception) {
            e.printStackTrace()
        }
        makeMiddleSprite(position)
        showAlphabetSpelling()

        if (gameSceneType == SceneType.LEARN_ALPHABETS) {
            makeAlphabetLetterForLearningABC("gfx/alphabets/upper_case_letters/$clickedSpriteNumber.png")

        } else if (gameSceneType == SceneType.READ_CONSONANTS) {
            makeAlphabetLetter("gfx/consonants/$clickedSpriteNumber.png")
        }
        (context as MainMenuActivity).animateText(hindi_english_text!!)
    }


    /**
     * One slide-show step that advances to the next item, wrapping from the last to 0. Example
     * with 26 items: index 25 equals size - 1, becomes -1 and then 0, while index 3 becomes 4.
     * Unlike the next and previous handlers, it does not call changeBottomPlayMenuBtns.
     */
    inner class AnimationTimer : TimerTask() {
        override fun run() {
            // Timer ticks arrive on a background thread; the sprite changes are posted to the
            // engine's update thread, and the activity posts its own view changes to the UI thread.
            context.engine.runOnUpdateThread {
                if (isResumeState) {

                    if (clickedSpriteNumber >= objectList.size - 1) {
                        clickedSpriteNumber = -1
                    }

                    clickedSpriteNumber++
                    onPianoButtonActiondown()
                    onPianoButtonActionUp(clickedSpriteNumber)

                }

            }
        }

    }

    /**
     * Opens a category: resets to item 0, shows it (which also fills objectList) and starts the
     * background music when the activity's musicStatus is on. Swipes and next or previous rely on
     * objectList, so this call has to come before them.
     */
    fun setData(gameSceneType: Int) {
        clickedSpriteNumber = 0
        this.gameSceneType = gameSceneType
        onPianoButtonActionUp(0)

        if ((context as MainMenuActivity).musicStatus) {
            SoundUtils.playBgMusicMissingNumber()
        }
    }

    /**
     * Old sprites are hidden, moved to -1000, detached from sceneLayer0 and their textures
     * unloaded. Fields are nulled so the next level creates new ones. alphabetAnimatedList entries
     * are hidden but stay in the list.
     */
    private fun clearLevel() {

        if (innerSprite != null) {
            innerSprite!!.setPosition(-1000f, -1000f)
            innerSprite!!.isVisible = false
            sceneLayer0!!.detachChild(innerSprite)
            innerSprite!!.textureRegion.texture.unload()
            innerSprite = null
            System.gc()
        }
        if (innerSprite1 != null) {
            innerSprite1!!.setPosition(-1000f, -1000f)
            innerSprite1!!.isVisible = false
            sceneLayer0!!.detachChild(innerSprite1)
            innerSprite1!!.textureRegion.texture.unload()
            innerSprite1 = null
            System.gc()
        }

        if (middleSprite != null) {
            middleSprite!!.setPosition(-1000f, -1000f)
            middleSprite!!.isVisible = false
            sceneLayer0!!.detachChild(middleSprite)
            middleSprite!!.textureRegion.texture.unload()
            middleSprite = null

        }
        if (fingerSprite != null) {
            fingerSprite!!.setPosition(-1000f, -1000f)
            fingerSprite!!.isVisible = false
            sceneLayer0!!.detachChild(fingerSprite)
            fingerSprite!!.textureRegion.texture.unload()
            fingerSprite = null

        }
        // This sprite is only hidden and dropped; it is neither detached nor unloaded.
        if (middleSpriteAnimatedSprite != null) {
            middleSpriteAnimatedSprite!!.setPosition(-1000f, -1000f)
            middleSpriteAnimatedSprite!!.isVisible = false
            middleSpriteAnimatedSprite = null

        }

        if (alphabetAnimatedList.isNotEmpty()) {
            for (i in alphabetAnimatedList.indices) {
                var animatedSprite: AnimatedSprite? = null

                try {
                    animatedSprite = alphabetAnimatedList[i]
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                if (animatedSprite != null) {
                    animatedSprite.setPosition(-1000f, -1000f)
                    animatedSprite.isVisible = false
                    System.gc()
                }
            }
        }


    }


    /**
     * Grows an AnimatedSprite from 0 to the given scale over 1 s about its centre; the listener
     * callbacks are empty.
     */
    private fun scaleAnimated(
        sprite: AnimatedSprite,
        toscaleX: Float,
        toScaleY: Float
    ) {
        val scaleAtModifier = ScaleAtModifier(
            1f, // whole time in sec
            .0f, toscaleX,//start and stop Scale X
            .0f, toScaleY,//start and stop Scale Y
            sprite.width / 2, sprite.height / 2, // center point x,y
            object : IEntityModifier.IEntityModifierListener {
                override fun onModifierStarted(
                    pModifier: IModifier<IEntity>,
                    pItem: IEntity
                ) {

                }

                override fun onModifierFinished(
                    pModifier: IModifier<IEntity>,
                    pItem: IEntity
                ) {

                }
            })
        sprite.registerEntityModifier(scaleAtModifier)

    }

    /**
     * Grow-in shared by the level sprites: a 0.7 s ScaleAtModifier from 0 to the target, with the
     * pivot at half the sprite's width and height so it grows from its middle rather than a
     * corner.
     */
    private fun scale(sprite: Sprite, pToScaleX: Float, pToScaleY: Float) {
        val scaleAtModifier = ScaleAtModifier(
            0.7f, // whole time in sec
            .0f, pToScaleX,//start and stop Scale X
            .0f, pToScaleY,//start and stop Scale Y
            sprite.width / 2, sprite.height / 2, // center point x,y
            object : IEntityModifier.IEntityModifierListener {
                override fun onModifierStarted(
                    pModifier: IModifier<IEntity>,
                    pItem: IEntity
                ) {

                }

                override fun onModifierFinished(
                    pModifier: IModifier<IEntity>,
                    pItem: IEntity
                ) {

                }
            })
        sprite.registerEntityModifier(scaleAtModifier)

    }

    /**
     * Same grow-in, with a fixed 0.3 target over 1 s.
     */
    private fun scaleAlhpabetLetter(sprite: Sprite) {
        val scaleAtModifier = ScaleAtModifier(
            1f, // whole time in sec
            .0f, 0.3f,//start and stop Scale X
            .0f, 0.3f,//start and stop Scale Y
            sprite.width / 2, sprite.height / 2, // center point x,y
            object : IEntityModifier.IEntityModifierListener {
                override fun onModifierStarted(
                    pModifier: IModifier<IEntity>,
                    pItem: IEntity
                ) {

                }

                override fun onModifierFinished(
                    pModifier: IModifier<IEntity>,
                    pItem: IEntity
                ) {

                }
            })
        sprite.registerEntityModifier(scaleAtModifier)

    }


    /**
     * Creates a timer only when none exists, so repeated calls cannot stack slide shows; the first
     * step comes after 100 ms, then one every 2000 ms.
     */
    private fun startTimer() {
        if (timer == null) {
            timer = Timer()
            timer!!.schedule(AnimationTimer(), 100, 2000L)
        }
    }

    /**
     * A cancelled java.util.Timer cannot be scheduled again, so the field is cleared and
     * startTimer builds a new one next time.
     */
    private fun stopTimer() {
        if (timer != null) {
            timer!!.cancel()
            timer = null
        }
    }

    /**
     * Steps back with wrap-around: with 26 items, index 0 becomes -1 and then 25. After the level
     * changes, the activity receives the new index for its bottom menu.
     */
    fun onClickPreviousBtn() {
        clickedSpriteNumber--
        if (clickedSpriteNumber < 0) {
            clickedSpriteNumber = objectList.size - 1
        }
        onPianoButtonActiondown()
        onPianoButtonActionUp(clickedSpriteNumber)

        (context as MainMenuActivity).changeBottomPlayMenuBtns(clickedSpriteNumber)

    }

    /**
     * Steps forward with wrap-around: with 26 items, 25 becomes 26, which exceeds 25, so it
     * becomes 0.
     */
    fun onClickNextBtn() {
        clickedSpriteNumber++
        if (clickedSpriteNumber > objectList.size - 1) {
            clickedSpriteNumber = 0
        }
        onPianoButtonActiondown()
        onPianoButtonActionUp(clickedSpriteNumber)
        (context as MainMenuActivity).changeBottomPlayMenuBtns(clickedSpriteNumber)

    }

    /**
     * Toggles the slide show, using a null timer to mean none is running, and updates the
     * activity's button icon to match.
     */
    fun onClickSlideShowBtn() {

        if (timer == null) {
            startTimer()
            (context as MainMenuActivity).showSlideShowBtnIcon(true)

        } else {
            stopTimer()
            (context as MainMenuActivity).showSlideShowBtnIcon(false)

        }

    }

    companion object {
        @Volatile
        private var instance: LearnScene? = null

        fun setInstance() {
            instance = null
        }

        fun getInstance(context: Context): LearnScene? {

            if (instance == null) {
                synchronized(LearnScene::class.java) {
                    if (instance == null) {
                        instance =
                                LearnScene(context)
                    }
                }
            }
            return instance
        }
    }
}
