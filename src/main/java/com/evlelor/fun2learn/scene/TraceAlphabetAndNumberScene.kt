/*
 * Runs a tracing game in which a tracing image for the chosen letter or number sits centred over a
 * background. Each touch either stamps a paint sprite or, in eraser mode, moves an eraser that
 * removes the paint sprites it overlaps. One shared instance is built through getInstance, which
 * loads textures before building the scene, and setData then picks the asset set, the title and
 * the first level. Paint sprites live in colorPaintList and sceneLayer0 together, and every
 * removal path detaches them from both. isErase switches the touch handler between painting and
 * erasing: erasePainting sets it, while createColorTexuturePaint and eraseWholePainting clear it.
 */
package com.evlelor.fun2learn.scene

import android.content.Context
import android.util.Log

import com.evlelor.fun2learn.MainMenuActivity
import com.evlelor.fun2learn.common.CommonConstants
import com.evlelor.fun2learn.common.utils.RandomNumberGeneratorUtils
import com.evlelor.fun2learn.common.utils.SoundUtils
import com.evlelor.fun2learn.scene.scene_utils.SceneFactoryUtils.SceneType

import org.andengine.entity.Entity
import org.andengine.entity.scene.IOnSceneTouchListener
import org.andengine.entity.scene.Scene
import org.andengine.entity.sprite.Sprite
import org.andengine.input.touch.TouchEvent
import org.andengine.opengl.texture.ITexture
import org.andengine.opengl.texture.bitmap.AssetBitmapTexture
import org.andengine.opengl.texture.region.ITextureRegion
import org.andengine.opengl.texture.region.TextureRegionFactory
import org.andengine.ui.activity.SimpleBaseGameActivity

class TraceAlphabetAndNumberScene : BaseScene {


	/**
	 * Built by onCreateScene during construction; getScene returns it to callers.
	 */
	private var mainScene: Scene? = null
	private val context: SimpleBaseGameActivity
	/**
	 * Holds a SceneType value chosen in setData; it decides the title and which asset folder
	 * onChangeLevel reads.
	 */
	private var gameSceneType = 0

	private var bgSprite: Sprite? = null
	private var innerSprite: Sprite? = null
	private var rubberSprite: Sprite? = null
	private var colorSprite: Sprite? = null



	private var sceneTitle: String? = null
	private var colorBitmapTexture: ITexture? = null
	private var colorTextureRegion: ITextureRegion? = null

	/**
	 * Entity for drawing painting and keeping patting game at background 
	 */
	private var sceneLayer0: Entity? = null
	private var sceneLayer1: Entity? = null
	private var sceneLayer2: Entity? = null
	private var sceneLayer3: Entity? = null

	/**
	 * Holds every paint sprite stamped on sceneLayer0, oldest first; the eraser and
	 * eraseWholePainting remove sprites from both this list and the layer.
	 */
	private val colorPaintList = ArrayList<Sprite>()
	/**
	 * True while the eraser is active, so touches move the eraser instead of painting.
	 */
	private var isErase = false

	/**
	 * onCreateResources must run first, because onCreateScene attaches bgSprite with a non-null
	 * assertion.
	 */
	constructor(context: Context) {
		this.context = context as SimpleBaseGameActivity
		onCreateResources()
		onCreateScene()
	}

	companion object {
		/**
		 * The shared instance keeps the context passed to the first getInstance call that builds
		 * it.
		 */
		@Volatile
		private var _instance: TraceAlphabetAndNumberScene? = null

		/**
		 * Drops the shared instance, so the next getInstance call builds a fresh scene with newly
		 * loaded textures.
		 */
		fun setInstance() {
			_instance = null
		}

		fun getInstance(context: Context): TraceAlphabetAndNumberScene? {
			// Checked again inside the lock, so two threads that both pass the first check still
			// build only one scene.
			if (_instance == null) {
				synchronized(TraceAlphabetAndNumberScene::class.java) {
					if (_instance == null) {
						_instance = TraceAlphabetAndNumberScene(context)
					}
				}
			}
			return _instance
		}
	}

