/*
 * Red sprite, stretched 1.5 times vertically, that registers itself as a touch area of the given
 * scene and attaches to the given layer when it is constructed; it adds no touch handling of its
 * own.
 */
package com.evlelor.fun2learn.matching_worksheet_game

import org.andengine.entity.IEntity
import org.andengine.entity.scene.Scene
import org.andengine.entity.sprite.Sprite
import org.andengine.opengl.texture.region.ITextureRegion
import org.andengine.opengl.vbo.VertexBufferObjectManager
import org.andengine.util.color.Color

class MatchingLineSprite(var tagNumber: Int, pX: Float, pY: Float,
		pTextureRegion: ITextureRegion, pVertexBufferObjectManager: VertexBufferObjectManager,
		scene: Scene, sceneLayer: IEntity) : Sprite(pX, pY, pTextureRegion, pVertexBufferObjectManager) {

    init
    {
        scene.registerTouchArea(this)
        scene.isTouchAreaBindingOnActionDownEnabled = true
        scene.isTouchAreaBindingOnActionMoveEnabled = true
        this.scaleY = 1.5f
        sceneLayer.attachChild(this)
        this.color = Color.RED
    }
}
