/*
 * Full-screen GameCanvas for the squirrel shooting level. showNotify loads every image and
 * position table and starts a thread whose run paints once and schedules GameTask every 500 ms.
 * Horizontal drags rotate the bow and arrow to aim, upward drags step through bow frames, and a
 * release flies the arrow along a Bresenham line, painting each step. redraw draws the scene and
 * labels and the current squirrel, and tests the squirrel against the arrow to score. hideNotify
 * drops the resources and cancels the timer, so showNotify must run again before the canvas is
 * used.
 */
import java.io.IOException;
import java.util.Random;
import java.util.Timer;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;
import javax.microedition.lcdui.game.Sprite;

public class ShootingCanvas extends GameCanvas implements Runnable {
	
	/**
	 * Frames left in the current flight, reset from maxFlightSteps on every release.
	 */
	int shotSteps;
	
	int arrowX;
	
	int arrowY;
	
	int bowX;
	
	int bowY;
	
	/**
	 * Horizontal aim value, starting at 40 (the bow x). Drags change it in steps of 5, up to 245,
	 * and a release uses it as the x end of the shot line.
	 */
	int pullDistance;
	
	/**
	 * Vertical aim value, starting at 240 and changed by drags between 160 and 240. A release uses
	 * it as the y end of the shot line.
	 */
	int drawX;
	
	int dxLine;
	
	int dyLine;
	
	/**
	 * Bresenham decision value for the flight loops; its sign picks whether the minor axis also
	 * steps.
	 */
	int errorTerm;
	
	int pullStep;
	
	int moveStep;
	
	int pullLimit;
	
	int lastPointerX;
	
	int maxFlightSteps;
	
	int lastPointerY;
	
	int bowOffsetX;
	
	int boundX;
	
	int boundY;
	
	int bowIndex;
	
	int shotsLeft;
	
	int ammo;
	
	int delayMs;
	
	/**
	 * Rotation angle in degrees, built up by drags: each 5 px pull step adds or removes 1.125 (5 *
	 * 0.225).
	 */
	float aimOffset;
	
	int score;
	
	Thread gameThread;
	
	int stepCounter;
	
	Graphics scoreGraphics;
	
	Graphics timeGraphics;
	
	Graphics bufferGraphics;
	
	Graphics hintGraphics;
	
	Random random;
	
	Timer timer;
	
	int squirrelIndex;
	
	/**
	 * Extra rotation tied to the aim value at 0.05 degrees per pixel, added to aimOffset whenever
	 * the bow is redrawn.
	 */
	float arrowDrift;
	
	boolean drawing;
	
	/**
	 * Where the death sprite appears when the squirrel of the same slot is hit.
	 */
	int[] squirrelX;
	
	int[] squirrelY;
	
	/**
	 * Where each squirrel slot is painted; it is read with the same index as squirrelX.
	 */
	int[] targetX;
	
	int[] targetY;
	
	int hitX;
	
	int hitY;
	
	Sprite pendingSprite;
	
	boolean released;
	
	boolean pressed;
	
	boolean active;
	
	boolean aiming;
	
	/**
	 * True until the first release, which schedules the first SpriteSceneTask.
	 */
	boolean firstTap;
	
	boolean started;
	
	boolean hit;
	
	boolean squirrelVisible;
	
	Image arrowImage;
	
	Image aimArrowImage;
	
	Image backgroundImage;
	
	Image[] bowImages;
	
	Image extraImage;
	
	Image timeImage;
	
	Image scoreImage;
	
	Image bufferImage;
	
	Sprite deathSprite;
	
	/**
	 * Number of filled squirrel slots, used as the modulus for squirrelIndex.
	 */
	int squirrelCount;
	
	Sprite[] squirrelSprites;
	
	int missCount;
	
	int shotCount;
	
	public Sprite arrowSprite;
	
	public Sprite[] bowSprites;
	
	Graphics screenGraphics;
	
