/*
 * Models one option tile in a matching-worksheet game as an AndEngine sprite that carries its
 * answer value, line colour, quiz item, left and right background tiles, and tag number and
 * direction. The constructor registers the sprite as a touch area on the given scene and applies
 * the scale. Afterwards a press on the tile reaches onAreaTouched, which hands the sprite to an
 * OptionChooseListener. The other state is stored through plain getters and setters for the game
 * code to read and change.
 */
package com.evlelor.fun2learn.matching_worksheet_game

import java.util.ArrayList

import org.andengine.entity.IEntity
import org.andengine.entity.primitive.Rectangle
import org.andengine.entity.scene.Scene
import org.andengine.entity.sprite.Sprite
import org.andengine.input.touch.TouchEvent
import org.andengine.opengl.texture.region.ITextureRegion
import org.andengine.opengl.vbo.VertexBufferObjectManager
import org.andengine.util.color.Color

/**
 * Implements Cloneable so that the inherited clone can copy the sprite; clone returns Any, and the
 * caller must cast the result back to OptionSprite.
 */
class OptionSprite : Sprite, Cloneable {
    private val lineColor: Color
    private var matchingQuizItem: MatchingQuizItem?
    private var optionTileBgSpriteLeft: Sprite?
    private var optionTileBgSpriteRigth: Sprite?
    private var tagDirection: Int
    /**
     * When this is null, presses on the tile still reach onAreaTouched but notify no one, because
     * the call uses a safe call.
     */
    private var optionChooseListener: OptionChooseListener?
    private var tagNumber: Int
    private var actualValue: String
    /**
     * Starts false; nothing in this class sets it, so the game code is expected to raise it once
     * the option has been paired.
     */
    var isMatched = false
    private var collisionRect: Rectangle? = null
    val scale: Float
    private var childSpriteArrayList: ArrayList<Sprite>? = null
    private var optionMovingSprite: OptionSprite? = null


    @Throws(CloneNotSupportedException::class)
    public override fun clone(): Any {
        return super.clone()
    }

    /**
     * The actualNumber argument becomes actualValue, and pX, pY and the texture region go straight
     * to Sprite, so the position is in the parent's coordinates before scaling.
     */
    constructor(
        actualNumber: String,
        lineColor: Color,
        matchingQuizItem: MatchingQuizItem?,
        optionTileBgSpriteLeft: Sprite?,
        optionTileBgSpriteRigth: Sprite?,
        scale: Float,
        tagDirection: Int,
        optionChooseListener: OptionChooseListener?,
        tagNumber: Int,
        pX: Float,
        pY: Float,
        pTextureRegion: ITextureRegion,
        pVertexBufferObjectManager: VertexBufferObjectManager,
        scene: Scene,
        sceneLayer: IEntity
    ) : super(
        pX,
        pY,
        pTextureRegion,
        pVertexBufferObjectManager
    ) {
        this.lineColor = lineColor
        this.matchingQuizItem = matchingQuizItem
        this.optionTileBgSpriteLeft = optionTileBgSpriteLeft
        this.optionTileBgSpriteRigth = optionTileBgSpriteRigth
        this.tagDirection = tagDirection
        this.optionChooseListener = optionChooseListener
        this.tagNumber = tagNumber
        actualValue = actualNumber
        // Without this registration the scene never calls onAreaTouched, so the listener would
        // never fire.
        scene.registerTouchArea(this)
        // These two flags are set on the scene, not on the sprite, so they affect every touch area
        // on that scene. With binding on, move events keep going to the sprite that got the press,
        // even after the finger leaves its bounds.
        scene.isTouchAreaBindingOnActionDownEnabled = true
        scene.isTouchAreaBindingOnActionMoveEnabled = true
        // The scale given here is kept in the scale property and set on the sprite.
        this.scale = scale
        setScale(scale, scale)
    }

    fun getLineColor(): Color {
        return lineColor
    }

    fun getMatchingQuizItem(): MatchingQuizItem? {
        return matchingQuizItem
    }

    fun setMatchingQuizItem(matchingQuizItem: MatchingQuizItem?) {
        this.matchingQuizItem = matchingQuizItem
    }

    fun getOptionTileBgSpriteLeft(): Sprite? {
        return optionTileBgSpriteLeft
    }

    fun setOptionTileBgSpriteLeft(optionTileBgSpriteLeft: Sprite?) {
        this.optionTileBgSpriteLeft = optionTileBgSpriteLeft
    }

    fun getOptionTileBgSpriteRigth(): Sprite? {
        return optionTileBgSpriteRigth
    }

    fun setOptionTileBgSpriteRigth(optionTileBgSpriteRigth: Sprite?) {
        this.optionTileBgSpriteRigth = optionTileBgSpriteRigth
    }

    fun getTagDirection(): Int {
        return tagDirection
    }

    fun setTagDirection(tagDirection: Int) {
        this.tagDirection = tagDirection
    }

    /**
     * Internal visibility limits listener access to this module.
     */
    internal fun getOptionChooseListener(): OptionSprite.OptionChooseListener? {
        return optionChooseListener
    }

    internal fun setOptionChooseListener(optionChooseListener: OptionChooseListener?) {
        this.optionChooseListener = optionChooseListener
    }

    fun getTagNumber(): Int {
        return tagNumber
    }

    fun setTagNumber(tagNumber: Int) {
        this.tagNumber = tagNumber
    }

    fun getActualValue(): String {
        return actualValue
    }

    fun getCollisionRect(): Rectangle? {
        return collisionRect
    }

    fun setCollisionRect(collisionRect: Rectangle?) {
        this.collisionRect = collisionRect
    }

    fun getChildSpriteArrayList(): ArrayList<Sprite>? {
        return childSpriteArrayList
    }

    fun setChildSpriteArrayList(childSpriteArrayList: ArrayList<Sprite>?) {
        this.childSpriteArrayList = childSpriteArrayList
    }

    override fun onAreaTouched(
        pSceneTouchEvent: TouchEvent?,
        pTouchAreaLocalX: Float,
        pTouchAreaLocalY: Float
    ): Boolean {
        // Only a finger down is passed to the listener, and every other action is ignored. A
        // null event throws here.
        when (pSceneTouchEvent!!.getAction()) {
            TouchEvent.ACTION_DOWN -> optionChooseListener?.onSelectOptionActionDown(this)
            TouchEvent.ACTION_UP -> {}
        }
        // Whether the scene treats the touch as handled comes from the superclass result; the
        // listener call has no effect on the returned value.
        return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY)
    }

    /**
     * This property reads and writes the same field as getActualValue, so a change made through
     * either one is seen by the other.
     */
    var actualNumber: String
        get() = actualValue
        set(actualNumber) {
            actualValue = actualNumber
        }

    /**
     * Within this class, only onSelectOptionActionDown is invoked, once for each press, with the
     * touched sprite as its argument.
     */
    interface OptionChooseListener {
        fun onSelectOptionActionDown(optionSprite: OptionSprite)
        fun onSelectOptionActionUp(optionSprite: OptionSprite)
    }
}
