/*
 * Draggable token that links a selected option to one in the opposite column. Move events keep the
 * token and its collision rectangle centred on the finger and, while the selected option is
 * unmatched, test for overlap with the other column. A hit on an equal tag draws a coloured Line,
 * marks options matched and reports onMatched. If the token is released without a link, it slides
 * back, its rectangle is removed on the update thread and onMovedBackToLastPosition is reported.
 */
package com.evlelor.fun2learn.matching_worksheet_game

import android.content.Context
import com.evlelor.fun2learn.MainMenuActivity
import com.evlelor.fun2learn.common.utils.SoundUtils
import com.evlelor.fun2learn.scene.MatchingGameScene
import java.util.ArrayList
import org.andengine.entity.IEntity
import org.andengine.entity.modifier.MoveModifier
import org.andengine.entity.primitive.Line
import org.andengine.entity.primitive.Rectangle
import org.andengine.entity.scene.Scene
import org.andengine.entity.sprite.Sprite
import org.andengine.input.touch.TouchEvent
import org.andengine.opengl.texture.region.ITextureRegion
import org.andengine.opengl.vbo.VertexBufferObjectManager
import org.andengine.ui.activity.SimpleBaseGameActivity

/**
 * context is cast to both SimpleBaseGameActivity and MainMenuActivity below, so it must be an
 * instance of each; a null left list turns off all matching.
 */
