package com.evlelor.fun2learn.connect_dots;

/**
 * Level data for the connect-the-dots game, read by GameView right after one of the
 * getLevel...Data methods has filled it.
 *
 * Every level is one closed outline of at most 10 dots. The player drags from dot 0 through the
 * dots in number order, so the path matrix holds only the forward edges [k][k + 1]; the last row
 * stays empty, as GameView never checks it. The line arrays list the same edges in order and then
 * the closing edge from the last dot back to dot 0. Its first end, the centre of the last dot, is
 * reached only by the final move, and GameView then marks every segment, which also draws the
 * closing edge and so completes the outline.
 */
public class ResourceManager {

	/** Half the dot picture's size, the same values ConnectDotsActivity computes. */
	public static float vertexWidth, vertexHeight;
	/** Top-left corners of the dots. */
	public static float[] vertex_xaxis, vertex_yaxis;
	/** 1 where the player may draw from the row's dot to the column's dot. */
	public static int[][] noOfAvailablePath;
	/** Segment s runs between the dot centres (line_xaxis1[s], line_yaxis1[s]) and (line_xaxis2[s], line_yaxis2[s]). */
	public static float[] line_xaxis1, line_yaxis1, line_xaxis2, line_yaxis2;

	// The outlines below are in a unit square (y grows downwards), in the order the dots are
	// joined. Any two dots lie at least 0.18 apart along x or along y, so even on a 320 px wide
	// screen (a 272 px square, where 0.18 is 49 px) no 48 px dot picture or touch area overlaps
	// another.

	// Level 1: a five-pointed star, outer and inner points in turn from the top point.
	private static final float[] STAR_X = { 0.500f, 0.618f, 0.957f, 0.690f, 0.782f, 0.500f, 0.218f, 0.310f, 0.043f, 0.382f };
	private static final float[] STAR_Y = { 0.040f, 0.358f, 0.372f, 0.582f, 0.908f, 0.720f, 0.908f, 0.582f, 0.372f, 0.358f };

	// Level 2: a flower pot, a tulip growing out of a tapered pot.
	private static final float[] FLOWER_POT_X = { 0.15f, 0.40f, 0.28f, 0.50f, 0.72f, 0.60f, 0.85f, 0.72f, 0.28f };
	private static final float[] FLOWER_POT_Y = { 0.55f, 0.55f, 0.08f, 0.24f, 0.08f, 0.55f, 0.55f, 0.95f, 0.95f };

	// Level 3: an umbrella, a scalloped canopy over a handle curled at the bottom.
	private static final float[] UMBRELLA_X = { 0.50f, 0.96f, 0.78f, 0.60f, 0.60f, 0.40f, 0.20f, 0.40f, 0.22f, 0.04f };
	private static final float[] UMBRELLA_Y = { 0.04f, 0.46f, 0.36f, 0.46f, 0.80f, 0.98f, 0.80f, 0.46f, 0.36f, 0.46f };

	// Level 4: a fruit basket, three round fruits heaped above the basket.
	private static final float[] FRUIT_BASKET_X = { 0.02f, 0.18f, 0.34f, 0.50f, 0.66f, 0.82f, 0.98f, 0.80f, 0.20f };
	private static final float[] FRUIT_BASKET_Y = { 0.58f, 0.30f, 0.48f, 0.14f, 0.48f, 0.30f, 0.58f, 0.92f, 0.92f };

	// Level 5: a monkey, the outline of its face with a big ear on each side.
	private static final float[] MONKEY_X = { 0.50f, 0.78f, 0.98f, 0.80f, 0.74f, 0.50f, 0.26f, 0.20f, 0.02f, 0.22f };
	private static final float[] MONKEY_Y = { 0.06f, 0.14f, 0.36f, 0.50f, 0.80f, 0.94f, 0.80f, 0.50f, 0.36f, 0.14f };

	// Level 6: a kite, a diamond with a wavy ribbon tail hanging from its bottom corner.
	private static final float[] KITE_X = { 0.50f, 0.84f, 0.60f, 0.78f, 0.62f, 0.50f, 0.40f, 0.16f };
	private static final float[] KITE_Y = { 0.02f, 0.30f, 0.60f, 0.78f, 0.99f, 0.80f, 0.60f, 0.30f };

	public static void getLevelOneData() {
		setLevelData(STAR_X, STAR_Y);
	}

	public static void getLevelTwoData() {
		setLevelData(FLOWER_POT_X, FLOWER_POT_Y);
	}

	public static void getLevelThreeData() {
		setLevelData(UMBRELLA_X, UMBRELLA_Y);
	}

	public static void getLevelFourData() {
		setLevelData(FRUIT_BASKET_X, FRUIT_BASKET_Y);
	}

	public static void getLevelFiveData() {
		setLevelData(MONKEY_X, MONKEY_Y);
	}

	public static void getLevelSixData() {
		setLevelData(KITE_X, KITE_Y);
	}

	/**
	 * Places the outline on ConnectDotsActivity's screen and fills every public array. The unit
	 * square is scaled to the largest square that fits the screen less one dot, and centred, so
	 * every dot picture lies inside the screen and the shape keeps its proportions.
	 */
	private static void setLevelData(float[] xs, float[] ys) {
		vertexWidth = ConnectDotsActivity.vertexWidth;
		vertexHeight = ConnectDotsActivity.vertexHeight;

		float availableWidth = ConnectDotsActivity.width - 2 * vertexWidth;
		float availableHeight = ConnectDotsActivity.height - 2 * vertexHeight;
		float side = Math.min(availableWidth, availableHeight);
		float left = (availableWidth - side) / 2;
		float top = (availableHeight - side) / 2;

		int n = xs.length;
		vertex_xaxis = new float[n];
		vertex_yaxis = new float[n];
		for (int i = 0; i < n; i++) {
			vertex_xaxis[i] = left + xs[i] * side;
			vertex_yaxis[i] = top + ys[i] * side;
		}

		// Forward edges only, so each one is drawn once and in number order.
		noOfAvailablePath = new int[n][n];
		for (int k = 0; k < n - 1; k++) {
			noOfAvailablePath[k][k + 1] = 1;
		}

		// Segments 0 .. n-2 are the edges the player draws; segment n-1 closes the outline and
		// must stay last (see the class comment). The centres are computed exactly as GameView
		// computes them, so its float comparisons match.
		line_xaxis1 = new float[n];
		line_yaxis1 = new float[n];
		line_xaxis2 = new float[n];
		line_yaxis2 = new float[n];
		for (int s = 0; s < n; s++) {
			int to = (s + 1) % n;
			line_xaxis1[s] = vertex_xaxis[s] + vertexWidth;
			line_yaxis1[s] = vertex_yaxis[s] + vertexHeight;
			line_xaxis2[s] = vertex_xaxis[to] + vertexWidth;
			line_yaxis2[s] = vertex_yaxis[to] + vertexHeight;
		}
	}
}
