/*
 * Runs a drag-to-match quiz scene on AndEngine. Each round draws four items from a question set
 * and shows them as image tiles in a left and a right column, with the rows shuffled separately
 * for each column. The constructor loads the background and tile textures and builds a scene of
 * three stacked layers. setData sets the title and calls onChangeLevel, which tears down the
 * previous round with clearPaintScreen and builds the next with changeLevel, cycling through seven
 * quiz types. A touch on an option reaches onSelectOptionActionDown, which keeps at most one
 * OptionMovingSprite drag copy alive, guarded by isSprteCopyAllowed; onMatched and
 * onMovedBackToLastPosition remove that copy and reopen the guard.
 */
package com.evlelor.fun2learn.scene

import android.content.Context
import android.text.TextUtils
import android.util.Log
import com.evlelor.fun2learn.MainMenuActivity
import com.evlelor.fun2learn.common.CommonConstants
import com.evlelor.fun2learn.common.utils.SoundUtils
import com.evlelor.fun2learn.matching_worksheet_game.MatchingQuizItem
import com.evlelor.fun2learn.matching_worksheet_game.OptionMovingSprite
import com.evlelor.fun2learn.matching_worksheet_game.OptionSprite
import com.evlelor.fun2learn.scene.scene_utils.SceneFactoryUtils
import java.util.Collections
import org.andengine.entity.Entity
import org.andengine.entity.primitive.Line
import org.andengine.entity.primitive.Rectangle
import org.andengine.entity.scene.Scene
import org.andengine.entity.sprite.Sprite
import org.andengine.entity.text.TickerText
import org.andengine.opengl.texture.bitmap.AssetBitmapTexture
import org.andengine.opengl.texture.region.ITextureRegion
import org.andengine.opengl.texture.region.TextureRegionFactory
import org.andengine.ui.activity.SimpleBaseGameActivity
import org.andengine.util.color.Color

