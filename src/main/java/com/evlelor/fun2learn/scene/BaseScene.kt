/*
 * Declares the hooks every game scene exposes for lifecycle, audio, hints, reset, title and
 * screenshots, plus getScene, which hands over the scene's AndEngine Scene.
 */
package com.evlelor.fun2learn.scene

import org.andengine.entity.scene.Scene

interface BaseScene {
	fun onCreateScene()

	fun onCreateResources()

	fun clearScene()

	fun playBackgroundMusic()

	fun stopBackgroundMusic()

	fun onScenePause()

	fun onSceneResume()

	fun onSceneRestart()

	fun onSceneStop()

	fun onSceneDestroy()

	fun onSceneBackPressed()

	fun unloadScene()

	fun showHint()

	fun showSparcleEffect()

	fun resetGame()

	fun getScene(): Scene

	fun setSceneTite(title: String)

	fun getSceneTite(): String

	fun handleScreenShotPre()

	fun handleScreenShotPost()

}
