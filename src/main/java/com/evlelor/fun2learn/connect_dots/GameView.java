/*
 * Custom View for one connect-the-dots level. Touch events only store the finger position and
 * request a redraw, and onDraw does all the hit-testing and game updates. The first touch on a
 * vertex starts the walk at vertex 0. Each later touch on a vertex reachable from the current one
 * clears that move, records the segment and makes that vertex current. Target segments that match
 * the recorded moves are drawn in red.
 */
package com.evlelor.fun2learn.connect_dots;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import com.evlelor.fun2learn.R;

class GameView extends View {

	private Bitmap[] selected_circle, unselected_circle;
	Canvas canvas;
	private float[] vertex_xaxis, vertex_yaxis;
	private float[] line_xaxis1, line_xaxis2, line_yaxis1, line_yaxis2;
	private boolean[] vertex_boolean, line_boolean;
	private Paint paint;
	private float startX, startY, endX, endY, moveX, moveY, tempX, tempY;
	/**
	 * Row i, column j holds 1 while the move from vertex i to vertex j is still open and 0 once it
	 * is made; only the [from][to] cell is cleared.
	 */
	private int[][] noOfAvailablePath;
	int level;
	Context context;
	/**
	 * These start off the top-left edge, so before the first touch no vertex at non-negative
	 * coordinates passes the hit test.
	 */
	private float tx = -100;
	private float ty = -100;
	/**
	 * This is the vertex the walk currently ends at; tempX and tempY hold its centre, where the
	 * rubber-band line starts.
	 */
	private int tempVertex;
	/**
	 * This stays false until the first vertex touch, which switches onDraw from waiting for a
	 * start to following moves.
	 */
	private boolean isEndPoint;
	boolean isGameComplete;
	boolean isLevelCom;

	String tap;

