/*
 * Runs one round of a touch-driven archery game: drags aim a bow, a release flies an arrow, and
 * apples it touches are counted. showNotify loads and scales the images, builds the bow, arrow and
 * apple sprites, creates a Timer and starts a thread whose run draws the first frame and schedules
 * the repeating LevelTickTask. Drag events change the pull coordinates and an accumulated angle,
 * then rebuild the bow and arrow sprites by rotating their unrotated source frames with
 * rotateImage. A qualifying release steps the arrow along a Bresenham-style line and calls
 * renderFrame after each step; renderFrame redraws the scene, tests each apple against the arrow,
 * and ends the flight by zeroing the shared flightSteps. The timer must exist before the thread
 * starts, and pointerPressed and hideNotify both cancel it.
 */
import java.io.IOException;
import java.util.Timer;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;
import javax.microedition.lcdui.game.Sprite;

public class PlayCanvas extends GameCanvas implements Runnable {

	/**
	 * bowX and bowY are both where every bow frame is drawn and where each flight starts. pullX
	 * and pullEnd are the two aim coordinates that drags move in pullStep units; pullEnd starts at
	 * bowX + 200 = 240. dxTemp, dyTemp and errorTerm hold the line-stepping state of a flight,
	 * maxFlightSteps caps its ten-pixel steps, and bowIndex picks which of bow frames 0 to 3
	 * renderFrame draws.
	 */
	int bowX = 40, bowY = 40, pullX = 40, pullEnd = bowX + 200, dxTemp,
			dyTemp, errorTerm, pullStep = 5, largeStep = 10, maxPull = 150,
			lastPointerX, maxFlightSteps = 340, lastPointerY, offsetX = 220,
			sideLimit = 110, sideMargin = 80, bowIndex = 1, pendingShot = 0,
			arrowsLeft = 2000, nextDelay = 0, applesCollected;

	/**
	 * flightSteps is counted down by the flight loops and set to zero by renderFrame on a hit,
	 * which ends the loop; arrowX and arrowY are the unmirrored line position.
	 */
	int flightSteps, arrowX, arrowY, subStep;

	/**
	 * aimOffset gains or loses 0.225 degrees per pixel of pull, so 1.125 degrees per drag event
	 * with pullStep 5. arrowDelta holds the latest correction term and is reused whenever the bow
	 * is re-rotated outside a drag.
	 */
	float aimOffset = 0.f, arrowDelta;

	Thread gameThread;

	boolean painting = true;

	Graphics appleBarGraphics, timerBarGraphics;

	Timer timer;

	Sprite appleSprite1, appleSprite2, appleSprite3, appleSprite4,
			appleSprite5, appleSprite6, appleSprite7, appleSprite8,
			appleSprite9, appleSprite10;

	int hitIndex = 0;

	Sprite[] appleSprites;

	/**
	 * Once set, renderFrame draws the hit animation frame at hitX, hitY on every frame while it
	 * stays set.
	 */
	boolean appleHit;

	int hitX, hitY;

	/**
	 * aiming gates both drag handling and firing; firstPress makes the first release of the round
	 * schedule the first AnimatedSceneTask.
	 */
	boolean drawing = true, shooting, pointerActive = true, running = true,
			aiming = false, firstPress = true;

	Image arrowImage, downArrowImage, arrowFrame, bgImage, bowFrames[],
			unusedImage, timerBarImage, appleBarImage, bufferImage;

	int unusedCounter = 0, unusedCounter2 = 0;

	public Sprite arrowSprite, bowSprites[];

	Graphics gameGraphics;

	SherWoodShooter midlet;

	/**
	 * The Time counter shows 60 - elapsedTicks / 5, and a release only fires while this is below
	 * 300, which is while the counter is above 0.
	 */
	int elapsedTicks = 0;

	boolean hasArrow = true, started = true;

	Image backImage;

	int lastTick = 0;

	/**
	 * Field initializers run in order, so these use bowX and bowY already set above: minY 40, maxX
	 * 240, topY 60, edgeX 260.
	 */
	int groundLimit = 235, minY = bowY, maxX = bowX + 200, topY = bowY + 20,
			edgeX = maxX + 20;

	Display display;

	/**
	 * Creates the canvas for gameplay.
	 */
	protected PlayCanvas(SherWoodShooter midlet, Display display) {

		// Passing false to GameCanvas keeps ordinary key events delivered to the canvas.
		super(false);
		this.midlet = midlet;
		this.display = display;
		setFullScreenMode(true);

	}