	SherWoodShooter shooter;
	
	/**
	 * Drives the time label; a release is accepted only while this is below 120.
	 */
	int elapsedTicks;
	
	boolean musicOn;
	
	boolean sfxOn;
	
	Image hintImage;
	
	Image backImage;
	
	Image treeImage;
	
	/**
	 * Sets only the defaults; no image exists until showNotify runs.
	 */
	protected ShootingCanvas(SherWoodShooter midlet, Display display) {
		// Passing false keeps key events delivered to the canvas.
		super(false);
		bowX = 40;
		bowY = 40;
		pullDistance = 40;
		drawX = 240;
		pullStep = 5;
		moveStep = 10;
		pullLimit = 150;
		maxFlightSteps = 340;
		bowOffsetX = 220;
		boundX = 110;
		boundY = 80;
		bowIndex = 1;
		shotsLeft = 0;
		ammo = 20;
		delayMs = 0;
		aimOffset = 0.0f;
		score = 0;
		squirrelIndex = 0;
		drawing = true;
		targetX = new int[15];
		targetY = new int[15];
		pressed = true;
		active = true;
		aiming = false;
		firstTap = true;
		started = true;
		squirrelVisible = true;
		squirrelCount = 11;
		squirrelSprites = new Sprite[20];
		missCount = 0;
		shotCount = 0;
		elapsedTicks = 0;
		musicOn = true;
		sfxOn = true;
		shooter = midlet;
		this.display = display;
		random = new Random();
		setFullScreenMode(true);
	}
	
	public void run() {
		redraw();
		// The first GameTask runs after 100 ms and then every 500 ms on the timer that showNotify
		// created.
		timer.schedule(new GameTask(this), 100L, 500L);
		// A bow that was being readied when the canvas was hidden is readied again.
		if (!firstTap && !aiming) {
			timer.schedule(new SpriteSceneTask(this), delayMs);
		}
	}
	
