package com.evlelor.fun2learn.common.utils;

import java.util.Random;

public class RandomNumberGeneratorUtils {

	/**
	 * Returns a value in 0..max-1. max must be positive, because nextInt throws otherwise.
	 */
	public static int genarateRandomNumber(int max) {
		Random rand = new Random();
		int num = rand.nextInt(max);
		return (num % max);
	}

	/**
	 * Only the last loop pass counts. Returns 0..max-1, or 1 when max is below 1.
	 */
	public static int genarateRandomNumber1(int max) {
		int num = 1;
		for (int i = 1; i <= max; i++) {
			num = (int) (Math.random() * max);
		}
		return num;
	}

	public static int randInt(int min, int max) {

		// NOTE: Usually this should be a field rather than a method
		// variable so that it is not re-seeded every call.
		Random rand = new Random();

		// nextInt is normally exclusive of the top value,
		// so add 1 to make it inclusive
		int randomNum = rand.nextInt((max - min) + 1) + min;

		return randomNum;
	}

}