	public void run() {
		renderFrame();
		// The level task runs first after 100 ms and then every 200 ms, five times a second.
		timer.schedule(new LevelTickTask(this), 100, 200);
		// A bow that was being readied when the canvas was hidden is readied again.
		if (!firstPress && !aiming) {
			timer.schedule(new AnimatedSceneTask(this), nextDelay);
		}
	}

	/**
	 * Runs on every show, so all images, sprites and a new Timer are rebuilt here after hideNotify
	 * released them. The timer is created before the thread starts because run schedules on it
	 * immediately.
	 */
	protected void showNotify() {
		try {
			midlet.playSound(3);

			backImage = Image.createImage("/back-b..png");

			appleSprites = new Sprite[18];

			arrowImage = Image.createImage("/arrow.png");

			bgImage = Image.createImage("/bg2.jpg");
			timer = new Timer();
			bufferImage = Image.createImage(120, 120);
			// Drawing goes to the GameCanvas off-screen buffer; it reaches the screen only when
			// renderFrame calls flushGraphics.
			gameGraphics = getGraphics();
			bowSprites = new Sprite[10];
			bowFrames = new Image[10];

			appleBarImage = Image.createImage(150, 20);
			timerBarImage = Image.createImage(150, 20);

			appleBarGraphics = appleBarImage.getGraphics();
			timerBarGraphics = timerBarImage.getGraphics();

			appleBarGraphics.setColor(0, 0, 0);
			timerBarGraphics.setColor(0, 0, 0);

			// Bow frames are scaled to 77x77 once here, and rotateImage keeps that size, so every
			// rotated bow sprite is 77x77.
			bowFrames[0] = Image.createImage("/bow0.png");
			bowFrames[0] = scaleImage(bowFrames[0], 77, 77);

			bowSprites[0] = new Sprite(bowFrames[0]);

			bowFrames[1] = Image.createImage("/bow3.png");
			bowFrames[1] = scaleImage(bowFrames[1], 77, 77);

			bowSprites[1] = new Sprite(bowFrames[1]);

			bowFrames[2] = Image.createImage("/bow3.png");
			bowFrames[2] = scaleImage(bowFrames[2], 77, 77);
			bowSprites[2] = new Sprite(bowFrames[2]);

			bowFrames[3] = Image.createImage("/bow1.png");
			bowFrames[3] = scaleImage(bowFrames[3], 77, 77);
			bowSprites[3] = new Sprite(bowFrames[3]);

			downArrowImage = Image.createImage("/downArrow.png");

			appleSprites = new Sprite[19];

			// These frames form the hit animation; renderFrame draws the one at hitIndex where an
			// apple was struck.
			appleSprites[0] = new Sprite(Image.createImage("/appleanimation1.png"));
			appleSprites[1] = new Sprite(Image.createImage("/appleanimation2.png"));
			appleSprites[2] = new Sprite(Image.createImage("/appleanimation3.png"));
			appleSprites[3] = new Sprite(Image.createImage("/appleanimation4.png"));
			appleSprites[4] = new Sprite(Image.createImage("/appleanimation5.png"));
			appleSprites[5] = new Sprite(Image.createImage("/appleanimation6.png"));
			appleSprites[6] = new Sprite(Image.createImage("/appleanimation7.png"));
			appleSprites[7] = new Sprite(Image.createImage("/appleanimation8.png"));
			appleSprites[8] = new Sprite(Image.createImage("/appleanimation9.png"));
			appleSprites[9] = new Sprite(Image.createImage("/appleanimation10.png"));
			appleSprites[10] = new Sprite(Image.createImage("/appleanimation11.png"));
			appleSprites[11] = new Sprite(Image.createImage("/appleanimation12.png"));
			appleSprites[12] = new Sprite(Image.createImage("/appleanimation13.png"));
			appleSprites[13] = new Sprite(Image.createImage("/appleanimation14.png"));
			appleSprites[14] = new Sprite(Image.createImage("/appleanimation15.png"));
			appleSprites[15] = new Sprite(Image.createImage("/appleanimation16.png"));
			appleSprites[16] = new Sprite(Image.createImage("/appleanimation17.png"));
			appleSprites[17] = new Sprite(Image.createImage("/appleanimation18.png"));

			// The ten target apples all use the first animation frame at fixed positions;
			// renderFrame paints and collision-tests each of them.
			appleSprite1 = new Sprite(Image.createImage("/appleanimation1.png"));
			appleSprite1.setPosition(70, 170);

			appleSprite2 = new Sprite(Image.createImage("/appleanimation1.png"));
			appleSprite2.setPosition(20, 180);

			appleSprite3 = new Sprite(Image.createImage("/appleanimation1.png"));
			appleSprite3.setPosition(-20, 200);

			appleSprite4 = new Sprite(Image.createImage("/appleanimation1.png"));
			appleSprite4.setPosition(20, 237);

			appleSprite5 = new Sprite(Image.createImage("/appleanimation1.png"));
			appleSprite5.setPosition(60, 261);

			appleSprite6 = new Sprite(Image.createImage("/appleanimation1.png"));
			appleSprite6.setPosition(40, 275);

			appleSprite7 = new Sprite(Image.createImage("/appleanimation1.png"));
			appleSprite7.setPosition(90, 340 + 15);

			appleSprite8 = new Sprite(Image.createImage("/appleanimation1.png"));
			appleSprite8.setPosition(50, 340);

			appleSprite9 = new Sprite(Image.createImage("/appleanimation1.png"));
			appleSprite9.setPosition(30, 340 + 23);

			appleSprite10 = new Sprite(Image.createImage("/appleanimation1.png"));
			appleSprite10.setPosition(60, 270 + 40);

			// The unrotated arrow image is kept so that each rotation starts from it and angles
			// never compound.
			arrowFrame = arrowImage;

			arrowSprite = new Sprite(arrowFrame);

		} catch (IOException e) {
			// A failed load is only printed; the game thread below is still started.
			e.printStackTrace();

		}

		gameThread = new Thread(this);
		gameThread.start();
	}