class MatchingGameScene(context: Context) : BaseScene, OptionSprite.OptionChooseListener,
    OptionMovingSprite.OptionMovingSpriteCallbackListener {

    //region *************************** Fields ***************************
    private var gameSceneType = 0
    /**
     * Layers are attached to the scene in order 0, 1, 2, so later layers draw above earlier ones;
     * sceneLayer0 carries only the background.
     */
    private var sceneLayer0: Entity? = null
    private var sceneLayer1: Entity? = null
    /**
     * Every tile, option, collision rectangle, child sprite and drag copy of a round is attached
     * here, and the teardown code detaches them from this layer only.
     */
    private var sceneLayer2: Entity? = null
    private var sceneLayer3: Entity? = null
    /**
     * Created in onCreateScene during construction; getScene dereferences it with !!.
     */
    private var scene: Scene? = null
    /**
     * getSceneTite reads this with !!, so setData or setSceneTite must run before the title is
     * requested.
     */
    private var sceneTitle: String? = null
    /**
     * When set, changeLevel detaches it, moves it off screen and nulls it before building a round.
     */
    private var tickerText: TickerText? = null
    private val FONT_SIZE = 20
    private var bgSprite: Sprite? = null
    /**
     * Tiles are appended per row as left then right, so for row r the left tile sits at index 2r
     * and the right tile at 2r+1, giving eight entries per round.
     */
    private var optionSpriteArrayListTileBg = ArrayList<Sprite>()
    /**
     * Holds the left-column options of the current round; changeLevel shuffles it after creation,
     * so its order no longer follows the rows, and it is handed to each OptionMovingSprite.
     */
    private var optionSpriteArrayListLeft = ArrayList<OptionSprite>()
    private var optionSpriteArrayListRight = ArrayList<OptionSprite>()
    /**
     * Loaded once in onCreateResources and deep-copied for every tile; if that load threw, it
     * stays null and changeLevel fails at its !! dereference.
     */
    var optionTileBgTextureRegion: ITextureRegion? = null
    internal var line: Line? = null
    /**
     * Holds the quiz type returned by getMatchingQuizQuestions; getScaleType reads it to size the
     * drag copy.
     */
    internal var matchingPuzzleQuizType = 0
    internal var currentX: Float = 0f
    internal var currentY: Float = 0f
    internal var prevX: Float = 0f
    internal var prevY: Float = 0f
    /**
     * Starts at -1 so the first changeLevel increments it to 0 and plays ALPHABETS_LETEER_MATCHING
     * first.
     */
    internal var levelQuizCounter = -1
    /**
     * The cast happens at construction and throws ClassCastException for any Context that is not a
     * SimpleBaseGameActivity; setData and onSceneResume further cast it to MainMenuActivity.
     */
    private val context: SimpleBaseGameActivity = context as SimpleBaseGameActivity
    //endregion
    //region *************************** Constructor ***************************
    init {
        // Resources must load first because onCreateScene attaches bgSprite with a !! dereference.
        onCreateResources()
        onCreateScene()
        levelQuizCounter = -1
    }

    //endregion

    fun setData(gameSceneType: Int) {
        // clear() empties the previous list object. The field then takes the fresh list that
        // CommonConstants.randomColorsList gives on each read, which later shuffles reorder.
        randomColorList.clear()
        randomColorList = CommonConstants.randomColorsList
        this.gameSceneType = gameSceneType
        // Each handled type joins a Hindi and an English category name with "/", for example index
        // 7 of both arrays for MATCHING_GAME; any other type leaves sceneTitle as it was.
        if (gameSceneType == SceneFactoryUtils.SceneType.TRACE_VOWELS) {
            setSceneTite(
                CommonConstants.menuItemsCategoryHindi[4] + "/" +
                        CommonConstants.menuItemsCategory[4]
            )
        } else if (gameSceneType == SceneFactoryUtils.SceneType.TRACE_CONSONANTS) {
            setSceneTite(
                CommonConstants.menuItemsCategoryHindi[6] + "/" +
                        CommonConstants.menuItemsCategory[6]
            )
        } else if (gameSceneType == SceneFactoryUtils.SceneType.TRACE_NUMBERS) {
            setSceneTite(
                CommonConstants.menuItemsCategoryHindi[3] + "/" +
                        CommonConstants.menuItemsCategory[3]
            )
        } else if (gameSceneType == SceneFactoryUtils.SceneType.MATCHING_GAME) {
            setSceneTite(
                CommonConstants.menuItemsCategoryHindi[7] + "/" +
                        CommonConstants.menuItemsCategory[7]
            )
        }
        // onChangeLevel ignores its argument; which quiz comes next depends only on
        // levelQuizCounter.
        onChangeLevel(0)
        // Music starts only when the activity's musicStatus is true; the cast throws if the
        // context is not a MainMenuActivity.
        if ((context as MainMenuActivity).musicStatus) SoundUtils.playBgMusicArrangingNumber()
    }

    override fun onCreateScene() {
        scene = Scene()
        sceneLayer0 = Entity()
        // bgSprite is null here if onCreateResources caught an exception before assigning it, and
        // the !! then throws.
        sceneLayer0!!.attachChild(bgSprite!!)
        scene!!.attachChild(sceneLayer0!!)
        sceneLayer1 = Entity()
        scene!!.attachChild(sceneLayer1!!)
        sceneLayer2 = Entity()
        scene!!.attachChild(sceneLayer2!!)
        // Returning true marks every scene-level touch as handled; the listener itself only logs.
        scene!!.setOnSceneTouchListener { pScene, pSceneTouchEvent ->
            Log.d("sdsd", "sdsd")
            true
        }
        // With binding on ACTION_DOWN and ACTION_MOVE, AndEngine keeps routing the rest of a
        // gesture to the touch area that received the down event, which lets a drag continue after
        // the finger leaves the sprite.
        scene!!.setTouchAreaBindingOnActionDownEnabled(true)
        scene!!.setTouchAreaBindingOnActionMoveEnabled(true)

    }

    /**
     * Each asset texture is wrapped, a region covering the whole texture is extracted, and load()
     * uploads it; any exception is only printed, leaving the corresponding field null.
     */
    override fun onCreateResources() {
        try {
            val texture = AssetBitmapTexture(
                context.textureManager,
                context.assets,
                "gfx/gamebg/Background_5.png"
            )
            val textureRegion = TextureRegionFactory.extractFromTexture(texture)
            texture.load()
            // The sprite gets a deep copy of the region, so the sprite and the extracted region
            // can be adjusted independently.
            bgSprite = Sprite(
                0f, 0f, textureRegion.deepCopy(),
                context.vertexBufferObjectManager
            )

            val texture2 = AssetBitmapTexture(
                context.textureManager,
                context.assets,
                "gfx/matching_worksheet_game/outline_1.png"
            )
            // Only the region is kept; every tile in changeLevel builds its own sprite from a deep
            // copy of it.
            optionTileBgTextureRegion = TextureRegionFactory.extractFromTexture(texture2)
            texture2.load()


        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Reopens the drag guard, removes everything from the current round, then builds the next one;
     * the order matters because changeLevel appends to the same lists that clearPaintScreen
     * empties.
     */
    fun onChangeLevel(position: Int) {
        isSprteCopyAllowed = true
        clearPaintScreen()
        changeLevel()
    }


    var matchingGameTitle: String? = null
    internal var scaleLeft: Float = 0f
    internal var scaleRight: Float = 0f
    /**
     * Integer codes for quiz kinds; changeLevel requests only seven of them, and
     * getMatchingQuizQuestions sends any code without its own branch to the final else.
     */
    interface MatchingQuizType {
        companion object {
            val VOWELS_WITH_IMAGE = 1
            val VOWELS_WITH_IMAGE_SPELLING = 2
            val CONSONANTS_WITH_IMAGE = 3
            val CONSONANTS_WITH_IMAGE_SPELLING = 4
            val COUNTING_NUMBER_WITH_COUNTING_NUMBER_IMAGE = 5
            val COUNTING_WITH__FINGER_IMAGE = 6
            val COUNTING_WITH_IMAGE_SPELLING = 7
            val COLOR_WITH_IMAGE = 8
            val COLOR_WITH_IMAGE_SPELLING = 8
            val SHAPE_WITH_IMAGE = 9
            val SHAPE_WITH_IMAGE_SPELLING = 10
            val SHADOW_MATCHING = 11
            val ALPHABETS_LETEER_MATCHING = 12
        }

    }

    /**
     * The two lists are parallel: entry i in both describes the same question, with the same index
     * and actual value but images from different folders.
     */
    internal var matchingQuizQuestionsListLeft =
        ArrayList<MatchingQuizItem>()
    internal var matchingQuizQuestionsListRight =
        ArrayList<MatchingQuizItem>()


    /**
     * Reassigned by setData to CommonConstants.randomColorsList and shuffled by changeLevel, which
     * gives element 0 to every option of the round.
     */
    internal var randomColorList = ArrayList<Color>()

    /**
     * Maps each question string to its position in the question array; if a string appeared twice,
     * put would keep only its last index.
     */
    internal var dataHashMap: LinkedHashMap<String, Int> = LinkedHashMap();
    /**
     * A shuffled copy of the question array; its first four entries become the round's questions.
     */
    internal var matchingQuizWithRandomQuestions = ArrayList<String>()


    /**
     * Picks the question array, column scales, title and image folders for the quiz type, then
     * builds image paths as folder + index + ".png". For example, if the first shuffled alphabet
     * entry sits at index 3, ALPHABETS_LETEER_MATCHING gives
     * "gfx/alphabets/upper_case_letters/3.png" on the left and
     * "gfx/alphabets/lower_case_letters/3.png" on the right. The array needs at least four
     * entries, or get(i) throws. The type is returned unchanged.
     */
    private fun getMatchingQuizQuestions(matchingPuzzleQuizType: Int): Int {
        dataHashMap.clear()
        matchingQuizQuestionsListLeft.clear()
        matchingQuizQuestionsListRight.clear()
        val questionsArray: Array<String>
        val leftImagesPathGfx: String
        val rightImagesPathGfx: String
        if (matchingPuzzleQuizType == MatchingQuizType.VOWELS_WITH_IMAGE) {

            questionsArray = CommonConstants.alphabetsArray
            scaleLeft = 0.4f
            scaleRight = 0.23f
            matchingGameTitle = CommonConstants.matchingPuzzleTitleEnglish[0]
            leftImagesPathGfx = "gfx/alphabets/upper_case_letters/"
            rightImagesPathGfx = "gfx/alphabets/alphabets_for/"
        } else if (matchingPuzzleQuizType == MatchingQuizType.ALPHABETS_LETEER_MATCHING) {
            questionsArray = CommonConstants.alphabetsArray
            scaleLeft = 0.5f
            scaleRight = 0.8f
            matchingGameTitle = CommonConstants.matchingPuzzleTitleEnglish[0]
            leftImagesPathGfx = "gfx/alphabets/upper_case_letters/"
            rightImagesPathGfx = "gfx/alphabets/lower_case_letters/"
        }else if (matchingPuzzleQuizType == MatchingQuizType.CONSONANTS_WITH_IMAGE) {
            questionsArray = CommonConstants.consonantForArrayEnglish
            scaleLeft = 0.4f
            scaleRight = 0.2f
            matchingGameTitle = CommonConstants.matchingPuzzleTitleEnglish[1]
            leftImagesPathGfx = "gfx/consonants/"
            rightImagesPathGfx = "gfx/consonants/consonants_for/"
        } else if (matchingPuzzleQuizType == MatchingQuizType.COUNTING_NUMBER_WITH_COUNTING_NUMBER_IMAGE) {
            questionsArray = CommonConstants.NUMBERS_UPT1_9
            scaleLeft = 0.5f
            scaleRight = 0.5f
            matchingGameTitle = CommonConstants.matchingPuzzleTitleEnglish[2]
            leftImagesPathGfx = "gfx/hindi_numbers/counting_numnber/"
            rightImagesPathGfx = "gfx/hindi_numbers/counting_numnber/"
        } else if (matchingPuzzleQuizType == MatchingQuizType.COUNTING_WITH__FINGER_IMAGE) {
            questionsArray = CommonConstants.NUMBERS_UPT1_9
            scaleLeft = 0.5f
            scaleRight = 0.25f
            matchingGameTitle = CommonConstants.matchingPuzzleTitleEnglish[3]
            leftImagesPathGfx = "gfx/hindi_numbers/counting_numnber/"
            rightImagesPathGfx = "gfx/hindi_numbers/counting_fingers/"
        } else if (matchingPuzzleQuizType == MatchingQuizType.SHADOW_MATCHING) {
            questionsArray = CommonConstants.shadowMatching

            scaleLeft = 0.16f
            scaleRight = 0.16f

            matchingGameTitle = CommonConstants.matchingPuzzleTitleEnglish[4]
            leftImagesPathGfx = "gfx/matching_worksheet_game/shadow_matching/left/"
            rightImagesPathGfx = "gfx/matching_worksheet_game/shadow_matching/right/"
        } else if (matchingPuzzleQuizType == MatchingQuizType.COLOR_WITH_IMAGE) {
            questionsArray = CommonConstants.colorsArrayEnlish
            scaleLeft = 0.22f
            scaleRight = 0.2f

            matchingGameTitle = CommonConstants.matchingPuzzleTitleEnglish[5]
            leftImagesPathGfx = "gfx/learn_color/"
            rightImagesPathGfx = "gfx/matching_worksheet_game/color_matching/color/"
        } else if (matchingPuzzleQuizType == MatchingQuizType.SHAPE_WITH_IMAGE) {
            questionsArray = CommonConstants.shapesArrayEnlish
            scaleLeft = 0.2f
            scaleRight = 0.2f

            matchingGameTitle = CommonConstants.matchingPuzzleTitleEnglish[6]
            leftImagesPathGfx = "gfx/shapes/"
            rightImagesPathGfx = "gfx/shapes/"
        } else {
            questionsArray = CommonConstants.alphabetsArray
            matchingGameTitle = CommonConstants.matchingPuzzleTitleEnglish[0]
            leftImagesPathGfx = "/"
            rightImagesPathGfx = "gfx/alphabets_for/"
        }

        for (i in questionsArray.indices) {
            dataHashMap.put(questionsArray[i], i)
        }

        matchingQuizWithRandomQuestions.clear()
        matchingQuizWithRandomQuestions.addAll(questionsArray.asList())
        // Shuffling before taking indices 0..3 is what makes each round draw four random
        // questions.
        Collections.shuffle(matchingQuizWithRandomQuestions)
        for (i in 0..3) {
            // The !! cannot fail, since every shuffled string was put into the map from the same
            // array just above.
            val questionIndex = dataHashMap.get(matchingQuizWithRandomQuestions.get(i))!!
            val imageLeftNameWithPath = leftImagesPathGfx + questionIndex + ".png"
            val optionLeft = MatchingQuizItem(
                matchingPuzzleQuizType,
                imageLeftNameWithPath,
                questionIndex,
                matchingQuizWithRandomQuestions.get(i)
            )
            matchingQuizQuestionsListLeft.add(optionLeft)

            val imageRightNameWithPath = rightImagesPathGfx + questionIndex + ".png"
            val optionRight = MatchingQuizItem(
                matchingPuzzleQuizType,
                imageRightNameWithPath,
                questionIndex,
                matchingQuizWithRandomQuestions.get(i)
            )
            matchingQuizQuestionsListRight.add(optionRight)
        }
        return matchingPuzzleQuizType
    }

    /**
     * Resets a round without rebuilding it: every option becomes unmatched, all drawn lines and
     * any drag copy are removed, and the shared line list is emptied, while the tiles and option
     * positions stay as they are.
     */
    fun replayLevel() {
        if (!optionSpriteArrayListLeft.isEmpty()) {
            for (i in optionSpriteArrayListLeft.indices) {
                optionSpriteArrayListLeft.get(i).isMatched = false
            }
        }

        if (!optionSpriteArrayListRight.isEmpty()) {
            for (i in optionSpriteArrayListRight.indices) {
                optionSpriteArrayListRight.get(i).isMatched = false
            }
        }

        // matchingLineArrayList lives in the companion object, so every instance sees the same
        // list.
        if (!matchingLineArrayList!!.isEmpty()) {
            for (index in 0..matchingLineArrayList!!.size - 1) {
                val line = matchingLineArrayList!!.get(index)
                if (line != null) {
                    try {
                        sceneLayer2!!.detachChild(line)
                    } catch (e: Exception) {
                    }
                    // Moving the line off screen still hides it when the detach above threw and
                    // the exception was swallowed.
                    line.setPosition(-1000f, -1000f)
                }
            }
        }


        // Removes a leftover drag copy and its collision rectangle, then reopens the guard so the
        // replayed round accepts a new drag.
        if (optionMovingSprite != null) {

            try {
                val collision = optionMovingSprite!!.collisionRect
                sceneLayer2!!.detachChild(collision)
                collision!!.setPosition(-1000f, -1000f)
                removeSprite(optionMovingSprite, sceneLayer2)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            isSprteCopyAllowed = true
        }
        matchingLineArrayList!!.clear()
    }
    /**
     * Builds one round: advances the quiz cycle, fetches four questions, creates a left and a
     * right tile and option per row, then shuffles each column and centres every option and its
     * collision rectangle on a tile.
     */
    private fun changeLevel() {
        Collections.shuffle(randomColorList)

        if (tickerText != null) {
            try {
                sceneLayer2!!.detachChild(tickerText)
                tickerText!!.setPosition(-10000f, -10000f)
                tickerText = null
            } catch (e: Exception) {
                tickerText!!.setPosition(-10000f, -10000f);
                tickerText = null;
            }
            System.gc();
        }

        // The first tile row sits at optionPositionY - 50 = 200; each row then moves down by a
        // tile height minus 10, so a 150-unit tile gives rows at 200, 340, 480 and 620.
        var optionPositionY = 250f
        var tag = -1

        // The counter runs 0..6 and wraps; the call after type 6 increments it to 7, which resets
        // it to 0 and plays ALPHABETS_LETEER_MATCHING again.
        levelQuizCounter++
        if (levelQuizCounter >= 7) {
            levelQuizCounter = 0
        }

        when (levelQuizCounter) {
            0 -> matchingPuzzleQuizType = this.getMatchingQuizQuestions(MatchingQuizType.ALPHABETS_LETEER_MATCHING)
            1 -> matchingPuzzleQuizType = this.getMatchingQuizQuestions(MatchingQuizType.VOWELS_WITH_IMAGE)
            2 -> matchingPuzzleQuizType = this.getMatchingQuizQuestions(MatchingQuizType.COLOR_WITH_IMAGE)
            3 -> matchingPuzzleQuizType = this.getMatchingQuizQuestions(MatchingQuizType.SHADOW_MATCHING)
            4 -> matchingPuzzleQuizType =
                    this.getMatchingQuizQuestions(MatchingQuizType.COUNTING_NUMBER_WITH_COUNTING_NUMBER_IMAGE)
            5 -> matchingPuzzleQuizType = this.getMatchingQuizQuestions(MatchingQuizType.SHAPE_WITH_IMAGE)
            6 -> matchingPuzzleQuizType = this.getMatchingQuizQuestions(MatchingQuizType.COUNTING_WITH__FINGER_IMAGE)
            else -> matchingPuzzleQuizType =
                    this.getMatchingQuizQuestions(MatchingQuizType.ALPHABETS_LETEER_MATCHING)
        }


        // The subtitle is updated only when the chosen branch produced a non-empty title.
        if (!TextUtils.isEmpty(matchingGameTitle)) {
            (context as MainMenuActivity).setSubtitleText(matchingGameTitle!!)
        }

        Collections.shuffle(randomColorList)
        // One color, element 0 after the shuffle, is given to all eight options of the round.
        val color = randomColorList.get(0)
        // The left and right options built from the same question in this loop get the same tag
        // number, 1 to 4, which is the link between partners once the columns are shuffled.
        for (i in 0..3) {
            if (i == 0) {
                tag = Tag.option1
            } else if (i == 1) {
                tag = Tag.option2
            } else if (i == 2) {
                tag = Tag.option3
            } else if (i == 3) {
                tag = Tag.option4
            }

            val optionLeft = matchingQuizQuestionsListLeft.get(i)
            val optionRight = matchingQuizQuestionsListRight.get(i)

            var optionLeftTexture: ITextureRegion? = null
            var optionRightTexture: ITextureRegion? = null

            // If either image fails to load, the exception is only printed and the region stays
            // null, so the !! dereference below throws.
            try {
                var assetBitmapTexture = AssetBitmapTexture(
                    context.textureManager,
                    context.assets,
                    optionLeft.imageNameInGfx
                )
                optionLeftTexture =
                    TextureRegionFactory.extractFromTexture(assetBitmapTexture)
                assetBitmapTexture.load()

                assetBitmapTexture = AssetBitmapTexture(
                    context.textureManager,
                    context.assets,
                    optionRight.imageNameInGfx
                )
                optionRightTexture =
                    TextureRegionFactory.extractFromTexture(assetBitmapTexture)
                assetBitmapTexture.load()

            } catch (e: Exception) {
                e.printStackTrace()
            }

            // Left tiles start 20 units from the left edge and right tiles end 20 units from
            // CAMERA_WIDTH, both on the same row y.
            val optionTileBgLtSpriteLeft = Sprite(
                20f, optionPositionY - 50,
                optionTileBgTextureRegion!!.deepCopy(), context.vertexBufferObjectManager
            )

            val optionTileBgLtSpriteRight = Sprite(
                CommonConstants.CAMERA_WIDTH - (20 + optionTileBgTextureRegion!!.width),
                optionPositionY - 50,
                optionTileBgTextureRegion!!.deepCopy(), context.vertexBufferObjectManager
            )

            optionTileBgLtSpriteLeft.setScale(0.8f, 0.8f)
            optionTileBgLtSpriteRight.setScale(0.8f, 0.8f)

            optionSpriteArrayListTileBg.add(optionTileBgLtSpriteLeft)
            sceneLayer2!!.attachChild(optionTileBgLtSpriteLeft)

            val leftOptionRegion = optionLeftTexture!!.deepCopy()
            // The option is created at (0, 0) and positioned only after the shuffle; it receives
            // both tiles of its row, its column's scale, its side and this scene as listener.
            val optionLt = OptionSprite(
                optionLeft.actualValue!!, color, optionLeft, optionTileBgLtSpriteLeft,
                optionTileBgLtSpriteRight, scaleLeft, DirectionTag.LEFT, this,
                tag, 0f, 0f, leftOptionRegion,
                context.vertexBufferObjectManager, scene!!, sceneLayer2!!
            )
            optionSpriteArrayListLeft.add(optionLt)

            optionSpriteArrayListTileBg.add(optionTileBgLtSpriteRight)
            sceneLayer2!!.attachChild(optionTileBgLtSpriteRight)
            val rightOptionRegion = optionRightTexture!!.deepCopy()
            val optionRt = OptionSprite(
                optionRight.actualValue!!, color, optionRight, optionTileBgLtSpriteLeft,
                optionTileBgLtSpriteRight, scaleRight, DirectionTag.RIGHT, this,
                tag,
                0f, 0f, rightOptionRegion,
                context.vertexBufferObjectManager, scene!!, sceneLayer2!!
            )
            optionSpriteArrayListRight.add(optionRt)

            // Every tile uses a deep copy of the same region, so any entry of the tile list gives
            // the row height.
            optionPositionY += optionSpriteArrayListTileBg[i].height - 10

        }

        Collections.shuffle(optionSpriteArrayListLeft)
        Collections.shuffle(optionSpriteArrayListRight)
        var tileIndex = -1
        // Tiles were appended left then right for each row, so tileIndex walks them in pairs: even
        // entries are left tiles and odd entries are right tiles. Both option lists were shuffled
        // independently, so the two halves of a pair can land on different rows.
        for (i in 0 until optionSpriteArrayListLeft.size) {
            val optionLeft: OptionSprite = optionSpriteArrayListLeft.get(i)
            val optionRight: OptionSprite = optionSpriteArrayListRight.get(i)

            var posX: Float
            var posY: Float
            val rect: Rectangle
            val rectRight: Rectangle


            tileIndex++
            var tileBg = optionSpriteArrayListTileBg.get(tileIndex)
            // Centres the option on its tile: a tile at x 20 and 200 wide with a 100-wide option
            // gives 20 + 100 - 50 = 70.
            posX = tileBg.x + tileBg.width / 2 - optionLeft.width / 2
            posY = tileBg.y + tileBg.height / 2 - optionLeft.height / 2
            optionLeft.setPosition(posX, posY)
            // An invisible 80 by 80 rectangle, re-centred on the option just below, is stored as
            // the option's collision rectangle.
            rect = Rectangle(
                posX, posY, 80F, 80F,
                context.vertexBufferObjectManager
            )
            rect.setColor(Color.TRANSPARENT)
            optionLeft.setCollisionRect(rect)
            rect.setPosition(
                optionLeft.x + optionLeft.width / 2 - rect.width / 2,
                optionLeft.y + optionLeft.height / 2 - rect.height / 2
            )

            tileIndex++

            tileBg = optionSpriteArrayListTileBg.get(tileIndex)
            posX = tileBg.x + tileBg.width / 2 - optionRight.width / 2
            posY = tileBg.y + tileBg.height / 2 - optionRight.height / 2
            optionRight.setPosition(posX, posY)
            rectRight = Rectangle(
                posX, posY, 80F, 80F,
                context.vertexBufferObjectManager
            )
            rectRight.setColor(Color.TRANSPARENT)
            optionRight.setCollisionRect(rectRight)
            rectRight.setPosition(
                optionRight.x + optionRight.width / 2 - rectRight.width / 2,
                optionRight.y + optionRight.height / 2 - rectRight.height / 2
            )

            // The rectangles are attached after the options, so they sit above them in the layer's
            // draw order.
            sceneLayer2!!.attachChild(optionLeft)
            sceneLayer2!!.attachChild(optionRight)
            sceneLayer2!!.attachChild(rect)
            sceneLayer2!!.attachChild(rectRight)

            // Only right-column options get child sprites.
            addChildsSprites(optionRight)
        }
    }


    /**
     * One list object is cleared and refilled for each right option that has children, and then
     * handed to that option.
     */
    internal var childSpriteArrayList: ArrayList<Sprite>? = ArrayList<Sprite>()
    /**
     * For an item with a positive countingNumbersChilds, loads one image per child, attaches each
     * child off screen at scale 0.2, gives the list to the parent and lays the children out; a
     * null item or a count of zero adds nothing.
     */
    private fun addChildsSprites(parentSprite: OptionSprite) {
        if (parentSprite.getMatchingQuizItem() != null) {
            if (parentSprite.getMatchingQuizItem()!!.countingNumbersChilds > 0) {
                childSpriteArrayList!!.clear()
                for (i in 0 until parentSprite.getMatchingQuizItem()!!.countingNumbersChilds) {
                    var childAstBitmapTexture: AssetBitmapTexture? = null
                    var childImageTexture: ITextureRegion? = null
                    try {
                        childAstBitmapTexture =
                            AssetBitmapTexture(
                                context.textureManager,
                                context.assets, "gfx/consonants_for/6.png"
                            )

                        childImageTexture =
                            TextureRegionFactory.extractFromTexture(childAstBitmapTexture)


                        childAstBitmapTexture.load()

                        val childSprite = Sprite(
                            -1000f, -1000f, childImageTexture.deepCopy(),
                            context.vertexBufferObjectManager
                        )
                        childSprite.setScale(0.2f, 0.2f)
                        childSpriteArrayList!!.add(childSprite)
                        sceneLayer2!!.attachChild(childSprite)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                }
                parentSprite.setChildSpriteArrayList(childSpriteArrayList)
                setChilSpritesPosition(parentSprite)
            }
        }

    }

    /**
     * Lays out the parent's children for counts 1 to 9, each count with its own fixed scale; the x
     * values are fixed offsets from the layer origin rather than from the parent's x, and any
     * other count leaves the children at -1000.
     */
    fun setChilSpritesPosition(parentSprite: OptionSprite) {
        val countingNumbersChilds = parentSprite.getMatchingQuizItem()!!.countingNumbersChilds
        var displacemnet = 0f
        // A single child is centred on the parent at scale 0.3.
        if (countingNumbersChilds == 1) {
            val childSprite = parentSprite.getChildSpriteArrayList()!!.get(0)
            var posX = parentSprite.x + parentSprite.width / 2 - childSprite.width / 2
            var posY = parentSprite.y + parentSprite.height / 2 - childSprite.height / 2
            childSprite.setPosition(posX, posY)
            childSprite.setScale(0.3f, 0.3f)
        } else if (countingNumbersChilds == 2) {
            for (i in 0..1) {
                val childSprite = parentSprite.getChildSpriteArrayList()!!.get(i)

                var posX: Float
                var posY: Float

                if (i == 0) {
                    // For two children, both sit at the parent's vertical centre, at x = 95 and x
                    // = 95 + 105 = 200.
                    posX = parentSprite.y + parentSprite.height / 2 - childSprite.height / 2
                    displacemnet = 95f
                    childSprite.setPosition(displacemnet, posX)
                    childSprite.setScale(0.25f, 0.25f)
                }

                if (i == 1) {
                    displacemnet += 105f
                    posY = parentSprite.y + parentSprite.height / 2 - childSprite.height / 2
                    childSprite.setPosition(displacemnet, posY)
                    childSprite.setScale(0.25f, 0.25f)
                }
            }
        } else if (countingNumbersChilds == 3) {
            // Three children go in one row at x = 77, 154 and 231, centred vertically on the
            // parent.
            for (i in 0..2) {
                val childSprite = parentSprite.getChildSpriteArrayList()!!.get(i)

                var posY: Float

                displacemnet += 77f
                posY = parentSprite.y + parentSprite.height / 2 - childSprite.height / 2
                childSprite.setPosition(displacemnet, posY)
                childSprite.setScale(0.17f, 0.17f)
            }
        } else if (countingNumbersChilds == 4) {
            for (i in 0..3) {
                val childSprite = parentSprite.getChildSpriteArrayList()!!.get(i)

                var posY: Float



                // Four children form two rows: x = 105 and 210 at 40 above centre, then
                // displacemnet resets and x = 105 and 210 at 30 below centre.
                if (i == 0 || i == 1) {
                    displacemnet += 105f
                    posY = parentSprite.y + parentSprite.height / 2 - childSprite.height / 2 - 40
                    childSprite.setPosition(displacemnet, posY)
                    childSprite.setScale(0.16f, 0.16f)
                }
                if (i == 2) {
                    displacemnet = 0f
                }
                if (i == 2 || i == 3) {
                    displacemnet += 105f
                    posY = parentSprite.y + parentSprite.height / 2 - childSprite.height / 2 + 30
                    childSprite.setPosition(displacemnet, posY)
                    childSprite.setScale(0.16f, 0.16f)
                }
            }
        } else if (countingNumbersChilds == 5) {
            for (i in 0..4) {
                val childSprite = parentSprite.getChildSpriteArrayList()!!.get(i)

                var posY: Float



                // Five children: three at x = 77, 154 and 231 above centre, then two at x = 100
                // and 200 below.
                if (i < 3) {
                    displacemnet += 77f
                    posY = parentSprite.y + parentSprite.height / 2 - childSprite.height / 2 - 40
                    childSprite.setPosition(displacemnet, posY)
                    childSprite.setScale(0.16f, 0.16f)
                }
                if (i == 3) {
                    displacemnet = 0f
                }
                if (i >= 3 && i < 5) {
                    displacemnet += 100f
                    posY = parentSprite.y + parentSprite.height / 2 - childSprite.height / 2 + 30
                    childSprite.setPosition(displacemnet, posY)
                    childSprite.setScale(0.16f, 0.16f)
                }
            }
        } else if (countingNumbersChilds == 6) {
            for (i in 0..5) {
                val childSprite = parentSprite.getChildSpriteArrayList()!!.get(i)

                var posY: Float



                // Six children: two rows of three at x = 77, 154 and 231, 40 above and 30 below
                // centre.
                if (i < 3) {
                    displacemnet += 77f
                    posY = parentSprite.y + parentSprite.height / 2 - childSprite.height / 2 - 40
                    childSprite.setPosition(displacemnet, posY)
                    childSprite.setScale(0.16f, 0.16f)
                }
                if (i == 3) {
                    displacemnet = 0f
                }
                if (i >= 3 && i < 6) {
                    displacemnet += 77f
                    posY = parentSprite.y + parentSprite.height / 2 - childSprite.height / 2 + 30
                    childSprite.setPosition(displacemnet, posY)
                    childSprite.setScale(0.16f, 0.16f)
                }
            }
        } else if (countingNumbersChilds == 7) {
            for (i in 0..6) {
                val childSprite = parentSprite.getChildSpriteArrayList()!!.get(i)

                var posY: Float



                // Seven children: four at x = 61, 122, 183 and 244 at scale 0.13 above centre,
                // then three at x = 77, 154 and 231 at scale 0.16 below.
                if (i < 4) {
                    displacemnet += 61f
                    posY = parentSprite.y + parentSprite.height / 2 - childSprite.height / 2 - 40
                    childSprite.setPosition(displacemnet, posY)
                    childSprite.setScale(0.13f, 0.13f)
                }
                if (i == 4) {
                    displacemnet = 0f
                }
                if (i >= 4 && i < 7) {
                    displacemnet += 77f
                    posY = parentSprite.y + parentSprite.height / 2 - childSprite.height / 2 + 30
                    childSprite.setPosition(displacemnet, posY)
                    childSprite.setScale(0.16f, 0.16f)
                }
            }
        } else if (countingNumbersChilds == 8) {
            for (i in 0..7) {
                val childSprite = parentSprite.getChildSpriteArrayList()!!.get(i)

                var posY: Float



                // Eight children: two rows of four at x = 61, 122, 183 and 244, all at scale 0.13.
                if (i < 4) {

                    displacemnet += 61f
                    posY = parentSprite.y + parentSprite.height / 2 - childSprite.height / 2 - 40
                    childSprite.setPosition(displacemnet, posY)
                    childSprite.setScale(0.13f, 0.13f)
                }
                if (i == 4) {
                    displacemnet = 0f
                }
                if (i >= 4 && i < 8) {
                    displacemnet += 61f
                    posY = parentSprite.y + parentSprite.height / 2 - childSprite.height / 2 + 30
                    childSprite.setPosition(displacemnet, posY)
                    childSprite.setScale(0.13f, 0.13f)
                }
            }
        } else if (countingNumbersChilds == 9) {
            for (i in 0..8) {
                val childSprite = parentSprite.getChildSpriteArrayList()!!.get(i)

                var posY: Float



                // Nine children: five at x = 51 to 255 in steps of 51 above centre, then four at x
                // = 61 to 244 below.
                if (i < 5) {

                    displacemnet += 51f
                    posY = parentSprite.y + parentSprite.height / 2 - childSprite.height / 2 - 40
                    childSprite.setPosition(displacemnet, posY)
                    childSprite.setScale(0.1f, 0.13f)
                }
                if (i == 5) {
                    displacemnet = 0f
                }
                if (i >= 5 && i < 9) {
                    displacemnet += 61f
                    posY = parentSprite.y + parentSprite.height / 2 - childSprite.height / 2 + 30
                    childSprite.setPosition(displacemnet, posY)
                    childSprite.setScale(0.13f, 0.13f)
                }
            }
        }
    }

    /**
     * Is false while a drag copy exists; onMatched, onMovedBackToLastPosition, onChangeLevel,
     * replayLevel and a new ACTION_DOWN that finds an old copy set it back to true.
     */
    internal var isSprteCopyAllowed = true
    /**
     * At most one drag copy is tracked; the next ACTION_DOWN, a match or a clear removes it.
     */
    internal var optionMovingSprite: OptionMovingSprite? = null

    override fun getScene(): Scene {
        return scene!!
    }

    /**
     * Throws if no title was set before this is called, for example after setData with a type that
     * has no title branch.
     */
    override fun getSceneTite(): String {
        return sceneTitle!!
    }

    override fun onSceneBackPressed() {
        SoundUtils.pauseBgMusicArrangingNumber()
    }

    override fun onSceneDestroy() {

    }

    override fun clearScene() {

    }

    override fun onScenePause() {
        SoundUtils.pauseBgMusicArrangingNumber()
    }

    /**
     * Pausing first means the track resumes only when musicStatus is true and otherwise stays
     * paused.
     */
    override fun onSceneResume() {
        SoundUtils.pauseBgMusicArrangingNumber()
        if ((context as MainMenuActivity).musicStatus) SoundUtils.playBgMusicArrangingNumber()
    }

    override fun onSceneRestart() {

    }

    override fun unloadScene() {

    }

    override fun resetGame() {

    }

    override fun onSceneStop() {

    }

    override fun setSceneTite(title: String) {
        sceneTitle = title
    }

    override fun showHint() {

    }

    override fun playBackgroundMusic() {

    }

    override fun stopBackgroundMusic() {

    }

    override fun showSparcleEffect() {

    }

    override fun handleScreenShotPre() {

    }

    override fun handleScreenShotPost() {

    }

    /**
     * Everything is detached from sceneLayer2, and the options' textures unloaded, before the
     * lists are cleared, since the lists hold the references used to remove them.
     * optionMovingSprite is nulled so the next touch builds a fresh copy.
     */
    fun clearPaintScreen() {
        if (!optionSpriteArrayListTileBg.isEmpty()) {
            for (i in optionSpriteArrayListTileBg.indices) {
                // Tile textures are not unloaded here, because every tile shares the one texture
                // loaded in onCreateResources, which later rounds still need.
                removeSprite(optionSpriteArrayListTileBg.get(i), sceneLayer2)
            }
        }
        if (!optionSpriteArrayListLeft.isEmpty()) {
            for (i in optionSpriteArrayListLeft.indices) {
                removeSprite(optionSpriteArrayListLeft.get(i), sceneLayer2)
                sceneLayer2!!.detachChild(optionSpriteArrayListLeft.get(i).getCollisionRect())
                // Each option's texture was created for this round in changeLevel, so unloading it
                // frees that texture; the next round loads new ones.
                optionSpriteArrayListLeft.get(i).getTextureRegion().getTexture().unload()
            }
        }
        if (!optionSpriteArrayListRight.isEmpty()) {
            for (i in optionSpriteArrayListRight.indices) {
                removeSprite(optionSpriteArrayListRight.get(i), sceneLayer2)
                sceneLayer2!!.detachChild(optionSpriteArrayListRight.get(i).getCollisionRect())
                optionSpriteArrayListRight.get(i).getTextureRegion().getTexture().unload()
            }
        }

        if (!matchingLineArrayList!!.isEmpty()) {
            for (index in 0..matchingLineArrayList!!.size - 1) {
                val line = matchingLineArrayList!!.get(index)
                if (line != null) {
                    try {
                        sceneLayer2!!.detachChild(line)
                    } catch (e: Exception) {
                    }
                    line.setPosition(-1000f, -1000f)
                }
            }
        }

        if (optionMovingSprite != null) {
            try {
                val collision = optionMovingSprite!!.collisionRect
                sceneLayer2!!.detachChild(collision)
                collision!!.setPosition(-1000f, -1000f)
                removeSprite(optionMovingSprite, sceneLayer2)
            } catch (e: Exception) {
            }
        }

        // Child sprites are detached and moved off screen, but the list itself is only cleared by
        // the next addChildsSprites.
        if (childSpriteArrayList != null && !childSpriteArrayList!!.isEmpty()) {
            for (i in childSpriteArrayList!!.indices) {
                removeSprite(childSpriteArrayList!!.get(i), sceneLayer2)
            }
        }


        optionSpriteArrayListTileBg.clear()
        optionSpriteArrayListLeft.clear()
        optionSpriteArrayListRight.clear()
        matchingLineArrayList!!.clear()

        System.gc()
        optionMovingSprite = null
    }

    /**
     * Discards any leftover drag copy, ignores options that are already matched, and otherwise
     * creates a single copy of the touched option at its position, scaled by getScaleType, with an
     * invisible 70 by 70 collision rectangle centred on it.
     */
    override fun onSelectOptionActionDown(optionSprite: OptionSprite) {
        if (optionMovingSprite != null) {
            try {
                val collision = optionMovingSprite!!.collisionRect
                sceneLayer2!!.detachChild(collision)
                collision!!.setPosition(-1000f, -1000f)
                removeSprite(optionMovingSprite, sceneLayer2)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            isSprteCopyAllowed = true
        }
        Log.d("test", "isMatched()" + optionSprite.isMatched + "\tisSprteCopyAllowed " + isSprteCopyAllowed + " " + (optionMovingSprite == null))

        // The guard was already reopened above, so returning here for a matched option leaves
        // dragging available for the next touch.
        if (optionSprite.isMatched) {
            return
        }

        if (isSprteCopyAllowed) {
            SoundUtils.playWaterDripSound()
            isSprteCopyAllowed = false

            // The copy receives both column lists, this scene as callback, the option's tag and a
            // deep copy of its region, so it does not share the original's region object.
            optionMovingSprite = OptionMovingSprite(
                context,
                optionSpriteArrayListLeft,
                optionSpriteArrayListRight,
                this,
                optionSprite,
                optionSprite.getTagNumber(),
                optionSprite.x,
                optionSprite.y,
                optionSprite.getTextureRegion().deepCopy(),
                context.vertexBufferObjectManager,
                scene!!,
                sceneLayer2!!
            )

            // For example, a right option with actualNumber "8" in COUNTING_WITH__FINGER_IMAGE
            // gives 8 - 1 = 7, which is at least 6, so the copy is scaled to 0.35.
            val dragScale = getScaleType(matchingPuzzleQuizType, optionSprite)
            optionMovingSprite!!.setScale(dragScale, dragScale)
            var rect = Rectangle(
                optionMovingSprite!!.x,
                optionMovingSprite!!.y,
                70F,
                70F,
                context.vertexBufferObjectManager
            )
            // Centres the 70 by 70 rectangle on the copy: x + width / 2 - 35, and likewise for y.
            rect.setPosition(
                optionMovingSprite!!.x + optionMovingSprite!!.width / 2 - rect.width / 2,
                optionMovingSprite!!.y + optionMovingSprite!!.height / 2 - rect.height / 2
            )
            rect.color = Color.TRANSPARENT
            optionMovingSprite!!.collisionRect = rect
            sceneLayer2!!.attachChild(rect)

        }
    }

    /**
     * Row tags given to both options of a question in changeLevel.
     */
    interface Tag {
        companion object {
            val option1 = 1
            val option2 = 2
            val option3 = 3
            val option4 = 4
        }
    }

    override fun onSelectOptionActionUp(optionSprite: OptionSprite) {

    }

    /**
     * Removes the drag copy and reopens the guard so the next touch can create a new one.
     */
    override fun onMovedBackToLastPosition() {
        removeSprite(optionMovingSprite, sceneLayer2)
        isSprteCopyAllowed = true
    }

    /**
     * Detaches the copy's collision rectangle and the copy, moves both off screen, and reopens the
     * guard for the next drag.
     */
    override fun onMatched() {
        if (optionMovingSprite != null) {
            try {
                val collision = optionMovingSprite!!.collisionRect
                sceneLayer2!!.detachChild(collision)
                collision!!.setPosition(-1000f, -1000f)
                removeSprite(optionMovingSprite, sceneLayer2)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        removeSprite(optionMovingSprite, sceneLayer2)
        isSprteCopyAllowed = true
    }


    /**
     * Detaches the sprite and moves it to (-1000, -1000), so it stays out of view even when the
     * detach throws; a null entity raises inside the try and is swallowed, and a null sprite is
     * ignored.
     */
    private fun removeSprite(sprite: Sprite?, entity: Entity?) {
        if (sprite != null) {
            try {
                entity!!.detachChild(sprite)
            } catch (e: Exception) {
            }
            sprite.setPosition(-1000f, -1000f)
        }
    }

    /**
     * Returns the drag-copy scale for a quiz type and side; types without a branch get 0.5. The
     * letter branches look the option's value up in dataHashMap with !!, so a value that is not a
     * key throws.
     */
    private fun getScaleType(matchingPuzzleQuizType: Int, optionSprite: OptionSprite): Float {

        if (matchingPuzzleQuizType == MatchingQuizType.VOWELS_WITH_IMAGE) {
            val number = dataHashMap[optionSprite.getActualValue()]
            val actualNumberValue = CommonConstants.alphabetsIsForArray[number!!]
            return if (optionSprite.getTagDirection() == DirectionTag.LEFT) 0.7f else 0.3f
        } else if (matchingPuzzleQuizType == MatchingQuizType.ALPHABETS_LETEER_MATCHING) {
            val number = dataHashMap[optionSprite.getActualValue()]
            val actualNumberValue = CommonConstants.alphabetsIsForArray[number!!]
            return if (optionSprite.getTagDirection() == DirectionTag.LEFT) 0.8f else 0.8f
        } else if (matchingPuzzleQuizType == MatchingQuizType.COUNTING_NUMBER_WITH_COUNTING_NUMBER_IMAGE) {
            return 0.6f
        } else if (matchingPuzzleQuizType == MatchingQuizType.COUNTING_WITH__FINGER_IMAGE) {
            Log.d(
                "optionSprite",
                "getActualNumber " + (Integer.parseInt(optionSprite.actualNumber) - 1)
            )
            // In the finger quiz, left copies use 0.5; right copies whose number minus one is 6 or
            // more shrink to 0.35, the rest use 0.5.
            return if (optionSprite.getTagDirection() == DirectionTag.LEFT) {
                0.5f
            } else if (Integer.parseInt(optionSprite.actualNumber) - 1 >= 6) {
                0.35f
            } else {
                0.5f
            }
        } else if (matchingPuzzleQuizType == MatchingQuizType.SHADOW_MATCHING) {
            return if (optionSprite.getTagDirection() == DirectionTag.LEFT) 0.28f else 0.25f
        } else if (matchingPuzzleQuizType == MatchingQuizType.COLOR_WITH_IMAGE) {
            optionSprite.getActualValue()
            return if (optionSprite.getTagDirection() == DirectionTag.LEFT) 0.3f else 0.25f
        } else if (matchingPuzzleQuizType == MatchingQuizType.SHAPE_WITH_IMAGE) {
            optionSprite.getActualValue()
            return 0.3f
        }
        return 0.5f
    }

    /**
     * Sides passed to each OptionSprite in changeLevel and read back by getScaleType.
     */
    interface DirectionTag {
        companion object {
            val LEFT = 1
            val RIGHT = 2
        }
    }

    companion object {
        @Volatile
        private var instance: MatchingGameScene? = null
        fun setInstance() {
            instance = null
        }

        fun getInstance(context: Context): MatchingGameScene? {
            if (instance == null) {
                synchronized(MatchingGameScene::class.java) {
                    if (instance == null) {
                        instance = MatchingGameScene(context)
                    }
                }
            }
            return instance
        }

        /**
         * Being in the companion object, this list outlives setInstance and is shared by every
         * instance; replayLevel and clearPaintScreen detach its lines and clear it.
         */
        var matchingLineArrayList: ArrayList<Line>? = ArrayList<Line>()
    }
}