	public GameView(Context context, byte gameLevel) {
		super(context);
		this.context = context;
		this.level = gameLevel;

		loadTapMedia(context);

		selected_circle = new Bitmap[10];
		unselected_circle = new Bitmap[10];

		selected_circle[0] = BitmapFactory.decodeResource(getResources(), R.drawable.vertex_1);
		selected_circle[1] = BitmapFactory.decodeResource(getResources(), R.drawable.vertex_2);
		selected_circle[2] = BitmapFactory.decodeResource(getResources(), R.drawable.vertex_3);
		selected_circle[3] = BitmapFactory.decodeResource(getResources(), R.drawable.vertex_4);
		selected_circle[4] = BitmapFactory.decodeResource(getResources(), R.drawable.vertex_5);
		selected_circle[5] = BitmapFactory.decodeResource(getResources(), R.drawable.vertex_6);
		selected_circle[6] = BitmapFactory.decodeResource(getResources(), R.drawable.vertex_7);
		selected_circle[7] = BitmapFactory.decodeResource(getResources(), R.drawable.vertex_8);
		selected_circle[8] = BitmapFactory.decodeResource(getResources(), R.drawable.vertex_9);
		selected_circle[9] = BitmapFactory.decodeResource(getResources(),
				R.drawable.vertex_10);
		unselected_circle[0] = BitmapFactory.decodeResource(getResources(), R.drawable.vertex_1);
		unselected_circle[1] = BitmapFactory.decodeResource(getResources(), R.drawable.vertex_2);
		unselected_circle[2] = BitmapFactory.decodeResource(getResources(), R.drawable.vertex_3);
		unselected_circle[3] = BitmapFactory.decodeResource(getResources(), R.drawable.vertex_4);
		unselected_circle[4] = BitmapFactory.decodeResource(getResources(), R.drawable.vertex_5);
		unselected_circle[5] = BitmapFactory.decodeResource(getResources(), R.drawable.vertex_6);
		unselected_circle[6] = BitmapFactory.decodeResource(getResources(), R.drawable.vertex_7);
		unselected_circle[7] = BitmapFactory.decodeResource(getResources(), R.drawable.vertex_8);
		unselected_circle[8] = BitmapFactory.decodeResource(getResources(), R.drawable.vertex_9);
		unselected_circle[9] = BitmapFactory.decodeResource(getResources(),
				R.drawable.vertex_10);

		// A level outside 1 to 6 loads nothing, so ResourceManager's arrays keep what they held
		// before.
		switch (level) {
		case 1:
			ResourceManager.getLevelOneData();
			break;
		case 2:
			ResourceManager.getLevelTwoData();
			break;
		case 3:
			ResourceManager.getLevelThreeData();
			break;
		case 4:
			ResourceManager.getLevelFourData();
			break;
		case 5:
			ResourceManager.getLevelFiveData();
			break;
		case 6:
			ResourceManager.getLevelSixData();
			break;
		}

		vertex_xaxis = ResourceManager.vertex_xaxis;
		vertex_yaxis = ResourceManager.vertex_yaxis;
		line_xaxis1 = ResourceManager.line_xaxis1;
		line_xaxis2 = ResourceManager.line_xaxis2;
		line_yaxis1 = ResourceManager.line_yaxis1;
		line_yaxis2 = ResourceManager.line_yaxis2;
		// This is a fresh copy, so clearing used moves leaves ResourceManager's matrix alone; it
		// is sized from row 0, so the matrix must be rectangular with at least one row.
		noOfAvailablePath = new int[ResourceManager.noOfAvailablePath.length][ResourceManager.noOfAvailablePath[0].length];

		for (int i = 0; i < noOfAvailablePath.length; i++) {
			for (int j = 0; j < noOfAvailablePath[i].length; j++) {
				noOfAvailablePath[i][j] = ResourceManager.noOfAvailablePath[i][j];
			}
		}

		vertex_boolean = new boolean[vertex_xaxis.length];
		line_boolean = new boolean[line_xaxis1.length];

		paint = new Paint();
		// 500 / width * width / 100 gives 5 for any non-zero width, e.g. 500 / 800 * 800 / 100 =
		// 5.
		paint.setStrokeWidth(500f / ConnectDotsActivity.width
				* ConnectDotsActivity.width / 100f);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		this.canvas = canvas;

		// The row count of the path matrix serves as the vertex count, and vertex t uses bitmap t,
		// so a level can have at most ten vertices.
		if (isEndPoint) {
			for (int t = 0; t < noOfAvailablePath.length; t++) {

				if (tx >= vertex_xaxis[t]
						&& tx <= (vertex_xaxis[t] + unselected_circle[t]
								.getWidth())
						&& ty >= vertex_yaxis[t]
						&& ty <= (vertex_yaxis[t] + unselected_circle[t]
								.getHeight())) {
					// Only an open move from the current vertex counts; touching an unreachable
					// vertex, or one already reached from here, changes nothing.
					if (noOfAvailablePath[tempVertex][t] == 1) {
						if (!isGameComplete) {
							playTapFunction("TAP");

						}
						noOfAvailablePath[tempVertex][t] = 0;
						vertex_boolean[t] = true;
						endX = vertex_xaxis[t] + ResourceManager.vertexWidth;
						endY = vertex_yaxis[t] + ResourceManager.vertexHeight;
						tempX = endX;
						tempY = endY;

						startX = vertex_xaxis[tempVertex]
								+ ResourceManager.vertexWidth;
						startY = vertex_yaxis[tempVertex]
								+ ResourceManager.vertexHeight;
						tempVertex = t;
						if (isLevelCompleted()) {
							isGameComplete = true;
							Toast.makeText(this.context, "Game Completed", Toast.LENGTH_LONG).show();
						}

					}

				} else {

					// For each vertex not under the finger, the same rubber-band line is drawn
					// from the current vertex to the touch point, and invalidate keeps the frames
					// coming while the game runs.
					moveX = tx;
					moveY = ty;

					// Draw the new line.
					paint.setColor(Color.RED);
					paint.setAntiAlias(true);
					paint.setStyle(Paint.Style.FILL);
					paint.setStrokeCap(Paint.Cap.ROUND);
					if (!isGameComplete) {
						canvas.drawLine(tempX, tempY, moveX, moveY, paint);
						invalidate();
					}
				}
				if (vertex_boolean[t]) {
					canvas.drawBitmap(selected_circle[t], vertex_xaxis[t],
							vertex_yaxis[t], paint);
				} else {
					canvas.drawBitmap(unselected_circle[t], vertex_xaxis[t],
							vertex_yaxis[t], paint);
				}
			}
		} else {
			for (int i = 0; i < vertex_xaxis.length; i++) {
				if (tx >= vertex_xaxis[i]
						&& tx <= (vertex_xaxis[i] + unselected_circle[i]
								.getWidth())
						&& ty >= vertex_yaxis[i]
						&& ty <= (vertex_yaxis[i] + unselected_circle[i]
								.getHeight())) {
					if (!isGameComplete) {
						playTapFunction("TAP");
					}
					// Touching any vertex starts the walk at vertex 0, not at the vertex that was
					// touched.
					tempVertex = 0;
					vertex_boolean[0] = true;
					isEndPoint = true;
					startX = vertex_xaxis[0] + ResourceManager.vertexWidth;
					startY = vertex_yaxis[0] + ResourceManager.vertexHeight;
					tempX = vertex_xaxis[0] + ResourceManager.vertexWidth;
					tempY = vertex_yaxis[0] + ResourceManager.vertexHeight;
				}
				if (vertex_boolean[0]) {
					canvas.drawBitmap(selected_circle[i], vertex_xaxis[i],
							vertex_yaxis[i], paint);
				} else {
					canvas.drawBitmap(unselected_circle[i], vertex_xaxis[i],
							vertex_yaxis[i], paint);
				}
			}
		}

		for (int s = 0; s < line_xaxis1.length; s++) {
			// This test does not depend on s. Once the end point equals either end of the last
			// segment, every segment is marked. Otherwise segment s is marked when the latest
			// start and end match its two ends in either direction.
			if ((endX == line_xaxis1[line_xaxis1.length - 1])
					&& endY == (line_yaxis1[line_yaxis1.length - 1])) {
				line_boolean[s] = true;
			} else if ((endX == line_xaxis2[line_xaxis2.length - 1])
					&& endY == (line_yaxis2[line_yaxis2.length - 1])) {
				line_boolean[s] = true;
			} else {
				if (((startX == line_xaxis1[s]
						&& startY == line_yaxis1[s]
						&& endX == line_xaxis2[s] && endY == line_yaxis2[s]) || ((startX == line_xaxis2[s]
						&& startY == line_yaxis2[s]
						&& endX == line_xaxis1[s] && endY == line_yaxis1[s]))
						))
					line_boolean[s] = true;
			}
			// Marks are never cleared, so each matched segment stays drawn on later frames.
			if (line_boolean[s]) {
				paint.setColor(Color.RED);
				paint.setAntiAlias(true);
				paint.setStyle(Paint.Style.FILL);
				paint.setStrokeCap(Paint.Cap.ROUND);
				canvas.drawLine(line_xaxis1[s], line_yaxis1[s], line_xaxis2[s],
						line_yaxis2[s], paint);
			}
		}

	}