	/**
	 * Releases images and sprites, and cancels and releases the timer, when the
	 * canvas is hidden.
	 */
	public void hideNotify() {

		backImage = null;

		gameThread = null;

		arrowImage = null;

		bgImage = null;
		unusedImage = null;

		arrowImage = null;

		bgImage = null;
		unusedImage = null;

		appleSprites[0] = null;
		appleSprites[1] = null;
		appleSprites[2] = null;
		appleSprites[3] = null;
		appleSprites[4] = null;
		appleSprites[5] = null;
		appleSprites[6] = null;
		appleSprites[7] = null;
		appleSprites[8] = null;
		appleSprites[9] = null;
		appleSprites[10] = null;
		appleSprites[11] = null;
		appleSprites[12] = null;
		appleSprites[13] = null;
		appleSprites[14] = null;
		appleSprites[15] = null;
		appleSprites[16] = null;
		appleSprites[17] = null;

		appleSprites = null;

		appleSprite1 = null;
		appleSprite2 = null;
		appleSprite3 = null;
		appleSprite4 = null;
		appleSprite5 = null;
		appleSprite6 = null;
		appleSprite7 = null;
		appleSprite8 = null;
		appleSprite9 = null;
		appleSprite10 = null;

		// The null check is needed because the back button in pointerPressed may already have
		// cancelled the timer and set it to null.
		if (timer != null) {
			timer.cancel();
		}
		timer = null;
		bowFrames[0] = null;
		bowSprites[0] = null;

		bowFrames[1] = null;
		bowSprites[1] = null;

		bowFrames[2] = null;
		bowSprites[2] = null;

		bowFrames[3] = null;
		bowSprites[3] = null;

	}