	protected void showNotify() {
		try {
			shooter.playSound(3);
			// The images are reloaded on every show because hideNotify nulls them.
			backImage = Image.createImage("/back-b..png");
			squirrelSprites[0] = new Sprite(Image.createImage("/squirrel1_1.png"));
			squirrelSprites[1] = new Sprite(Image.createImage("/squirrel2_1.png"));
			squirrelSprites[2] = new Sprite(Image.createImage("/squirrel3_1.png"));
			squirrelSprites[3] = new Sprite(Image.createImage("/squirrel4_1.png"));
			squirrelSprites[4] = new Sprite(Image.createImage("/squirrel5_1.png"));
			squirrelSprites[5] = new Sprite(Image.createImage("/squirrel6_1.png"));
			squirrelSprites[6] = new Sprite(Image.createImage("/squirrel7_1.png"));
			squirrelSprites[7] = new Sprite(Image.createImage("/squirrel8_1.png"));
			squirrelSprites[8] = new Sprite(Image.createImage("/squirrel9_1.png"));
			squirrelSprites[9] = new Sprite(Image.createImage("/squirrel10_1.png"));
			squirrelSprites[10] = new Sprite(Image.createImage("/squirrel11_1.png"));
			treeImage = Image.createImage("/tree.png");
			squirrelX = new int[15];
			squirrelY = new int[15];
			// The death positions and the paint positions are close but not equal, slot by slot.
			squirrelX[0] = 60;
			squirrelY[0] = 170;
			squirrelX[1] = 50;
			squirrelY[1] = 205;
			squirrelX[2] = 40;
			squirrelY[2] = 232;
			squirrelX[3] = 43;
			squirrelY[3] = 260;
			squirrelX[4] = 72;
			squirrelY[4] = 270;
			squirrelX[5] = 90;
			squirrelY[5] = 305;
			squirrelX[6] = 102;
			squirrelY[6] = 332;
			squirrelX[7] = 115;
			squirrelY[7] = 355;
			squirrelX[8] = 125;
			squirrelY[8] = 331;
			squirrelX[9] = 145;
			squirrelY[9] = 310;
			squirrelX[10] = 166;
			squirrelY[10] = 312;
			targetX[0] = 50;
			targetY[0] = 170;
			targetX[1] = 50;
			targetY[1] = 200;
			targetX[2] = 46;
			targetY[2] = 225;
			targetX[3] = 50;
			targetY[3] = 250;
			targetX[4] = 65;
			targetY[4] = 280;
			targetX[5] = 85;
			targetY[5] = 300;
			targetX[6] = 100;
			targetY[6] = 310;
			targetX[7] = 120;
			targetY[7] = 350;
			targetX[8] = 130;
			targetY[8] = 330;
			targetX[9] = 150;
			targetY[9] = 310;
			targetX[10] = 170;
			targetY[10] = 310;
			arrowImage = Image.createImage("/arrow.png");
			backgroundImage = Image.createImage("/bg3.png");
			// The timer has to exist before the thread started below runs, because run schedules
			// on it.
			timer = new Timer();
			bufferImage = Image.createImage(120, 120);
			bufferGraphics = bufferImage.getGraphics();
			hintImage = Image.createImage(150, 20);
			hintGraphics = hintImage.getGraphics();
			// The hint text is drawn once into its own 150x20 image.
			hintGraphics.drawString("click for continue", 0, 0, 0);
			screenGraphics = getGraphics();
			bowSprites = new Sprite[10];
			bowImages = new Image[10];
			scoreImage = Image.createImage(150, 20);
			timeImage = Image.createImage(150, 20);
			scoreGraphics = scoreImage.getGraphics();
			timeGraphics = timeImage.getGraphics();
			bufferGraphics = bufferImage.getGraphics();
			scoreGraphics.setColor(0, 0, 0);
			timeGraphics.setColor(0, 0, 0);
			bufferGraphics.setColor(0, 0, 0);
			// Every bow frame is scaled to 77x77; frames 1 and 2 come from the same image.
			bowImages[0] = scaleImage(Image.createImage("/bow0.png"), 77, 77);
			bowSprites[0] = new Sprite(bowImages[0]);
			bowImages[1] = scaleImage(Image.createImage("/bow3.png"), 77, 77);
			bowSprites[1] = new Sprite(bowImages[1]);
			bowImages[2] = scaleImage(Image.createImage("/bow3.png"), 77, 77);
			bowSprites[2] = new Sprite(bowImages[2]);
			bowImages[3] = scaleImage(Image.createImage("/bow1.png"), 77, 77);
			bowSprites[3] = new Sprite(bowImages[3]);
			deathSprite = new Sprite(Image.createImage("/death.png"));
			// Every rotation starts from this unrotated image, so repeated re-aiming does not
			// compound resampling.
			aimArrowImage = arrowImage;
			arrowSprite = new Sprite(aimArrowImage);
		} catch (IOException e) {
			e.printStackTrace();
		}
		// Starts a new thread on every show, even when a load above has failed.
		gameThread = new Thread(this);
		gameThread.start();
	}
	
	/**
	 * Releases what showNotify allocates, so the next show reloads it, and cancels the timer.
	 */
	public void hideNotify() {
		backImage = null;
		gameThread = null;
		arrowImage = null;
		backgroundImage = null;
		extraImage = null;
		arrowImage = null;
		backgroundImage = null;
		extraImage = null;
		// The null check covers a timer that pointerPressed has already cancelled and nulled.
		if (timer != null) {
			timer.cancel();
		}
		timer = null;
		bowImages[0] = null;
		bowSprites[0] = null;
		bowImages[1] = null;
		bowSprites[1] = null;
		bowImages[2] = null;
		bowSprites[2] = null;
		bowImages[3] = null;
		bowSprites[3] = null;
		squirrelSprites[0] = null;
		squirrelSprites[1] = null;
		squirrelSprites[2] = null;
		squirrelSprites[3] = null;
		squirrelSprites[4] = null;
		squirrelSprites[5] = null;
		squirrelSprites[6] = null;
		squirrelSprites[7] = null;
		squirrelSprites[8] = null;
		squirrelSprites[9] = null;
		squirrelSprites[10] = null;
		pendingSprite = null;
	}
	
