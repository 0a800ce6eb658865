package com.evlelor.fun2learn.picture_puzzle

import org.andengine.entity.IEntity
import org.andengine.entity.scene.Scene
import org.andengine.entity.sprite.Sprite
import org.andengine.input.touch.TouchEvent
import org.andengine.opengl.texture.region.ITextureRegion
import org.andengine.opengl.vbo.VertexBufferObjectManager

/**
 * A puzzle piece the player drags. Released over the place of its own part (partSpriteList at
 * partIndex), that part shows and the piece leaves the scene; released elsewhere it goes back to
 * where the drag began. Once every part shows, the listener is told.
 */
class CustomSprite(
    pX: Float, pY: Float, pTextureRegion: ITextureRegion,
    pVertexBufferObjectManager: VertexBufferObjectManager,
    private val scene: Scene, private val sceneLayer: IEntity,
    private val partSpriteList: ArrayList<Sprite>, private val partIndex: Int,
    private val imagePuzzleCompleteListener: ImagePuzzleCompleteListener,
    @Suppress("UNUSED_PARAMETER") dragLayer: IEntity
) : Sprite(pX, pY, pTextureRegion, pVertexBufferObjectManager) {

    private var startX = 0f
    private var startY = 0f

    init {
        scene.registerTouchArea(this)
        sceneLayer.attachChild(this)
    }

    override fun onAreaTouched(pSceneTouchEvent: TouchEvent?, pTouchAreaLocalX: Float, pTouchAreaLocalY: Float): Boolean {
        val event = pSceneTouchEvent!!
        if (event.isActionDown()) {
            startX = x
            startY = y
        } else if (event.isActionMove()) {
            setPosition(event.x - width / 2, event.y - height / 2)
        } else if (event.isActionUp()) {
            val part = partSpriteList[partIndex]
            if (event.x >= part.x && event.x <= part.x + part.width &&
                event.y >= part.y && event.y <= part.y + part.height) {
                part.isVisible = true
                scene.unregisterTouchArea(this)
                sceneLayer.detachChild(this)
                if (partSpriteList.all { it.isVisible }) {
                    imagePuzzleCompleteListener.isImageComplete()
                }
            } else {
                setPosition(startX, startY)
            }
        }
        return true
    }

    interface ImagePuzzleCompleteListener {
        fun isImageComplete()
    }
}