class OptionMovingSprite(private val context: Context, private val optionSpriteArrayListLeft: ArrayList<OptionSprite>?, private val optionSpriteArrayListRight: ArrayList<OptionSprite>, private val optionMovingSpriteCallbackListener: OptionMovingSpriteCallbackListener?, private val selectedOptionSprite: OptionSprite, var tagNumber: Int, pX: Float, pY: Float,
                          pTextureRegion: ITextureRegion, pVertexBufferObjectManager: VertexBufferObjectManager,
                          scene: Scene, private val sceneLayer: IEntity) : Sprite(pX, pY, pTextureRegion, pVertexBufferObjectManager) {

    /**
     * Must be assigned before the first move event, because the move and collision code
     * dereference it with !!.
     */
    var collisionRect: Rectangle? = null
    /**
     * Set once a correct hit is found and never cleared, so after the first match a release no
     * longer slides the token back.
     */
    private var isLinkedToMatchedSprite: Boolean = false
    /**
     * Set by overlap with a different tag and cleared by a later hit on the matching tag, so only
     * the last hit decides the sound on release.
     */
    internal var isPlayLooseSound = false

    init
    {
        scene.registerTouchArea(this)
        // Binding on down and move keeps later move and up events routed to this sprite even when
        // a fast drag leaves its bounds.
        scene.isTouchAreaBindingOnActionDownEnabled = true
        scene.isTouchAreaBindingOnActionMoveEnabled = true
        sceneLayer.attachChild(this)
    }

    override fun onAreaTouched(pSceneTouchEvent: TouchEvent?, pTouchAreaLocalX: Float, pTouchAreaLocalY: Float): Boolean {
        if (pSceneTouchEvent!!.action == TouchEvent.ACTION_DOWN) {
        } else if (pSceneTouchEvent.action == TouchEvent.ACTION_UP) {

            // Checked before the link test, so the sound plays on release whether or not the token
            // slides back.
            if (isPlayLooseSound)
                SoundUtils.playCheeringSound(context)
            if (!isLinkedToMatchedSprite) {

                // not matched: slide back onto the selected option
                registerEntityModifier(object : MoveModifier(0.3f, x, selectedOptionSprite.x, y, selectedOptionSprite.y) {

                    override fun onModifierFinished(pItem: IEntity) {
                        super.onModifierFinished(pItem)

                        (context as SimpleBaseGameActivity).engine.runOnUpdateThread {
                            // The outer finally tells the listener about the return even if
                            // removing the rectangle throws.
                            try {
                                try {
                                    val rect = collisionRect
                                    sceneLayer.detachChild(rect)
                                    // Moving the detached rectangle far off screen keeps it from
                                    // overlapping any option in later collidesWith checks.
                                    rect!!.setPosition(-1000f, -1000f)
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }

                            } finally {
                                if (optionMovingSpriteCallbackListener != null)
                                    optionMovingSpriteCallbackListener.onMovedBackToLastPosition()
                            }
                        }
                    }
                })
            }

        } else if (pSceneTouchEvent.action == TouchEvent.ACTION_MOVE) {
            // Centres the token on the finger: a touch at (300, 400) with an 80 by 60 sprite puts
            // its corner at (260, 370).
            setPosition(pSceneTouchEvent.x - width / 2, pSceneTouchEvent.y - height / 2)

            collisionRect!!.setPosition(x + width / 2 - collisionRect!!.width / 2, y + height / 2 - collisionRect!!.height / 2)

            // Once the selected option is matched, further dragging draws no more lines.
            if (!selectedOptionSprite.isMatched)
                checkOnDragging()
        }

        return true
    }

    private fun checkOnDragging() {

        // A null or empty left column ends the check in both directions, including the LEFT case,
        // which only scans the right column.
        if (optionSpriteArrayListLeft == null || optionSpriteArrayListLeft.isEmpty())
            return

        if (selectedOptionSprite.getTagDirection() == MatchingGameScene.DirectionTag.LEFT) {

            for (optionSprite in optionSpriteArrayListRight) {
                if (collisionRect!!.collidesWith(optionSprite.getCollisionRect())) {

                    // A wrong tag only sets the sound flag and scanning continues, so a correct
                    // option overlapped later in the same pass still matches.
                    if (tagNumber != optionSprite.getTagNumber()) {
                        isPlayLooseSound = true
                        continue
                    }

                    isPlayLooseSound = false

                    // An option that is already matched gets no new line, but the flags and
                    // callback below still run.
                    if (!optionSprite.isMatched) {
                        SoundUtils.playDropSound()

                        // The line runs from 15 px past the selected rectangle's right edge to 15
                        // px before the target's left edge, at their vertical centres; selected x
                        // 100, width 50, y 200, height 40 and target x 400, y 300, height 40 give
                        // (165, 220) to (385, 320).
                        val line = Line(selectedOptionSprite.getCollisionRect()!!.x + selectedOptionSprite.getCollisionRect()!!.width + 15,
                                selectedOptionSprite.getCollisionRect()!!.y + selectedOptionSprite.getCollisionRect()!!.height / 2,
                                optionSprite.getCollisionRect()!!.x - 15,
                                optionSprite.getCollisionRect()!!.y + optionSprite.getCollisionRect()!!.height / 2,
                                10f, (context as SimpleBaseGameActivity).vertexBufferObjectManager)
                        line.setColor(selectedOptionSprite.getLineColor())
                        sceneLayer.attachChild(line)
                        MatchingGameScene.matchingLineArrayList!!.add(line)
                    }

                    optionSprite.isMatched = true
                    selectedOptionSprite.isMatched = true

                    // Every right-column option that shares the target's tag is marked, so
                    // duplicate tags are matched together.
                    for (optionColumnRightSprite in optionSpriteArrayListRight) {
                        if (optionSprite.getTagNumber() == optionColumnRightSprite.getTagNumber()) {
                            optionColumnRightSprite.isMatched = true
                        }

                    }

                    isLinkedToMatchedSprite = true
                    if (optionMovingSpriteCallbackListener != null)
                        optionMovingSpriteCallbackListener.onMatched()
                    // Stops at the first correct hit, so one move event links at most one option.
                    break
                }
            }

            // check whether the game is completed
            checkIsGameCompleted()

        } else if (selectedOptionSprite.getTagDirection() == MatchingGameScene.DirectionTag.RIGHT) {

            for (optionSprite in optionSpriteArrayListLeft) {
                if (collisionRect!!.collidesWith(optionSprite.getCollisionRect())) {

                    // As in the LEFT branch, a wrong hit sets the flag and a later correct hit
                    // clears it.
                    if (tagNumber != optionSprite.getTagNumber()) {
                        isPlayLooseSound = true
                        continue
                    }

                    isPlayLooseSound = false

                    if (!optionSprite.isMatched) {
                        SoundUtils.playDropSound()

                        // Mirrored geometry: the line starts 15 px left of the selected rectangle
                        // and ends 15 px past the target's right edge.
                        val line = Line(selectedOptionSprite.getCollisionRect()!!.x - 15,
                                selectedOptionSprite.getCollisionRect()!!.y + selectedOptionSprite.getCollisionRect()!!.height / 2,
                                optionSprite.getCollisionRect()!!.x + optionSprite.getCollisionRect()!!.width + 15,
                                optionSprite.getCollisionRect()!!.y + optionSprite.getCollisionRect()!!.height / 2,
                                10f, (context as SimpleBaseGameActivity).vertexBufferObjectManager)
                        sceneLayer.attachChild(line)
                        line.setColor(selectedOptionSprite.getLineColor())
                        MatchingGameScene.matchingLineArrayList!!.add(line)
                    }

                    optionSprite.isMatched = true
                    selectedOptionSprite.isMatched = true

                    // Here the right-column options compared are those that share the selected
                    // option's tag, not the target's.
                    for (optionSpriteRight in optionSpriteArrayListRight) {
                        if (optionSpriteRight.getTagNumber() == selectedOptionSprite.getTagNumber()) {
                            optionSpriteRight.isMatched = true
                        }
                    }
                    isLinkedToMatchedSprite = true
                    if (optionMovingSpriteCallbackListener != null)
                        optionMovingSpriteCallbackListener.onMatched()
                    break
                }
            }

            // check whether the game is completed
            checkIsGameCompleted()
        }
    }

    /**
     * Only the right column is scanned; the game counts as complete when none of its options is
     * unmatched.
     */
    private fun checkIsGameCompleted() {
        var isCompleted = true
        for (optionSprite in optionSpriteArrayListRight) {
            if (!optionSprite.isMatched) {
                isCompleted = false
                break
            }
        }

        // The dialog is posted with runOnUiThread because Android dialogs must be shown on the UI
        // thread.
        if (isCompleted) {
            (context as MainMenuActivity).runOnUiThread { context.showGoForNextDialog() }
        }
    }

    /**
     * Implemented by the owner to react to a successful link or to the token's return after a
     * miss.
     */
    interface OptionMovingSpriteCallbackListener {
        fun onMatched()

        fun onMovedBackToLastPosition()
    }
}