	fun setData(gameSceneType: Int) {
		this.gameSceneType = gameSceneType
		// Each title joins an entry of menuItemsCategoryHindi and one of menuItemsCategory with a
		// slash; numbers use indices 3 and 9, the other types the same index twice. Any other type
		// leaves the title unchanged.
		if (gameSceneType == SceneType.TRACE_VOWELS) {
			setSceneTite(CommonConstants.menuItemsCategoryHindi[4] + "/" + CommonConstants.menuItemsCategory[4])
		} else if (gameSceneType == SceneType.TRACE_CONSONANTS) {
			setSceneTite(CommonConstants.menuItemsCategoryHindi[6] + "/" + CommonConstants.menuItemsCategory[6])
		} else if (gameSceneType == SceneType.TRACE_NUMBERS) {
			setSceneTite(CommonConstants.menuItemsCategoryHindi[3] + "/" + CommonConstants.menuItemsCategory[9])
		}
		// Always starts at level 0, which also clears the previous tracing image and any paint.
		onChangeLevel(0)
		if ((context as MainMenuActivity).musicStatus)
			SoundUtils.playBgMusicArrangingNumber()
	}

	override fun onCreateScene() {

		mainScene = Scene()

		// Layers are attached in the order 0, 1, 2, so paint on layer 0 draws over the background
		// but under the tracing image on layer 1, and the eraser on layer 2 draws above both.
		sceneLayer0 = Entity()
		sceneLayer0!!.attachChild(bgSprite!!)
		mainScene!!.attachChild(sceneLayer0!!)

		sceneLayer1 = Entity()
		mainScene!!.attachChild(sceneLayer1!!)

		sceneLayer2 = Entity()
		mainScene!!.attachChild(sceneLayer2!!)

		mainScene!!.setOnSceneTouchListener(object : IOnSceneTouchListener {

			override fun onSceneTouchEvent(pScene: Scene, pSceneTouchEvent: TouchEvent): Boolean {
				// Android views may only change on the UI thread, so hiding them is posted there
				// rather than done inside this touch callback.
				context.runOnUiThread(object : Runnable {
					
					override fun run() {
						(context as MainMenuActivity).hideViewWhileDrawing()
					}
				})
				if (isErase) {
					if (rubberSprite != null)
						// Centres the eraser on the finger: a touch at (400, 300) with an 80x60
						// eraser puts its corner at (360, 270).
						rubberSprite!!.setPosition(pSceneTouchEvent.getX() - rubberSprite!!.getWidth() / 2, pSceneTouchEvent.getY() - rubberSprite!!.getHeight() / 2)
					if (!colorPaintList.isEmpty()) {
						if (colorPaintList != null) {
							// walk backwards so removing an entry keeps the remaining indices valid
							for (i in colorPaintList.size - 1 downTo 0) {
								if (rubberSprite!!.collidesWith(colorPaintList.get(i))) {
									val removedSprite = colorPaintList.get(i)
									try {
										sceneLayer0!!.detachChild(removedSprite)
									} catch (e: Exception) {}
									colorPaintList.removeAt(i)
									removedSprite.setPosition(-1000f, -1000f)
								}
							}
						}
					}
					// Once no paint is left, the eraser is removed and nulled but isErase stays
					// true, so later touches paint nothing until createColorTexuturePaint or
					// eraseWholePainting clears it.
					if (colorPaintList.isEmpty()) {
						if (rubberSprite != null) {
							try {
								sceneLayer2!!.detachChild(rubberSprite)
							} catch (e: Exception) {
							}
							rubberSprite!!.setPosition(-1000f, -1000f)
							rubberSprite = null
						}
						colorPaintList.clear()
						System.gc()
					}
				} else {
					// Every touch event, moves included, stamps a new sprite at the touch point,
					// so dragging leaves a trail of overlapping sprites; each sprite gets its own
					// copy of the current paint region.
					colorSprite = Sprite(pSceneTouchEvent.getX(), pSceneTouchEvent.getY(), colorTextureRegion!!.deepCopy(), context.getVertexBufferObjectManager())
					sceneLayer0!!.attachChild(colorSprite!!)
					colorPaintList.add(colorSprite!!)
					colorSprite!!.setScale(1.1f, 1.1f)
					Log.d("sdsd", "sdsd")
				}
				Log.d("sdsd", "sdsd")
				// Returning true marks the event as handled by this scene.
				return true
			}
		})
		mainScene!!.setTouchAreaBindingOnActionDownEnabled(true)
		mainScene!!.setTouchAreaBindingOnActionMoveEnabled(true)
	}

 