	public void pointerDragged(int x, int y) {

		// Two horizontal drag zones change the aim, and an upward move outside them advances the
		// bow frame. Every zone requires the pointer to stay within 2 pixels of the last event's
		// height, so slanted drags are ignored.
		if (aiming) {

			// Rightward drag at x 76 to 119 and y -9 to 99, moving right since the last event.
			if (y > -10 && y < 100 && x > 75
					&& x < 120
					&& lastPointerX < x
					&& (lastPointerY - 3 < y && y < lastPointerY + 3)) {

				// pullEnd grows only after pullX has reached 240. Otherwise pullX shrinks while
				// above 2. Example: pullX 240, pullEnd 235 gives pullEnd 240 and angle aimOffset +
				// 0.05 * 5 = aimOffset + 0.25.
				if (pullEnd < 240 && pullX >= 240) {
					pullEnd = pullEnd + pullStep;

					System.out.print("dh");

					aimOffset = (float) (aimOffset + 0.225 * pullStep);

					// Bow and arrow are rebuilt from their unrotated frames at the same total
					// angle, so they stay aligned.
					bowSprites[bowIndex] = new Sprite(rotateImage(
							bowFrames[bowIndex],
							aimOffset + 0.05f * (245 - pullEnd), gameGraphics));
					arrowSprite = new Sprite(rotateImage(arrowFrame, aimOffset
							+ 0.05f * (245 - pullEnd), gameGraphics));
					arrowDelta = 0.05f * (245 - pullEnd);

				} else if (pullX > 2) {
					pullX = pullX - pullStep;

					aimOffset = (float) (aimOffset + 0.225 * pullStep);

					// The pullX range picks the correction term. Example: pullX 100 gives -0.05 *
					// 60 = -3, pullX 200 gives -0.05 * 45 = -2.25, and pullX 30 falls to the else
					// branch and gives +0.05 * 10 = 0.5.
					if (pullX <= 140 && pullX > 40) {

						arrowSprite = new Sprite(rotateImage(arrowFrame,
								aimOffset - 0.05f * (pullX - bowX), gameGraphics));

						bowSprites[bowIndex] = new Sprite(rotateImage(
								bowFrames[bowIndex], aimOffset - 0.05f
										* (pullX - bowX), gameGraphics));
						arrowDelta = -1 * 0.05f * (pullX - bowX);

					} else if (pullX > 140 && pullX < 240) {

						arrowSprite = new Sprite(rotateImage(arrowFrame,
								aimOffset - 0.05f * (245 - pullX), gameGraphics));

						bowSprites[bowIndex] = new Sprite(rotateImage(
								bowFrames[bowIndex], aimOffset - 0.05f
										* (245 - pullX), gameGraphics));

						arrowDelta = -1 * 0.05f * (245 - pullX);
					} else {

						arrowSprite = new Sprite(rotateImage(arrowFrame,
								aimOffset + 0.05f * (bowX - pullX), gameGraphics));

						bowSprites[bowIndex] = new Sprite(rotateImage(
								bowFrames[bowIndex], aimOffset + 0.05f
										* (bowX - pullX), gameGraphics));
						offsetX = offsetX + pullStep;
						arrowDelta = 1 * 0.05f * (bowX - pullX);
					}

				}

				// painting is cleared while the input handler redraws and set again afterwards.
				painting = false;
				renderFrame();
				painting = true;

			} else if (y > -10 && y < (100 + 20) && x > 0
					&& x < 75 && lastPointerX > x
					&& (lastPointerY - 3 < y && y < lastPointerY + 3)) {

				// The leftward drag mirrors the rightward one. pullX grows by 5 up to 245; after
				// that pullEnd shrinks, stopping at 160 because it steps from 240 in fives and
				// must stay above bowX + 120.
				if (pullX <= (240)) {
					pullX = pullX + pullStep;

					// It subtracts the same 1.125 degrees the rightward drag adds, so dragging
					// back restores the earlier angle.
					aimOffset = (float) (aimOffset - 0.225 * pullStep);

					offsetX = offsetX - pullStep;

					if (pullX < 140 && pullX > 40) {

						arrowSprite = new Sprite(rotateImage(arrowFrame,
								aimOffset - 0.05f * (pullX - bowX), gameGraphics));

						bowSprites[bowIndex] = new Sprite(rotateImage(
								bowFrames[bowIndex], aimOffset - 0.05f
										* (pullX - bowX), gameGraphics));
						arrowDelta = -1 * 0.05f * (pullX - bowX);

					} else if (pullX > 140 && pullX <= 240) {

						arrowSprite = new Sprite(rotateImage(arrowFrame,
								aimOffset - 0.05f * (245 - pullX), gameGraphics));

						bowSprites[bowIndex] = new Sprite(rotateImage(
								bowFrames[bowIndex], aimOffset - 0.05f
										* (245 - pullX), gameGraphics));
						arrowDelta = -1 * 0.05f * (245 - pullX);

					} else {
						arrowSprite = new Sprite(rotateImage(arrowFrame,
								aimOffset + 0.05f * (bowX - pullX), gameGraphics));

						bowSprites[bowIndex] = new Sprite(rotateImage(
								bowFrames[bowIndex], aimOffset + 0.05f
										* (bowX - pullX), gameGraphics));

						arrowDelta = 1 * 0.05f * (bowX - pullX);
					}

				} else if (pullEnd > (bowX + 120)) {
					pullEnd = pullEnd - pullStep;

					aimOffset = (float) (aimOffset - 0.225 * pullStep);

					offsetX = offsetX + pullStep;

					arrowSprite = new Sprite(rotateImage(arrowFrame, aimOffset
							+ 0.05f * (245 - pullEnd), gameGraphics));

					bowSprites[bowIndex] = new Sprite(rotateImage(
							bowFrames[bowIndex], aimOffset + 0.05f
									* (245 - pullEnd), gameGraphics));

					arrowDelta = 0.05f * (245 - pullEnd);
				}

				painting = false;
				renderFrame();
				painting = true;

			} else if (lastPointerY > y) {

				// Every bow frame sets the same 340-step flight cap.
				if (bowIndex == 1) {
					maxFlightSteps = 340;
				}

				if (bowIndex == 2) {
					maxFlightSteps = 340;
				}

				if (bowIndex == 3) {
					maxFlightSteps = 340;
				}

				// An upward move advances the bow from frame 1 to 2 to 3 and stops at 3; frame 0,
				// the rest frame, is not advanced here.
				if ((bowIndex >= 1 && bowIndex < 3)) {
					bowIndex = bowIndex + 1;
					bowSprites[bowIndex] = new Sprite(rotateImage(
							bowFrames[bowIndex], aimOffset + arrowDelta,
							gameGraphics));
					painting = false;
					renderFrame();
					painting = true;

				}
			}
		}

		// These are stored after handling so the next event compares against this one.
		// pointerPressed resets both for each new touch.
		lastPointerX = x;
		lastPointerY = y;

	}

