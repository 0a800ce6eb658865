package com.evlelor.fun2learn.common

import org.andengine.util.color.Color

/**
 * Shared constants and the data lists of the learning scenes and games. The lists of one topic are
 * indexed together with the pictures under assets/gfx: entry i goes with picture i.png.
 */
class CommonConstants {

    interface GameType {
        companion object {
            val SINGLE_TRACE = 1
        }
    }

    /**
     * Store package names of the other apps shown in the settings screen.
     */
    interface MoreApps {
        companion object {
            val ONE_TOUCH_CONNECT = "com.evlelor.onetouchconnect"
            val COLOR_DOTS = "com.evlelor.colordots"
            val CONNECT_DOTS = "com.evlelor.connectdots"
            val FUN2LEARN = "com.evlelor.fun2learn"
            val FUN2MATH = "com.evlelor.fun2math"
            val FUN2COLOR = "com.evlelor.fun2color"
        }
    }

    companion object {
        val PASSED_GAME_TYPE = "PASSED_GAME_TYPE"

        val COLOR_PLATE = "COLOR_PLATE"
        val TEXTURE_PLATE = "TEXTURE_PLATE"

        /** The engine's camera, portrait. */
        val CAMERA_WIDTH = 480f
        val CAMERA_HEIGHT = 800f

        val alphabetsArray = arrayOf(
            "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"
        )
        val alphabets = alphabetsArray

        val alphabetsIsForArray = arrayOf(
            "A for Apple", "B for Ball", "C for Cat", "D for Dog", "E for Egg", "F for Fish",
            "G for Goat", "H for Hat", "I for Igloo", "J for Jug", "K for Kite", "L for Lion",
            "M for Monkey", "N for Nest", "O for Owl", "P for Parrot", "Q for Queen", "R for Rat",
            "S for Sun", "T for Tiger", "U for Umbrella", "V for Van", "W for Watch", "X for Xylophone",
            "Y for Yak", "Z for Zebra"
        )

        val consonantForArrayEnglish = arrayOf(
            "B for Ball", "C for Cat", "D for Dog", "F for Fish", "G for Goat", "H for Hat",
            "J for Jug", "K for Kite", "L for Lion", "M for Monkey", "N for Nest", "P for Parrot",
            "Q for Queen", "R for Rat", "S for Sun", "T for Tiger", "V for Van", "W for Watch",
            "X for Xylophone", "Y for Yak", "Z for Zebra"
        )

        val colorsArrayEnlish = arrayOf(
            "Red", "Green", "Blue", "Yellow", "Orange", "Purple", "Pink", "Brown", "Black", "White"
        )

        val shapesArrayEnlish = arrayOf(
            "Circle", "Square", "Triangle", "Rectangle", "Oval", "Diamond", "Star", "Pentagon", "Hexagon"
        )

        val shadowMatching = arrayOf("Ball", "Box", "Tent", "Kite", "Egg", "Star")

        /** Entry i is the number i; the numeral and finger pictures of i are i.png. */
        val NUMBERS_UPT1_9 = Array(10) { it.toString() }
        val countingNumbersArrayHindiupto9 = NUMBERS_UPT1_9
        val NUMBERS_UPT1_100 = Array(101) { it.toString() }

        private val ones = arrayOf(
            "Zero", "One", "Two", "Three", "Four", "Five", "Six", "Seven", "Eight", "Nine", "Ten",
            "Eleven", "Twelve", "Thirteen", "Fourteen", "Fifteen", "Sixteen", "Seventeen",
            "Eighteen", "Nineteen"
        )
        private val tens = arrayOf(
            "", "", "Twenty", "Thirty", "Forty", "Fifty", "Sixty", "Seventy", "Eighty", "Ninety"
        )

        /** The English word of each entry of NUMBERS_UPT1_100, at the same index. */
        val countingNumbersArrayEnlish = Array(101) {
            when {
                it < 20 -> ones[it]
                it == 100 -> "One Hundred"
                it % 10 == 0 -> tens[it / 10]
                else -> tens[it / 10] + " " + ones[it % 10]
            }
        }

        /** Scene titles by category index; the scenes join the two lists as "a/b" and show b. */
        val menuItemsCategory = arrayOf(
            "Learn Alphabets", "Consonants", "Colours", "Learn Numbers", "Trace Alphabets",
            "Drawing & Colouring", "Picture Puzzle", "Matching", "Shapes", "Trace Numbers"
        )
        val menuItemsCategoryHindi = menuItemsCategory

        /** Subtitles of the matching game's quiz types. */
        val matchingPuzzleTitleEnglish = arrayOf(
            "Match the letters", "Match the consonants", "Match the numbers", "Count the fingers",
            "Match the shadows", "Match the colours", "Match the shapes"
        )

        /** A new list on each read, so a game may shuffle or clear its own copy. */
        val randomColorsList: ArrayList<Color>
            get() = arrayListOf(Color.RED, Color.GREEN, Color.BLUE, Color.YELLOW, Color.PINK)
    }
}