	public void pointerDragged(int x, int y) {
		if (aiming) {
			// A rightward drag in the strip x 75-120, y -10 to 100, kept within 3 px of the last
			// y. While pullDistance is at least 240 and drawX is below 240, drawX rises. Otherwise
			// pullDistance falls.
			if (y > -10 && y < 100 && x > 75 && x < 120 && lastPointerX < x && lastPointerY - 3 < y && y < lastPointerY + 3) {
				if (drawX < 240 && pullDistance >= 240) {
					drawX += pullStep;
					System.out.print("dh");
					aimOffset = (float)(aimOffset + pullStep * 0.225);
					bowSprites[bowIndex] = new Sprite(rotateImage(bowImages[bowIndex], aimOffset + (245 - drawX) * 0.05f, screenGraphics));
					arrowSprite = new Sprite(rotateImage(aimArrowImage, aimOffset + (245 - drawX) * 0.05f, screenGraphics));
					arrowDrift = (245 - drawX) * 0.05f;
				} else if (pullDistance > 2) {
					pullDistance -= pullStep;
					aimOffset = (float)(aimOffset + pullStep * 0.225);
					// The aim tilt depends on the pullDistance band: 41-140 subtracts (p - 40) *
					// 0.05, 141-239 subtracts (245 - p) * 0.05, and the rest adds (40 - p) * 0.05.
					// For example, 40 falling to 35 lands in the last band and adds 0.25 degrees.
					if (pullDistance <= 140 && pullDistance > 40) {
						arrowSprite = new Sprite(rotateImage(aimArrowImage, aimOffset - (pullDistance - bowX) * 0.05f, screenGraphics));
						bowSprites[bowIndex] = new Sprite(rotateImage(bowImages[bowIndex], aimOffset - (pullDistance - bowX) * 0.05f, screenGraphics));
						arrowDrift = -(pullDistance - bowX) * 0.05f;
					} else if (pullDistance > 140 && pullDistance < 240) {
						arrowSprite = new Sprite(rotateImage(aimArrowImage, aimOffset - (245 - pullDistance) * 0.05f, screenGraphics));
						bowSprites[bowIndex] = new Sprite(rotateImage(bowImages[bowIndex], aimOffset - (245 - pullDistance) * 0.05f, screenGraphics));
						arrowDrift = -(245 - pullDistance) * 0.05f;
					} else {
						arrowSprite = new Sprite(rotateImage(aimArrowImage, aimOffset + (bowX - pullDistance) * 0.05f, screenGraphics));
						bowSprites[bowIndex] = new Sprite(rotateImage(bowImages[bowIndex], aimOffset + (bowX - pullDistance) * 0.05f, screenGraphics));
						bowOffsetX += pullStep;
						arrowDrift = (bowX - pullDistance) * 0.05f;
					}
				}
				drawing = false;
				redraw();
				drawing = true;
			} else if (y > -10 && y < 120 && x > 0 && x < 75 && lastPointerX > x && lastPointerY - 3 < y && y < lastPointerY + 3) {
				// pullDistance can go one step past 240, to 245. After that, further left drags
				// lower drawX instead, down to 160.
				if (pullDistance <= 240) {
					pullDistance += pullStep;
					aimOffset = (float)(aimOffset - pullStep * 0.225);
					bowOffsetX -= pullStep;
					if (pullDistance < 140 && pullDistance > 40) {
						arrowSprite = new Sprite(rotateImage(aimArrowImage, aimOffset - (pullDistance - bowX) * 0.05f, screenGraphics));
						bowSprites[bowIndex] = new Sprite(rotateImage(bowImages[bowIndex], aimOffset - (pullDistance - bowX) * 0.05f, screenGraphics));
						arrowDrift = -(pullDistance - bowX) * 0.05f;
					} else if (pullDistance > 140 && pullDistance <= 240) {
						arrowSprite = new Sprite(rotateImage(aimArrowImage, aimOffset - (245 - pullDistance) * 0.05f, screenGraphics));
						bowSprites[bowIndex] = new Sprite(rotateImage(bowImages[bowIndex], aimOffset - (245 - pullDistance) * 0.05f, screenGraphics));
						arrowDrift = -(245 - pullDistance) * 0.05f;
					} else {
						arrowSprite = new Sprite(rotateImage(aimArrowImage, aimOffset + (bowX - pullDistance) * 0.05f, screenGraphics));
						bowSprites[bowIndex] = new Sprite(rotateImage(bowImages[bowIndex], aimOffset + (bowX - pullDistance) * 0.05f, screenGraphics));
						arrowDrift = (bowX - pullDistance) * 0.05f;
					}
				} else if (drawX > 160) {
					drawX -= pullStep;
					aimOffset = (float)(aimOffset - pullStep * 0.225);
					bowOffsetX += pullStep;
					arrowSprite = new Sprite(rotateImage(aimArrowImage, aimOffset + (245 - drawX) * 0.05f, screenGraphics));
					bowSprites[bowIndex] = new Sprite(rotateImage(bowImages[bowIndex], aimOffset + (245 - drawX) * 0.05f, screenGraphics));
					arrowDrift = (245 - drawX) * 0.05f;
				}
				drawing = false;
				redraw();
				drawing = true;
			} else if (lastPointerY > y) {
				if (bowIndex == 1) {
					maxFlightSteps = 340;
				}
				if (bowIndex == 2) {
					maxFlightSteps = 340;
				}
				if (bowIndex == 3) {
					maxFlightSteps = 340;
				}
				if (bowIndex >= 1 && bowIndex < 3) {
					++bowIndex;
					bowSprites[bowIndex] = new Sprite(rotateImage(bowImages[bowIndex], aimOffset + arrowDrift, screenGraphics));
					drawing = false;
					redraw();
					drawing = true;
				}
			}
		}
		// Stored after every drag so that the next drag can compare its direction with this one.
		lastPointerX = x;
		lastPointerY = y;
	}
	