	private void loadTapMedia(Context context) {

	}

	private void playTapFunction(String tapSound) {

	}

	private void reset() {

	}

	private boolean isLevelCompleted() {
		// The scan stops one row short, so moves out of the last vertex are not checked; with a
		// 3x3 matrix only rows 0 and 1 are scanned.
		for (int i = 0; i < noOfAvailablePath.length - 1; i++) {

			for (int j = 0; j < noOfAvailablePath[i].length; j++) {
				if (noOfAvailablePath[i][j] == 1)
					return false;
			}
		}
		isLevelCom=true;
		return true;
	}

	private void touchStart(float x, float y) {
		tx = x;
		ty = y;
	}

	private void touchMove(float x, float y) {

		tx = x;
		ty = y;

	}

	private void touchUp() {
		if (!isGameComplete) {
			invalidate();
			reset();
		}
	}

	public boolean onTouchEvent(MotionEvent event) {

		float x = event.getX();
		float y = event.getY();

		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			touchStart(x, y);
			invalidate();
			break;
		case MotionEvent.ACTION_MOVE:
			touchMove(x, y);
			invalidate();
			break;
		case MotionEvent.ACTION_UP:
			// On lift the touch point snaps to the current vertex centre, so the rubber-band line
			// collapses to zero length.
			x=tempX;
			y=tempY;
			touchMove(x, y);
			invalidate();
			break;
		}
		return true;
	}
}
