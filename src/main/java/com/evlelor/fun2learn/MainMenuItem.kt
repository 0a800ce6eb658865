/*
 * Mutable record pairing a scene type and name with two image resource ids.
 */
package com.evlelor.fun2learn

data class MainMenuItem(var sceneType: Int, var name: String, var imgResourceId1: Int, var imgResourceId2: Int)