	/**
	 * Records x and y so that the first drag can judge its direction.
	 */
	public void pointerPressed(int x, int y) {
		lastPointerX = x;
		lastPointerY = y;
		pressed = true;
		System.out.println("X = " + x + " y == " + y);
		// A tap in the 40x40 corner at the bottom left while aiming stops the level and opens
		// MenuCanvas2.
		if (x > 0 && x < 40 && y > this.getHeight() - 40 && y < this.getHeight() && aiming) {
			timer.cancel();
			timer = null;
			shooter.stopBackground();
			MenuCanvas2 menu = new MenuCanvas2(shooter, display);
			display.setCurrent(menu);
		}
	}
	
	public void pointerReleased(int x, int y) {
		shotSteps = maxFlightSteps;
		int drawIdx = bowIndex;
		// A release is acted on only inside the top-left 120x120 area, while aiming and before
		// tick 120.
		if (y > -10 && y < 120 && x > 0 && x < 120 && aiming && elapsedTicks < 120) {
			aiming = false;
			released = false;
			drawing = false;
			// Steps the bow frames back from the current one to 1, painting each, as the release
			// animation; bowIndex ends at 0.
			while (drawIdx >= 1) {
				bowSprites[drawIdx] = new Sprite(rotateImage(bowImages[drawIdx], aimOffset + arrowDrift, screenGraphics));
				redraw();
				--drawIdx;
				--bowIndex;
			}
			drawing = true;
			bowIndex = 0;
			// For example, pullDistance 100 and drawX 240 give dx 60 and dy 200, so dx <= dy and
			// the y-major branch below runs.
			dxLine = pullDistance - bowX;
			dyLine = drawX - bowY;
			// Each flight loop steps the arrow ten pixels along its line per frame
			if (pullDistance >= 40 && pullDistance <= 240 && dxLine <= dyLine) {
				// With dx 60 and dy 200 the value starts at -80. The first step moves y only and
				// adds 120, making it 40. The next step moves both and adds -280. Over ten steps y
				// gains 10 and x about 3.
				errorTerm = 2 * dxLine - dyLine;
				arrowX = bowX;
				arrowY = bowY;
				bowSprites[bowIndex] = new Sprite(rotateImage(bowImages[bowIndex], aimOffset + arrowDrift, screenGraphics));
				drawing = false;
				// Stops after maxFlightSteps frames, or once the arrow is below y 400.
				while (shotSteps > 0 && arrowSprite.getY() < 400) {
					stepCounter = 10;
					while (stepCounter > 0) {
						if (errorTerm < 0) {
							arrowX = arrowX;
							++arrowY;
							errorTerm += 2 * dxLine;
						} else {
							++arrowX;
							++arrowY;
							errorTerm += 2 * (dxLine - dyLine);
						}
						--stepCounter;
					}
					stepCounter = 10;
					arrowSprite.setPosition(arrowX, arrowY);
					arrowSprite.paint(screenGraphics);
					redraw();
					--shotSteps;
				}
				drawing = true;
			} else {
				drawing = false;
				// x-major case: for example, pullDistance 240 and drawX 200 give dx 200 and dy
				// 160, so x always steps and y steps when the value is not negative. The flight
				// stops at x 260.
				if (drawX >= 160 && drawX < 240) {
					errorTerm = 2 * dyLine - dxLine;
					arrowX = bowX;
					arrowY = bowY;
					bowSprites[bowIndex] = new Sprite(rotateImage(bowImages[bowIndex], aimOffset + arrowDrift, screenGraphics));
					while (shotSteps > 0 && arrowSprite.getX() < 260) {
						stepCounter = 10;
						while (stepCounter > 0) {
							if (errorTerm < 0) {
								++arrowX;
								arrowY = arrowY;
								errorTerm += 2 * dyLine;
							} else {
								++arrowX;
								++arrowY;
								errorTerm += 2 * (dyLine - dxLine);
							}
							--stepCounter;
						}
						stepCounter = 10;
						arrowSprite.setPosition(arrowX, arrowY);
						arrowSprite.paint(screenGraphics);
						redraw();
						--shotSteps;
					}
					drawing = true;
				} else if (pullDistance < 40) {
					// This reduces to bowX - pullDistance; for example, pullDistance 20 gives dx
					// 20 against a dy of drawX - 40.
					dxLine = bowX - (pullDistance - bowX) - bowX;
					dyLine = drawX - bowY;
					errorTerm = 2 * dxLine - dyLine;
					arrowX = bowX;
					arrowY = bowY;
					bowSprites[bowIndex] = new Sprite(rotateImage(bowImages[bowIndex], aimOffset + arrowDrift, screenGraphics));
					// This flight ends when the mirrored arrow passes x -30 or reaches the bottom
					// of the screen.
					while (shotSteps > 0 && arrowSprite.getX() > -30 && arrowSprite.getY() < this.getHeight()) {
						stepCounter = 10;
						drawing = false;
						while (stepCounter > 0) {
							if (errorTerm < 0) {
								arrowX = arrowX;
								++arrowY;
								errorTerm += 2 * dxLine;
							} else {
								++arrowX;
								++arrowY;
								errorTerm += 2 * (dxLine - dyLine);
							}
							--stepCounter;
						}
						stepCounter = 10;
						// mirrored around the bow for shots to the left
						arrowSprite.setPosition(bowX - (arrowX - bowX), arrowY);
						arrowSprite.paint(screenGraphics);
						redraw();
					}
					drawing = true;
				}
			}
			// The first scheduling after a shot uses the current delay; later shots wait 1000 ms.
			if (shotsLeft < 1000 && ammo >= 1) {
				timer.schedule(new SpriteSceneTask(this), delayMs);
				delayMs = 1000;
			}
		}
		// The first release of all, made before any aiming, schedules the first bow readying with
		// delay 0, and the next one then waits 900 ms.
		if (firstTap) {
			firstTap = false;
			timer.schedule(new SpriteSceneTask(this), delayMs);
			delayMs = 900;
		}
	}
	