	public void pointerPressed(int x, int y) {

		// A new touch resets the reference point, so the first drag event is compared with where
		// the finger went down.
		lastPointerX = x;
		lastPointerY = y;

		pointerActive = true;

		// A tap in the bottom-left 40x40 corner, where the back image is drawn, leaves the game.
		// The timer is cancelled and nulled, so hideNotify skips cancelling it again.
		if (x > 0 && x < 40 && y > this.getHeight() - 40
				&& y < this.getHeight()) {

			midlet.stopBackground();
			elapsedTicks = 0;

			timer.cancel();
			timer = null;

			MenuCanvas2 c = new MenuCanvas2(midlet, display);
			display.setCurrent(c);

		}

	}

	public void pointerReleased(int x, int y) {

		// Every release resets the flight budget, even one that does not fire.
		flightSteps = maxFlightSteps;
		int frame = bowIndex;

		// Fires only for a release in the top-left 120x120 area while aiming and before time runs
		// out.
		if (y > -10 && y < 120
				&& x > 0
				&& x < 120
				&& aiming
				 && elapsedTicks<300

				) {
			// Clearing aiming makes pointerDragged ignore input until aiming is set again.
			aiming = false;
			shooting = false;
			painting = false;

			// renderFrame runs before each decrement, so from bowIndex 3 the frames shown are 3,
			// 2, then 1, and the loop ends with bowIndex 0.
			while (frame >= 1) {
					bowSprites[frame] = new Sprite(rotateImage(bowFrames[frame],
					aimOffset + arrowDelta, gameGraphics));

					renderFrame();

					frame--;
					bowIndex--;
			}

			painting = true;
			bowIndex = 0;

			// The flight direction comes from the pull coordinates relative to the bow. With the
			// defaults pullX 40 and pullEnd 240, dx is 0 and dy is 200.
			dxTemp = pullX - bowX;
			dyTemp = pullEnd - bowY;

			// This is the steep case, with y as the major axis. With dx 0, errorTerm stays at
			// -200, so the arrow falls straight down. With pullX 140, pullEnd 240, errorTerm
			// swings between 0 and -200, and each ten-pixel step moves 5 right and 10 down.
			if (pullX >= 40 && pullX <= 240 && dxTemp <= dyTemp) {

				errorTerm = 2 * dxTemp - dyTemp;

				arrowX = bowX;
				arrowY = bowY;

				bowSprites[bowIndex] = new Sprite(rotateImage(
						bowFrames[bowIndex], aimOffset + arrowDelta,
						gameGraphics));
				painting = false;
				// getY reads the position set by the previous step. flightSteps starts at
				// maxFlightSteps and caps the number of 10 pixel steps.
				while (flightSteps > 0 && arrowSprite.getY() < 400) {

					for (subStep = 10; subStep > 0; --subStep) {
						if (errorTerm < 0) {
							arrowX = arrowX;
							++arrowY;
							errorTerm += 2 * dxTemp;
						} else {
							++arrowX;
							++arrowY;
							errorTerm += 2 * (dxTemp - dyTemp);
						}
					}

					subStep = 10;

					// The arrow is painted into the buffer before renderFrame. renderFrame flushes
					// first, so the arrow is shown before the background is redrawn over it, and
					// the collision test then uses this position.
					arrowSprite.setPosition(arrowX, arrowY);
					arrowSprite.paint(gameGraphics);
					renderFrame();

					// Besides this count, the loop stops when the arrow passes y 400 or
					// renderFrame zeroes flightSteps on a hit.
					--flightSteps;
				}

				painting = true;

			} else {

				painting = false;
				// This is the shallow case, with x as the major axis, for pullEnd from 160 to 239;
				// the flight stops once the arrow reaches x 260. Example: pullX 240, pullEnd 200
				// gives dx 200, dy 160, errorTerm 120; ten substeps then move 10 right and 8 down.
				if (pullEnd >= (bowX + 120) && pullEnd < 240) {

					errorTerm = 2 * dyTemp - dxTemp;

					arrowX = bowX;
					arrowY = bowY;

					bowSprites[bowIndex] = new Sprite(rotateImage(
							bowFrames[bowIndex], aimOffset + arrowDelta,
							gameGraphics));

					while (flightSteps > 0 && arrowSprite.getX() < 260) {

						for (subStep = 10; subStep > 0; --subStep) {
							if (errorTerm < 0) {

								++arrowX;
								arrowY = arrowY;
								errorTerm += 2 * dyTemp;
							} else {
								++arrowX;
								++arrowY;
								errorTerm += 2 * (dyTemp - dxTemp);
							}
						}

						subStep = 10;

						arrowSprite.setPosition(arrowX, arrowY);
						arrowSprite.paint(gameGraphics);

						renderFrame();

						--flightSteps;
					}

					painting = true;

				} else if (pullX < 40) {

					// This reduces to bowX - pullX. For pullX 20 and pullEnd 240, dx is 20 and dy
					// is 200, a steep line stepped as in the first case.
					dxTemp = bowX - (pullX - bowX) - bowX;
					dyTemp = pullEnd - bowY;

					errorTerm = 2 * dxTemp - dyTemp;

					arrowX = bowX;
					arrowY = bowY;

					bowSprites[bowIndex] = new Sprite(rotateImage(
							bowFrames[bowIndex], aimOffset + arrowDelta,
							gameGraphics));

					// mirrored flight to the left; ends when the arrow leaves the screen or hits an apple
					while (flightSteps > 0 && arrowSprite.getX() > -30
							&& arrowSprite.getY() < getHeight()) {
						for (subStep = 10, painting = false; subStep > 0; --subStep) {
							if (errorTerm < 0) {
								arrowX = arrowX;
								++arrowY;
								errorTerm += 2 * dxTemp;
							} else {
								++arrowX;
								++arrowY;
								errorTerm += 2 * (dxTemp - dyTemp);
							}
						}

						subStep = 10;

						// The x offset is mirrored about bowX, so a step of +1 moves the arrow one
						// pixel left on screen.
						arrowSprite.setPosition(bowX - (arrowX - bowX), arrowY);
						arrowSprite.paint(gameGraphics);

						renderFrame();
					}

					painting = true;

				}
			}

			// If arrows remain, the next AnimatedSceneTask is scheduled with the current nextDelay
			// before it becomes 1000; if none remain, the game-over screen is shown.
			if (pendingShot < 1000) {

				if (arrowsLeft < 1) {
					midlet.stopBackground();

					midlet.showGameOver(1);

				} else {

					timer.schedule(new AnimatedSceneTask(this), nextDelay);
					nextDelay = 1000;

				}

			}
		}
		// The first release of a round schedules the first task even outside the firing area, with
		// the initial delay of 0, then sets 900.
		if (firstPress) {
			firstPress = false;
			timer.schedule(new AnimatedSceneTask(this), nextDelay);
			nextDelay = 900;

		}

	}