	/**
	 * Loads the background and a randomly chosen paint texture from TEXTURE_PLATE; if the
	 * background fails to load, bgSprite stays null.
	 */
	override fun onCreateResources() {
		try {
			val bgTexture = AssetBitmapTexture(context.getTextureManager(), context.getAssets(), "gfx/gamebg/Background_5.png")
			val bgTextureRegion: ITextureRegion = TextureRegionFactory.extractFromTexture(bgTexture)
			bgTexture.load()
			bgSprite = Sprite(0f, 0f, bgTextureRegion.deepCopy(), context.getVertexBufferObjectManager())
		} catch (e: Exception) {
			e.printStackTrace()
		}
		createColorTexuturePaint(RandomNumberGeneratorUtils.genarateRandomNumber(16), CommonConstants.TEXTURE_PLATE)
	}

	private var innerSpritePath = ""

	/**
	 * Swaps the tracing image for the given level: clears the old image and all paint, builds the
	 * asset path from gameSceneType and position, and registers the new image as a touch area. For
	 * example, TRACE_VOWELS with position 5 reads gfx/alphabets/alphabets_trace/5.png. If
	 * gameSceneType matches no branch, the previous path is reused.
	 */
	fun onChangeLevel(position: Int) {
		clearPaintScreen()
		if (gameSceneType == SceneType.TRACE_VOWELS) {
			innerSpritePath = "gfx/alphabets/alphabets_trace/" + position + ".png"
		} else if (gameSceneType == SceneType.TRACE_CONSONANTS) {
			innerSpritePath = "gfx/consonants/consonatns_trace/" + position + ".png"
		} else if (gameSceneType == SceneType.TRACE_NUMBERS) {
			innerSpritePath = "gfx/hindi_numbers/counting_numnber_painting/" + position + ".png"
		}
		try {
			val innerTexture = AssetBitmapTexture(context.getTextureManager(), context.getAssets(), innerSpritePath)
			val innerTextureRegion: ITextureRegion = TextureRegionFactory.extractFromTexture(innerTexture)
			innerTexture.load()
			// Centres the image on the camera: a region 200 pixels wide on a camera 800 pixels
			// wide gets x = 300.
			innerSprite = Sprite(CommonConstants.CAMERA_WIDTH / 2f - innerTextureRegion.getWidth() / 2f, CommonConstants.CAMERA_HEIGHT / 2f - innerTextureRegion.getHeight() / 2f, innerTextureRegion.deepCopy(), context.getVertexBufferObjectManager())
			// Positions 1, 2, 6, 7, 9, 10, 11 and 12 shrink to 70%, positions 3 and 8 to 70% wide
			// and 60% tall, and every other position keeps full size.
			if (position == 1 || position == 2 || position == 6 || position == 7 || position == 9 || position == 10 || ((position == 12) or (position == 11))) {
				innerSprite!!.setScale(0.7f, 0.7f)
			}
			if (position == 3 || position == 8) {
				innerSprite!!.setScale(0.7f, 0.6f)
			}
			sceneLayer1!!.attachChild(innerSprite!!)
			mainScene!!.registerTouchArea(innerSprite)
		} catch (e: Exception) {
			e.printStackTrace()
		}

	}

	/**
	 * Unloads the old tracing texture after detaching it, since onChangeLevel creates a new
	 * texture for each level; then wipes all paint.
	 */
	private fun clearPaintScreen() {
		if (innerSprite != null) {
			try {
				sceneLayer1!!.detachChild(innerSprite)
			} catch (e: Exception) {
				e.printStackTrace()
			}
			innerSprite!!.setPosition(-1000f, -1000f)
			mainScene!!.unregisterTouchArea(innerSprite)
			innerSprite!!.getTextureRegion().getTexture().unload()
			innerSprite = null
		}
		eraseWholePainting()
	}

	override fun clearScene() {

	}
 
	override fun playBackgroundMusic() {

	}

	override fun stopBackgroundMusic() {

	}

	/**
	 * Music is paused here, and onSceneResume restarts it only when musicStatus is set on the
	 * activity.
	 */
	override fun onScenePause() {
		SoundUtils.pauseBgMusicArrangingNumber()
	}

	override fun onSceneResume() {
		SoundUtils.pauseBgMusicArrangingNumber()
		if ((context as MainMenuActivity).musicStatus)
			SoundUtils.playBgMusicArrangingNumber()
	}

	override fun onSceneRestart() {

	}

	override fun onSceneStop() {

	}

	override fun onSceneDestroy() {

	}

	override fun onSceneBackPressed() {
		SoundUtils.pauseBgMusicArrangingNumber()
	}