	public void redraw() {
		// Flushing first shows what was drawn since the last call, including any arrow painted by
		// the flight loops, and the rest of this method builds the next frame.
		flushGraphics();
		screenGraphics.drawImage(backgroundImage, 0, 0, 0);
		screenGraphics.drawImage(treeImage, 0, 200, 0);
		screenGraphics.drawImage(backImage, 10, this.getHeight() - 40, 0);
		// The label images are recreated every frame so that the old text does not remain under
		// the new.
		scoreImage = Image.createImage(150, 20);
		timeImage = Image.createImage(150, 20);
		scoreGraphics = scoreImage.getGraphics();
		timeGraphics = timeImage.getGraphics();
		scoreGraphics.setColor(0, 0, 0);
		timeGraphics.setColor(0, 0, 0);
		// The time label shows 60 - elapsedTicks/2; for example, tick 30 shows 45.
		scoreGraphics.drawString("Score  " + score + "/10", 0, 0, Graphics.TOP | Graphics.LEFT);
		timeGraphics.drawString("Time  " + (60 - elapsedTicks / 2), 0, 0, Graphics.TOP | Graphics.LEFT);
		// Both 100x20 labels are drawn on their side at x 200 and 220.
		screenGraphics.drawRegion(scoreImage, 0, 0, 100, 20, Sprite.TRANS_ROT90, 200, 10, Graphics.TOP | Graphics.LEFT);
		screenGraphics.drawRegion(timeImage, 0, 0, 100, 20, Sprite.TRANS_ROT90, 220, 10, Graphics.TOP | Graphics.LEFT);
		if (squirrelVisible) {
			// squirrelIndex modulo 11 picks both the sprite and its spot; for example, index 13
			// uses slot 2 at (46, 225).
			squirrelSprites[squirrelIndex % squirrelCount].setPosition(targetX[squirrelIndex % squirrelCount], targetY[squirrelIndex % squirrelCount]);
			squirrelSprites[squirrelIndex % squirrelCount].paint(screenGraphics);
		}
		// collidesWith reports a hit only when both sprites are visible. Hiding the arrow on a hit
		// therefore stops it scoring again until a new arrow sprite replaces it. While no squirrel
		// is shown, none can be hit; the struck one stays hidden.
		if (squirrelVisible && squirrelSprites[squirrelIndex % squirrelCount].collidesWith(arrowSprite, true)) {
			// The death spot comes from squirrelX/Y of the struck slot, and the index then returns
			// to 0.
			hitX = squirrelX[squirrelIndex % squirrelCount];
			hitY = squirrelY[squirrelIndex % squirrelCount];
			System.out.println(hitX + " sdfsd " + hitY);
			hit = true;
			squirrelSprites[squirrelIndex % squirrelCount].setVisible(false);
			squirrelIndex = 0;
			squirrelVisible = false;
			arrowSprite.setVisible(false);
			++score;
		}
		// hit is not cleared in this class, so after the first hit the death sprite is painted on
		// every frame.
		if (hit) {
			deathSprite.setPosition(hitX, hitY);
			deathSprite.paint(screenGraphics);
		}
		// bowIndex selects which bow frame, 0-3, is painted at the bow position.
		if (bowIndex == 1) {
			bowSprites[1].setPosition(bowX, bowY);
			bowSprites[1].paint(screenGraphics);
		}
		if (bowIndex == 0) {
			bowSprites[0].setPosition(bowX, bowY);
			bowSprites[0].paint(screenGraphics);
		}
		if (bowIndex == 2) {
			bowSprites[2].setPosition(bowX, bowY);
			bowSprites[2].paint(screenGraphics);
		}
		if (bowIndex == 3) {
			bowSprites[3].setPosition(bowX, bowY);
			bowSprites[3].paint(screenGraphics);
		}
	}
	