	/**
	 * Draws the background, the back button, the apple and time counters, the
	 * apples, a hit animation frame and the current bow frame, and checks the
	 * arrow against each apple.
	 */

	public void renderFrame() {
		// Flushing first shows whatever callers painted since the last frame, such as the arrow,
		// before the buffer is overwritten.
		this.flushGraphics();
		gameGraphics.drawImage(bgImage, 0, 0, 0);
		gameGraphics.drawImage(backImage, 10, this.getHeight() - 40, 0);

		// The counter images are made anew each frame so earlier text does not remain; a new
		// mutable MIDP image starts white.
		appleBarImage = Image.createImage(150, 20);
		timerBarImage = Image.createImage(150, 20);

		appleBarGraphics = appleBarImage.getGraphics();
		timerBarGraphics = timerBarImage.getGraphics();

		appleBarGraphics.setColor(0, 0, 0);
		timerBarGraphics.setColor(0, 0, 0);

		appleBarGraphics.drawString("Apple  " + applesCollected + "/10", 0, 0,
				Graphics.TOP | Graphics.LEFT);

		// Example: elapsedTicks 150 shows "Time  30".
		timerBarGraphics.drawString("Time  " + (60 - (elapsedTicks / 5)), 0, 0,
				Graphics.TOP | Graphics.LEFT);

		// Only the first 100 pixels of each 150-wide text image are drawn, rotated 90 degrees, at
		// x 200 and 220.
		gameGraphics.drawRegion(appleBarImage, 0, 0, 100, 20, Sprite.TRANS_ROT90, 200,
				10, Graphics.TOP | Graphics.LEFT);
		gameGraphics.drawRegion(timerBarImage, 0, 0, 100, 20, Sprite.TRANS_ROT90,
				20 + 200, 10, Graphics.TOP
						| Graphics.LEFT);

		appleSprite1.paint(gameGraphics);
		appleSprite2.paint(gameGraphics);
		appleSprite3.paint(gameGraphics);
		appleSprite4.paint(gameGraphics);
		appleSprite5.paint(gameGraphics);
		appleSprite6.paint(gameGraphics);
		appleSprite7.paint(gameGraphics);
		appleSprite8.paint(gameGraphics);
		appleSprite9.paint(gameGraphics);
		appleSprite10.paint(gameGraphics);

		// Pixel-level test. A hit hides the apple and the arrow, stops the flight and counts the
		// apple. Invisible sprites never collide, so each apple counts once, and later checks in
		// this frame find nothing.
		if (appleSprite1.collidesWith(arrowSprite, true)) {
			appleHit = true;

			hitIndex = 1;

			hitX = appleSprite1.getX();
			hitY = appleSprite1.getY();

			appleSprite1.setVisible(false);
			arrowSprite.setVisible(false);
			flightSteps=0;
			applesCollected++;

		}

		if (appleSprite2.collidesWith(arrowSprite, true)) {
			appleHit = true;

			hitIndex = 1;

			hitX = appleSprite2.getX();
			hitY = appleSprite2.getY();

			appleSprite2.setVisible(false);
			arrowSprite.setVisible(false);
			flightSteps=0;
			applesCollected++;

		}

		if (appleSprite3.collidesWith(arrowSprite, true)) {
			appleHit = true;

			hitIndex = 1;

			hitX = appleSprite3.getX();
			hitY = appleSprite3.getY();

			appleSprite3.setVisible(false);
			arrowSprite.setVisible(false);

			flightSteps=0;
			applesCollected++;

		}

		if (appleSprite4.collidesWith(arrowSprite, true)) {
			appleHit = true;

			hitIndex = 1;

			hitX = appleSprite4.getX();
			hitY = appleSprite4.getY();

			appleSprite4.setVisible(false);
			arrowSprite.setVisible(false);

			flightSteps=0;
			applesCollected++;

		}

		if (appleSprite5.collidesWith(arrowSprite, true)) {
			appleHit = true;

			hitIndex = 1;

			hitX = appleSprite5.getX();
			hitY = appleSprite5.getY();

			appleSprite5.setVisible(false);
			arrowSprite.setVisible(false);

			flightSteps=0;
			applesCollected++;

		}

		if (appleSprite6.collidesWith(arrowSprite, true)) {
			appleHit = true;

			hitIndex = 1;

			hitX = appleSprite6.getX();
			hitY = appleSprite6.getY();

			appleSprite6.setVisible(false);
			arrowSprite.setVisible(false);

			flightSteps=0;
			applesCollected++;

		}

		if (appleSprite7.collidesWith(arrowSprite, true)) {
			appleHit = true;

			hitIndex = 1;

			hitX = appleSprite7.getX();
			hitY = appleSprite7.getY();

			appleSprite7.setVisible(false);
			arrowSprite.setVisible(false);
			flightSteps=0;
			applesCollected++;

		}

		if (appleSprite8.collidesWith(arrowSprite, true)) {
			appleHit = true;

			hitIndex = 1;

			hitX = appleSprite8.getX();
			hitY = appleSprite8.getY();

			appleSprite8.setVisible(false);
			arrowSprite.setVisible(false);
			flightSteps=0;
			applesCollected++;

		}

		if (appleSprite9.collidesWith(arrowSprite, true)) {
			appleHit = true;

			hitIndex = 1;

			hitX = appleSprite9.getX();
			hitY = appleSprite9.getY();

			appleSprite9.setVisible(false);
			arrowSprite.setVisible(false);
			flightSteps=0;
			applesCollected++;

		}

		if (appleSprite10.collidesWith(arrowSprite, true)) {
			appleHit = true;

			hitIndex = 1;

			hitX = appleSprite10.getX();
			hitY = appleSprite10.getY();

			appleSprite10.setVisible(false);
			arrowSprite.setVisible(false);
			flightSteps=0;
			applesCollected++;

		}

		// Only the most recent hit position is kept, so the animation frame appears at the last
		// apple struck.
		if (appleHit) {

			appleSprites[hitIndex].setPosition(hitX, hitY);
			appleSprites[hitIndex].paint(gameGraphics);

		}

		// Exactly one bow frame, chosen by bowIndex, is drawn at the bow position.
		if (bowIndex == 1) {
			bowSprites[1].setPosition(bowX, bowY);
			bowSprites[1].paint(gameGraphics);
		}

		if (bowIndex == 0) {
			bowSprites[0].setPosition(bowX, bowY);
			bowSprites[0].paint(gameGraphics);

		}

		if (bowIndex == 2) {
			bowSprites[2].setPosition(bowX, bowY);
			bowSprites[2].paint(gameGraphics);

		}

		if (bowIndex == 3) {
			bowSprites[3].setPosition(bowX, bowY);
			bowSprites[3].paint(gameGraphics);

		}

	}

