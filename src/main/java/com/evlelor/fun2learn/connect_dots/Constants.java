/*
 * Shared settings for the connect-the-dots game: an 800x480 camera size, question prompts, angle
 * limits and the mutable gameLevel, which ConnectDotsActivity passes to GameView to choose level
 * data.
 */
package com.evlelor.fun2learn.connect_dots;

public class Constants {

    public static final int CAMERA_WIDTH = 800;
    public static final int CAMERA_HEIGHT = 480;

    public static final String[] question_text_connectingDots = {"How many stars do you see?",
            "How many flowers are there in the flower pot?",
            "How many colors are there in the umbrella?",
            "How many types of fruits do you see in the basket?",
            "How many monkeys do you see?",
            "How many colors do you see in the kite?"
    };

    public static byte gameLevel = 1;

    public static int MIN_ANGLE = -10, MAX_ANGLE = 10;
    public static int TARGET_ANGLE = 100;
}