	// Rotates the image about its centre in 8.8 fixed point; samples outside the source are clamped to its edge
	public static Image rotateImage(Image img, float rotationAngle, Graphics g) {
		float sinTheta = 0.0f;
		float cosTheta = 0.0f;
		int width = img.getWidth();
		int height = img.getHeight();
		int[] source = new int[width * height];
		img.getRGB(source, 0, width, 0, 0, width, height);
		int[] rotated = new int[width * height];
		// Degrees become radians, and sin and cos are scaled by 256 into 8.8 fixed point.
		double radians = rotationAngle * Math.PI / 180.0;
		sinTheta = (float)Math.sin(radians);
		cosTheta = (float)Math.cos(radians);
		int sinFixed = (int)(256.0f * sinTheta);
		int cosFixed = (int)(256.0f * cosTheta);
		// Rows run from -height/2, so the rotation is about the centre of the image.
		int rowOffset = -(height >> 1);
		for (int row = 0, index = 0; row < height; ++row) {
			// Inverse mapping: for each output pixel this finds the source pixel. At angle 0,
			// sinFixed is 0 and cosFixed is 256, which makes sx 0 and sy row * 256, so every pixel
			// maps to itself.
			int sx = (rowOffset * sinFixed - (width >> 1) * cosFixed) + (width >> 1 << 8);
			int sy = (rowOffset * cosFixed + (width >> 1) * sinFixed) + (height >> 1 << 8);
			for (int col = 0; col < width; ++col) {
				int px = sx >> 8;
				int py = sy >> 8;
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
				// Moving one pixel across the output row moves the source point by (cos, -sin).
				sx += cosFixed;
				sy -= sinFixed;
			}
			++rowOffset;
		}
		// The output keeps the size of the source. Corners turned out of the frame are filled from
		// the clamped edge pixels, and alpha is kept.
		return Image.createRGBImage(rotated, width, height, true);
	}
	