	/**
	 * Rotates the image by the given angle in degrees around its centre using
	 * 8.8 fixed-point stepping; source coordinates are clamped to the edges.
	 */
	public static Image rotateImage(Image image, float angle, Graphics graphics) {
		// For each destination pixel, the source point is computed in 8.8 fixed point from the
		// centre, and each step along a row adds cos to x and subtracts sin from y. At angle 0,
		// sin is 0 and cos is 256, so srcX starts at 0 and srcY at row * 256, an identity copy.
		int width = image.getWidth();
		int height = image.getHeight();
		int[] source = new int[width * height];
		image.getRGB(source, 0, width, 0, 0, width, height);
		int[] rotated = new int[width * height];
		double radians = angle * Math.PI / 180.0;
		float sin = (float) Math.sin(radians);
		float cos = (float) Math.cos(radians);
		int sinFixed = (int) (256.0F * sin);
		int cosFixed = (int) (256.0F * cos);
		int rowOffset = -(height >> 1);
		for (int row = 0; row < height; row++) {
			int index = row * width;
			int srcX = rowOffset * sinFixed - (width >> 1) * cosFixed
					+ (width >> 1 << 8);
			int srcY = rowOffset * cosFixed + (width >> 1) * sinFixed
					+ (height >> 1 << 8);
			for (int col = 0; col < width; col++) {
				int px = srcX >> 8;
				int py = srcY >> 8;
				// Clamping copies edge pixels into the corners uncovered by the rotation instead
				// of leaving them transparent.
				if (px < 0) {
					px = 0;
				}
				if (py < 0) {
					py = 0;
				}
				if (px > width - 1) {
					px = width - 1;
				}
				if (py > height - 1) {
					py = height - 1;
				}
				rotated[index++] = source[px + py * width];
				srcX += cosFixed;
				srcY -= sinFixed;
			}
			rowOffset++;
		}
		// Alpha is processed, so the source's transparent pixels stay transparent in the rotated
		// sprite.
		return Image.createRGBImage(rotated, width, height, true);
	}