	override fun unloadScene() {

	}

	override fun resetGame() {

	}

	override fun getScene(): Scene {
		return mainScene!!
	}

	override fun setSceneTite(title: String) {
		this.sceneTitle = title
	}

	/**
	 * A title must be set first through setData or setSceneTite; otherwise the non-null assertion
	 * throws.
	 */
	override fun getSceneTite(): String {
		return sceneTitle!!
	}

	override fun showSparcleEffect() {

	}

	override fun showHint() {

	}

	/**
	 * Chooses the texture for later paint stamps and leaves eraser mode. COLOR_PLATE reads
	 * brush_(postion + 1).png while TEXTURE_PLATE reads postion.png, so postion 0 gives
	 * brush_1.png or 0.png; any other plate keeps the current texture. Sprites already stamped
	 * keep the region they were built with.
	 */
	fun createColorTexuturePaint(postion: Int, color_texture_plate: String) {

		isErase = false
		try {
			if (color_texture_plate.equals(CommonConstants.COLOR_PLATE, ignoreCase = true)) {

				colorBitmapTexture = null
				colorBitmapTexture = AssetBitmapTexture(context.getTextureManager(), context.getAssets(), "gfx/common/painting_color/pencil_color/brush_" + (postion + 1) + ".png")
				colorTextureRegion = null
				colorTextureRegion = TextureRegionFactory.extractFromTexture(colorBitmapTexture!!)
				colorBitmapTexture!!.load()

			} else if (color_texture_plate.equals(CommonConstants.TEXTURE_PLATE, ignoreCase = true)) {

				colorBitmapTexture = null
				colorBitmapTexture = AssetBitmapTexture(context.getTextureManager(), context.getAssets(), "gfx/common/painting_color/painting_texture/" + postion + ".png")
				colorTextureRegion = null
				colorTextureRegion = TextureRegionFactory.extractFromTexture(colorBitmapTexture!!)
				colorBitmapTexture!!.load()
			}
		} catch (e: Exception) {
			e.printStackTrace()
		}
		
	}

	/**
	 * Enters eraser mode and places a freshly loaded eraser at (100, 100) on layer 2; the first
	 * touch then moves it under the finger.
	 */
	fun erasePainting() {
		isErase = true
		// Detaches any earlier eraser and unloads its texture, so repeated taps do not stack several
		// of them.
		if (rubberSprite != null) {
			try {
				sceneLayer2!!.detachChild(rubberSprite)
			} catch (e: Exception) {}
			rubberSprite!!.getTextureRegion().getTexture().unload()
		}
		
		try {
			val eraserTexture = AssetBitmapTexture(context.getTextureManager(), context.getAssets(), "gfx/common/eraser.png")
			val eraserTextureRegion: ITextureRegion = TextureRegionFactory.extractFromTexture(eraserTexture)
			eraserTexture.load()
			rubberSprite = Sprite(100f, 100f, eraserTextureRegion, context.getVertexBufferObjectManager())
			sceneLayer2!!.attachChild(this.rubberSprite!!)
		} catch (e: Exception) {
			e.printStackTrace()
		}
	}

	/**
	 * Removes every paint sprite from sceneLayer0 and from the list, moves each far outside the
	 * camera, detaches the eraser and leaves eraser mode. rubberSprite keeps its reference, so a
	 * later erasePainting still unloads that eraser's texture. With an empty list, only the mode
	 * reset and the garbage-collection request run.
	 */
	fun eraseWholePainting() {
		if (!colorPaintList.isEmpty()) {
			if (colorPaintList != null) {
				for (i in 0 until colorPaintList.size) {
					var removedSprite: Sprite? = null
					try {
						removedSprite = colorPaintList.get(i)
					} catch (e: Exception) {
						e.printStackTrace()
					}
					if (removedSprite != null) {
						try {
							sceneLayer0!!.detachChild(removedSprite)
						} catch (e: Exception) {
						}
					}
					if (rubberSprite != null) {
						try {
							sceneLayer2!!.detachChild(rubberSprite)
						} catch (e: Exception) {
						}
					}
					isErase = false
					removedSprite!!.setPosition(-1000f, -1000f)
				}
				colorPaintList.clear()
			}
		}
		isErase = false
		System.gc()
	}

	override fun handleScreenShotPre() {
		
	}

	override fun handleScreenShotPost() {
		
	}
}