	// Nearest-neighbour scaling to the target size
	public static Image scaleImage(Image sourceImage, int targetWidth, int targetHeight) {
		long start = System.currentTimeMillis();
		int scanLength = sourceImage.getWidth();
		int width = sourceImage.getWidth();
		int height = sourceImage.getHeight();
		int[] source = new int[width * height];
		sourceImage.getRGB(source, 0, scanLength, 0, 0, width, height);
		int[] pixels = new int[targetWidth * targetHeight];
		for (int row = 0; row < targetHeight; ++row) {
			int dest = row * targetWidth;
			// Reads source row row*height/targetHeight and column col*width/targetWidth. For
			// example, halving a 154 px width reads every second column.
			int srcRow = row * height / targetHeight * scanLength;
			for (int col = 0; col < targetWidth; ++col) {
				pixels[dest + col] = source[srcRow + col * width / targetWidth];
			}
		}
		Image scaled = Image.createRGBImage(pixels, targetWidth, targetHeight, true);
		long end = System.currentTimeMillis();
		// Integer division prints whole seconds, so a 900 ms scale shows 0.
		System.out.println("Scaled " + sourceImage.getWidth() + "x" + sourceImage.getHeight() + " in " + (end - start) / 1000L + " seconds");
		return scaled;
	}
	
	/**
	 * Used to switch to MenuCanvas2 from pointerPressed.
	 */
	Display display;
}