	/**
	 * Scales the image to the given size by nearest-neighbour sampling and
	 * prints how long it took.
	 */
	public static Image scaleImage(Image image, int newWidth, int newHeight) {
		long start = System.currentTimeMillis();
		int scanLength = image.getWidth();
		int srcWidth = image.getWidth();
		int srcHeight = image.getHeight();
		int[] source = new int[srcWidth * srcHeight];
		image.getRGB(source, 0, scanLength, 0, 0, srcWidth, srcHeight);
		int[] scaled = new int[newWidth * newHeight];
		for (int row = 0; row < newHeight; row++) {
			int dest = row * newWidth;
			// Integer division runs before the multiply, so a whole source row is picked. Example:
			// shrinking 154 rows to 77, row 10 reads source row 20.
			int srcRow = row * srcHeight / newHeight * scanLength;
			for (int col = 0; col < newWidth; col++) {
				scaled[dest + col] = source[srcRow + col * srcWidth / newWidth];
			}
		}
		Image result = Image.createRGBImage(scaled, newWidth, newHeight, true);
		long end = System.currentTimeMillis();
		// The elapsed time is divided as a long, so any scale shorter than a second prints 0.
		System.out.println("Scaled " + image.getWidth() + "x"
				+ image.getHeight() + " in " + (end - start) / 1000L
				+ " seconds");
		return result;
	}

}
