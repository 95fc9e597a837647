import java.io.IOException;
import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;
import javax.microedition.lcdui.game.Sprite;

/**
 * Full-screen game screen. showNotify loads the images and starts a thread that draws one frame
 * and then schedules FrameTask. Dragging in the top band aims the bow, and releasing flies the
 * arrow frame by frame from the anchor.
 */
public class LevelCanvas extends GameCanvas implements Runnable {

	int drawDx;
	int err;
	int xe;
	int flightSteps;
	int subStep;
	int ye;

	// This will be the step size of the dragging

	int dragStep = 5;

	// The x,y coordinates of the last touch

	int lastX = 0;
	int lastY = 0;

	// Flag to determine if drawing
	boolean painting = true;

	// The game appwrapper
	SherWoodShooter game;

	// This is the drawing arrow info....
	int anchorX = 40;
	int anchorY = 40;

	int drawX = 40;
	int drawY = 240;
	float arrowDrift;
	float aimOffset = 0;
	// for assigning the id's of arrows to be drawn
	int bowIndex = 1;

	/**
	 * Frame budget for one flight. pointerReleased copies it into flightSteps, and a hit in
	 * drawFrame cuts the flight short by setting flightSteps to 0.
	 */
	int maxFlightSteps = 340;

	public Sprite arrowSprite;
	Thread thread;
	int wind = 0;
	int maxY = 250;

	// The bird related code..
	int birdX = 180;
	int birdY = 300;

	int xbird = 110;
	int ybird = 80;

	int imageW = 150;

	int arrowsLeft = 2000;
	int penalty = 0;

	// The bird images, sprites and booleans for a hit etc
	Image birdImage;
	Image birdDeathImage;
	Sprite bird1Sprite;
	Image birdOppositeImage;
	Sprite birdOppositeSprite;
	Sprite birdDeathSprite;

	// Sparant variable for decission in collisions trials
	boolean birdClimbing = true;
	boolean birdAlive = true;
	boolean birdHit;
	boolean released = false;
	boolean pressed = true;
	// The Timer
	Timer timer;

	// Background Image

	Image backgroundImage;

	Image spareImage;

	boolean moving = true;
	// Boolean to show drag
	boolean dragActive = false;

	// Boolean to check first shot time
	boolean firstShot = true;

	boolean enabled = true;

	Image arrowImage;
	Image downArrowImage;
	Image upArrowImage;
	Image upArrow2Image;
	Image upArrow3Image;
	Image arrowFrameImage;

	// The bow array related variables

	Image[] bowImages;

	Graphics screenG;
	boolean fired;
	// Delay before the next shot task
	int shotInterval = 0;
	
	//The back image
	Image backImage;

	// The score and timer image and graphics

	Image scoreImage;
	Image timeImage;
	Image aimImage;
	int scoreValue = 0;
	Graphics scoreG;
	Graphics timeG;
	Graphics aimG;


	// Set until FrameTask has played the background sound again, a few ticks into the level
	boolean soundPending = true;
	// Boolean for additional birds collision spare 
	boolean spareFlag2;
	boolean spareFlag3;

	// Images for next birds set


	Image bird12Image;
	Image bird2Image;
	Image bird3Image;
	// Some sprites for the birds

	Sprite bird12Sprite;
	Sprite bird2Sprite;
	Sprite bird3Sprite;
	// Some booleans for the collision respected to additional birds

	boolean bird12Alive = true;
	boolean bird2Alive = true;
	boolean bird3Alive = false;
	boolean bird12Hit;
	boolean bird2Hit;
	boolean bird3Hit;
	Sprite bird12DeathSprite;
	Sprite bird2DeathSprite;
	Sprite bird3DeathSprite;

	// The position for birds

	int bird12X = 30;
	/**
	 * Field initialisers run after super(false) but before setFullScreenMode(true), so these
	 * getHeight() values are the height before full-screen mode.
	 */
	int bird12Y = getHeight();

	int bird2X = 70;
	int bird2Y = getHeight() + 80;

	int bird3X = 20;
	int bird3Y = getHeight() - 20;

	// Spare arrow position

	int spareX = 10;
	int spareY = getHeight() - 40;
	boolean bird3Shot = false;

	// saves some common x and y for bird hits
	int hitX;
	int hitY;

	int SIs = 10;
	int spareCounter = 0;
	int soundDelayTicks = 0;
	public Sprite[] bowSprites;
	Display display;
	int drawDy;
	int elapsedTicks = 0;
	boolean spareFlag4 = true;
	boolean spareFlag5 = true;


	protected LevelCanvas(SherWoodShooter midlet, Display display) {
		super(false);
		game = midlet;
		this.display = display;
		this.setFullScreenMode(true);

	}

	/**
	 * timer is created in showNotify before this thread starts. FrameTask first runs 100 ms after
	 * that, then every 200 ms.
	 */
	public void run() {
		drawFrame();
		timer.schedule(new FrameTask(this), 100, 200);
		// A bow that was being readied when the canvas was hidden is readied again.
		if (!firstShot && !dragActive) {
			timer.schedule(new ShotTask(this), shotInterval);
		}
	}

	protected void showNotify() {
		try {

			game.playSound(3);

			// If any load throws, the loads after it are skipped, but the thread below still
			// starts.
			backImage = Image.createImage("/back-b..png");
			arrowImage = Image.createImage("/arrow.png");

			backgroundImage = Image.createImage("/bg21.jpg");
			timer = new Timer();
			// This is the aim image and aim graphics
			aimImage = Image.createImage(120, 120);
			aimG = aimImage.getGraphics();

			
			

			birdDeathImage = Image.createImage("/birddeath.png");

			screenG = getGraphics();

			bowSprites = new Sprite[10];
			bowImages = new Image[10];

			scoreImage = Image.createImage(150, 20);
			timeImage = Image.createImage(150, 20);
			scoreG = scoreImage.getGraphics();
			timeG = timeImage.getGraphics();
			aimG = aimImage.getGraphics();

			scoreG.setColor(0x000000);
			timeG.setColor(0x000000);
			aimG.setColor(0x000000);

			// Only slots 0 to 3 are filled out of 10, so bowIndex must stay within 0 to 3. Slots
			// 1 and 2 are both built from bow3.
			bowImages[0] = scaleImage(Image.createImage("/bow0.png"), 77, 77);
			bowSprites[0] = new Sprite(bowImages[0]);

			bowImages[1] = scaleImage(Image.createImage("/bow3.png"), 77, 77);
			bowSprites[1] = new Sprite(bowImages[1]);

			bowImages[2] = scaleImage(Image.createImage("/bow3.png"), 77, 77);
			bowSprites[2] = new Sprite(bowImages[2]);

			bowImages[3] = scaleImage(Image.createImage("/bow1.png"), 77, 77);
			bowSprites[3] = new Sprite(bowImages[3]);

			// Lets initialize the the parameters for the birds..

			birdImage = Image.createImage("/birdsprite.png");
			bird1Sprite = new Sprite(birdImage, 46, 41);
			bird1Sprite.setPosition(-100, 0);

			birdOppositeImage = Image
					.createImage("/birdsprite_opposite.png");
			birdOppositeSprite = new Sprite(birdOppositeImage, 46, 41);
			birdOppositeSprite.setPosition(-100, 300);

			bird12Image = Image.createImage("/bird12.png");
			bird12Sprite = new Sprite(bird12Image, 44, 52);

			bird12DeathSprite = new Sprite(Image.createImage("/bird12death.png"));
			
				bird2Image = Image.createImage("/birdsprite2.png");
				bird2Sprite = new Sprite(bird2Image, 32, 35);
				bird2Sprite.setPosition(-100, 200);

				bird2DeathSprite = new Sprite(Image.createImage("/birdsprite2death.png"));

				bird3Image = Image.createImage("/bird3d1.png");
				bird3Sprite = new Sprite(bird3Image, 47, 48);
				bird3Sprite.setPosition(-100, 300);

				bird3DeathSprite = new Sprite(Image.createImage("/bird3death.png"));

				birdDeathSprite = new Sprite(birdDeathImage);

				// The arrow creation code here

				downArrowImage = Image.createImage("/downArrow.png");
				upArrowImage = Image.createImage("/UpArrow.png");
				upArrow2Image = Image.createImage("/UpArrow.png");
				upArrow3Image = Image.createImage("/UpArrow.png");
				
				// arros aim images

			arrowFrameImage = arrowImage;

			arrowSprite = new Sprite(arrowFrameImage);

		} catch (IOException e) {
			e.printStackTrace();
		}

		// Started after loading so that the first drawFrame finds the images set.
		thread = new Thread(this);
		thread.start();
	}

	/**
	 * Drops the large images and bow slots 0 to 3, and cancels the timer. showNotify rebuilds all
	 * of them the next time the canvas is shown.
	 */
	public void hideNotify() {
		backImage = null;
		thread = null;
		arrowImage = null;
		backgroundImage = null;
		spareImage = null;

		// Free allocated bigger sources..

		arrowImage = null;
		backgroundImage = null;
		spareImage = null;
		
		if (timer != null) {
			timer.cancel();
		}
		timer=null;
		

		bowImages[0] = null;
		bowSprites[0] = null;
		bowImages[1] = null;
		bowSprites[1] = null;
		bowImages[2] = null;
		bowSprites[2] = null;
		bowImages[3] = null;
		bowSprites[3] = null;


	}

	/**
	 * Acts only while dragActive. A right drag at x 75 to 120 and a left drag at x 0 to 75 both
	 * need y within 2 px of the last point. Any other upward move advances bowIndex.
	 */
	public void pointerDragged(int x, int y) {

		// The following reader is used to pick touches 

		if(dragActive){
		if (y > -10 && y < 100 && x  > 75 && x < 120
				&& lastX < x && ((lastY - 3) < y && y < (lastY + 3))) {
			// The drags up..

			if (drawY < 240 && drawX >= 240) {

				drawY = drawY + dragStep;
				System.out.print("dh");
			
				// update angle as drag increases..
				
				aimOffset = (float) (aimOffset + 0.225 * dragStep);
				
				// Angle is aimOffset plus (245 - drawY) * 0.05. For example, drawY 240 adds
				// 0.25 degrees.
				bowSprites[bowIndex] = new Sprite(rotateImage(bowImages[bowIndex], aimOffset
									+ ((245 - drawY) * 0.05f), screenG));
				arrowSprite = new Sprite(rotateImage(arrowFrameImage, aimOffset + ((245 - drawY) * 0.05f), screenG));
				arrowDrift = (245 - drawY) * 0.05f;

			} else if (drawX > 2) {

				// The dragging is sideward....

				drawX = drawX - dragStep;
				aimOffset = (float) (aimOffset + 0.225 * dragStep);
				// UP CASES

				if (drawX <= 140 && drawX > 40) {
					arrowSprite = new Sprite(rotateImage(arrowFrameImage, aimOffset - ((drawX - anchorX) * 0.05f), screenG));
					bowSprites[bowIndex] = new Sprite(rotateImage(bowImages[bowIndex], aimOffset- ((drawX - anchorX) * 0.05f), screenG));
					arrowDrift = -(drawX - anchorX) * 0.05f;

				} else if (drawX > 140 && drawX < 240) {
					arrowSprite = new Sprite(rotateImage(arrowFrameImage, aimOffset - ((245 - drawX) * 0.05f), screenG));
					bowSprites[bowIndex] = new Sprite(rotateImage(bowImages[bowIndex], aimOffset	- ((245 - drawX) * 0.05f), screenG));
					arrowDrift = -(245 - drawX) * 0.05f;

				} else {
					arrowSprite = new Sprite(rotateImage(arrowFrameImage, aimOffset + ((anchorX - drawX) * 0.05f), screenG));
					bowSprites[bowIndex] = new Sprite(rotateImage(bowImages[bowIndex], aimOffset+ ((anchorX - drawX) * 0.05f), screenG));
					arrowDrift = (anchorX - drawX) * 0.05f;

				}
			}

			// lets draw the arrow again..

			painting = false;
			drawFrame();
			painting = true;

		} else if (y > -10 && y < 120 && x > 0 && x < 75 && x < lastX
				&& ((lastY - 3) < y && y < (lastY + 3))) {
			// The drags up..

			if (drawX <= 240) {

				drawX = drawX + dragStep;
				aimOffset = (float) (aimOffset - 0.225 * dragStep);

				if (drawX < 140 && drawX > 40) {
					arrowSprite = new Sprite(rotateImage(arrowFrameImage, aimOffset - ((drawX - anchorX) * 0.05f), screenG));
					bowSprites[bowIndex] = new Sprite(rotateImage(bowImages[bowIndex], aimOffset- ((drawX - anchorX) * 0.05f), screenG));
					arrowDrift = -(drawX - anchorX) * 0.05f;

				} else if (drawX > 140 && drawX <= 240) {
					arrowSprite = new Sprite(rotateImage(arrowFrameImage, aimOffset - ((245 - drawX) * 0.05f), screenG));
					bowSprites[bowIndex] = new Sprite(rotateImage(bowImages[bowIndex], aimOffset	- ((245 - drawX) * 0.05f), screenG));
					arrowDrift = -(245 - drawX) * 0.05f;

				} else {
					arrowSprite = new Sprite(rotateImage(arrowFrameImage, aimOffset + ((anchorX - drawX) * 0.05f), screenG));
					bowSprites[bowIndex] = new Sprite(rotateImage(bowImages[bowIndex], aimOffset+ ((anchorX - drawX) * 0.05f), screenG));
					arrowDrift = (anchorX - drawX) * 0.05f;

				}
			} else if (drawY > 160) {

				// The dragging is sideward....

				drawY = drawY - dragStep;
				aimOffset = (float) (aimOffset - 0.225 * dragStep);
				arrowSprite = new Sprite(rotateImage(arrowFrameImage, aimOffset + ((245 - drawY) * 0.05f), screenG));
				bowSprites[bowIndex] = new Sprite(rotateImage(bowImages[bowIndex], aimOffset + ((245 - drawY) * 0.05f), screenG));
				arrowDrift = (245 - drawY) * 0.05f;

			}

			// lets draw the arrow again..

			painting = false;
			drawFrame();
			painting = true;

		} else if (lastY > y) {
			// Touching forward..

			if (bowIndex == 1) {
				maxFlightSteps = 340;

			}

			if (bowIndex == 2) {
				maxFlightSteps = 340;

			}
			if (bowIndex == 3) {
				maxFlightSteps = 340;

			}

			// Steps bowIndex 1 to 2 to 3 and stops at 3, the last filled slot.
			if (bowIndex >= 1 && bowIndex < 3) {

				bowIndex=bowIndex+1;
				bowSprites[bowIndex] = new Sprite(
						rotateImage(bowImages[bowIndex], aimOffset + arrowDrift, screenG));
				painting = false;
				drawFrame();
				painting = true;

			} 

		}

		}

		// reset last x and y again

		lastX = x;
		lastY = y;

	}

	// The Touch Pressed event

	public void pointerPressed(int x, int y) {

		lastX = x;
		lastY = y;
		pressed = true;
		// The bottom-left 40 px corner is the back button, matching backImage drawn at (10, height
		// - 40). The timer is cancelled so no further tasks run on this screen.
		if (x > 0  && x<40 && y>getHeight()-40
				&& y < getHeight()  ) {

			game.stopBackground();
			MenuCanvas2 m = new MenuCanvas2(game, display);
			display.setCurrent(m);
			timer.cancel();

		}



	} 

	// The touch released event..

	public void pointerReleased(final int x, final int y) {

		// Intial Flight position coordinates 	
		flightSteps = maxFlightSteps ;
		// This is for looping through arrows
		int i = bowIndex;
		// The following code is for ensuring the touch remains in the arrow
		// type area only while there is time left

		if (y > -10 && y < 120 && x > 0 && x < 120 && dragActive
				&& elapsedTicks < 300) {

			dragActive = false;
			released = false;
			painting = false;
			// for removing rest of the arrows 
			while (i >= 1) {

				bowSprites[i] = new Sprite(	rotateImage(bowImages[i], aimOffset + arrowDrift, screenG));

						drawFrame();
						i--;
						bowIndex--;

			}
			painting = true;
			bowIndex = 0;
			arrowsLeft--;
			// Steep flight: y advances on every step and x only when err >= 0. For drawX 140 and
			// drawY 240, drawDx is 100 and drawDy is 200, so err alternates between 0 and -200. Each
			// frame then moves 5 px in x and 10 px in y.
			drawDx = drawX - anchorX;
			this.drawDy = drawY - anchorY;
			if(drawX>=40 && drawX<=240 && drawDx<=this.drawDy)
			{
				err = 2 * drawDx - this.drawDy;
				xe = anchorX;
				ye = anchorY;
			bowSprites[bowIndex] = new Sprite(
					rotateImage(bowImages[bowIndex], aimOffset + arrowDrift, screenG));

			painting = false;

			// Ends when flightSteps runs out, when the arrow reaches y 400, or when a hit in
			// drawFrame sets flightSteps to 0.
			while ((flightSteps > 0) && (arrowSprite.getY() < 400)) {
				// The first animation code..
				for (subStep = 10; subStep > 0; subStep--) {

					if (err < 0) {
						xe = xe;
						ye = ye + 1;
						err += (2 * drawDx);
					} else {
						xe = xe + 1;
						ye = ye + 1;
						err += 2 * (drawDx - this.drawDy);
					}
				}

				subStep = 10;

				arrowSprite.setPosition(xe, ye);
				arrowSprite.paint(screenG);
				drawFrame();
				flightSteps--;

			}

			painting = true;


		} else {
			painting = false;
			if(drawY>=160 && drawY<240)
			{

				
					// Shallow flight: x advances on every step and y only when err >= 0. It stops
					// at x 260.
					err = 2 * this.drawDy - drawDx;
					xe = anchorX;
					ye = anchorY;
					bowSprites[bowIndex] = new Sprite(rotateImage(
							bowImages[bowIndex], aimOffset + arrowDrift, screenG));

					while (flightSteps > 0 && (arrowSprite.getX() < 260) ) {
						// The first animation code..
						for (subStep = 10; subStep > 0; subStep--) {

							if (err < 0) {
								xe = xe + 1;
								ye = ye;
								err += (2 * this.drawDy);
							} else {
								xe = xe + 1;
								ye = ye + 1;
								err += 2 * (this.drawDy - drawDx);
							}
						}

						subStep = 10;

						arrowSprite.setPosition(xe, ye);
						arrowSprite.paint(screenG);
						drawFrame();
						flightSteps--;

					}

					painting = true;
					// for wall condition..
			
			} else if (drawX < 40) {
				// Simplifies to anchorX - drawX. For drawX 20 this gives 20, the aim distance to
				// the left of the anchor.
				drawDx = (anchorX - (drawX - anchorX)) - anchorX;
				this.drawDy = drawY - anchorY;
				err = 2 * drawDx - this.drawDy;
				xe = anchorX;
				ye = anchorY;
				bowSprites[bowIndex] = new Sprite(rotateImage(
						bowImages[bowIndex], aimOffset + arrowDrift, screenG));

				// flightSteps is not decremented in this flight. It ends when the arrow passes x -30
				// or the bottom edge, or when a hit sets flightSteps to 0.
				while (flightSteps > 0 && ((arrowSprite.getX() > -30)
						&& (arrowSprite.getY() < getHeight()))) {
					// The first animation code..
					for (subStep = 10, painting = false; subStep > 0; subStep--) {

						if (err < 0) {
							xe = xe;
							ye = ye + 1;
							err += (2 * drawDx);
						} else {
							xe = xe + 1;
							ye = ye + 1;
							err += 2 * (drawDx - this.drawDy);
						}
						
					}

					subStep = 10;

					// Mirrors the computed x around anchorX. For xe 45 the arrow is drawn at x 35.
					arrowSprite.setPosition((anchorX - (xe - anchorX)), ye);
					arrowSprite.paint(screenG);
					drawFrame();

				}

				painting = true;
			}

			}
			
			// The next ShotTask is queued only while penalty is under 1000 and arrows remain. The
			// first one uses the initial delay of 0, and later ones use 1000 ms.
			if(penalty<1000)
			{
				// schedule a good time interval to next target...
				if (arrowsLeft < 1) {
					// Out of arrows
					game.stopBackground();	
				}
				else {

					timer.schedule(new ShotTask(this),
							shotInterval);
					shotInterval=1000;
				}
			}



		}
		// Runs on the first release anywhere. If the block above also ran, a second ShotTask is
		// queued with the interval that block just set.
		if (firstShot) {
			firstShot = false;
			timer.schedule(new ShotTask(this), shotInterval);
			
			shotInterval=900;
		}


	}

	/**
	 * flushGraphics comes first, so what is drawn here appears on screen at the next call.
	 */
	public void drawFrame() {
		flushGraphics();
		System.out.println("first "+ painting);

		// Draw the background Image..
		screenG.setColor(0x000000);

		screenG.fillRect(0, 0, getHeight(), getHeight());

		screenG.drawImage(backgroundImage, 0, 0, 0);
		screenG.drawImage(backImage, 10, getHeight() - 40, 0);

		// Recreated every frame so that old text does not remain, since new mutable images start
		// out white.
		scoreImage = Image.createImage(150, 20);
		timeImage = Image.createImage(150, 20);
		scoreG = scoreImage.getGraphics();
		timeG = timeImage.getGraphics();

		scoreG.setColor(0x000000);
		timeG.setColor(0x000000);

		scoreG.drawString(("Score  " + scoreValue + "/10"), 0, 0, Graphics.TOP
				| Graphics.LEFT);

		// Five ticks make one displayed second, counting down from 60.
		timeG.drawString(("Time  " + (60 - (elapsedTicks / 5))), 0, 0,
				Graphics.TOP | Graphics.LEFT);
		
		// The text is rotated 90 degrees. Only the first 100 px of the 150 px image are drawn.
		screenG.drawRegion(scoreImage, 0, 0, 100, 20, Sprite.TRANS_ROT90, 200, 10, Graphics.TOP
				| Graphics.LEFT);
		screenG.drawRegion(timeImage, 0, 0, 100, 20, Sprite.TRANS_ROT90, 220, 10, Graphics.TOP
				| Graphics.LEFT);

		// Let s update the bird status here first..
		if(birdClimbing && birdAlive) {
			bird1Sprite.setPosition(birdX, birdY);
			bird1Sprite.paint(screenG);
		} else if(birdAlive) {
			birdOppositeSprite.setPosition(birdX, birdY);
			birdOppositeSprite.paint(screenG);
		}

		// draw the aditional birds here..

		if(bird12Alive) {
			bird12Sprite.setPosition(bird12X, bird12Y);
			bird12Sprite.paint(screenG);
		}

		if(bird2Alive) {
			bird2Sprite.setPosition(bird2X, bird2Y);
			bird2Sprite.paint(screenG);
		}

		if(bird3Alive)
		{
			bird3Sprite.setPosition(bird3X, bird3Y);
			bird3Sprite.paint(screenG);
		}

		// Draw the death sprites here

		if(birdHit) {
			birdDeathSprite.setPosition(birdX, birdY);
			birdDeathSprite.paint(screenG);
		}

		// The additional states also for death..

		if(bird12Hit) {
			bird12DeathSprite.setPosition(hitX, hitY);
			bird12DeathSprite.paint(screenG);
		}

		if(bird2Hit) {
			bird2DeathSprite.setPosition(hitX, hitY);
			bird2DeathSprite.paint(screenG);
		}

		if(bird3Hit) {
			bird3DeathSprite.setPosition(hitX, hitY);
			bird3DeathSprite.paint(screenG);
		}
		// The arrow collision testing here, on the live bird's climbing or falling sprite

		// Pixel-level test. Setting flightSteps to 0 ends the flight loop in pointerReleased, which
		// calls this method every frame.
		if(birdAlive && (bird1Sprite.collidesWith(arrowSprite, true) || birdOppositeSprite.collidesWith(arrowSprite, true))) {
			System.out.println("colliddd");
			birdAlive = false;
			birdHit = true;
			flightSteps=0;
			arrowSprite.setVisible(false);
			scoreValue++;
		}

		if(bird12Sprite.collidesWith(arrowSprite, true)) {
			System.out.println("collid");
			hitX = bird12X;
			hitY = bird12Y;
			bird12Alive = false;
			bird12Hit = true;
			flightSteps=0;
			arrowSprite.setVisible(false);
			scoreValue++;
			bird12Sprite.setVisible(false);
		}

		if(bird2Sprite.collidesWith(arrowSprite, true))
		{
			System.out.println("collid");
			hitX = bird2X;
			hitY = bird2Y;
			bird2Alive = false;
			bird2Hit = true;
			flightSteps=0;
			arrowSprite.setVisible(false);
			scoreValue++;
			bird2Sprite.setVisible(false);
		}

		if(bird3Sprite.collidesWith(arrowSprite, true))
		{ 
			System.out.println("collid3");
			bird3Alive = false;
			bird3Hit = true;
			hitX = bird3X;
			hitY = bird3Y;
			flightSteps=0;
			arrowSprite.setVisible(false);
			scoreValue++;
			bird3Shot = true;
			bird3Sprite.setVisible(false);
		}

			// Only the bow slot at bowIndex is drawn at the anchor.
			if (bowIndex == 1) {

				bowSprites[1].setPosition(anchorX, anchorY);
				bowSprites[1].paint(screenG);

			}


			if (bowIndex == 0) {

				bowSprites[0].setPosition(anchorX, anchorY);
				bowSprites[0].paint(screenG);

			}

			if (bowIndex == 2) {

				bowSprites[2].setPosition(anchorX, anchorY);
				bowSprites[2].paint(screenG);
			}

			if (bowIndex == 3) {

				bowSprites[3].setPosition(anchorX, anchorY);
				bowSprites[3].paint(screenG);
           }


	}
	
	
	/**
	 * Rotates about the centre by deg degrees in 8.8 fixed point, and the output keeps the source
	 * size. Source points outside the image are clamped to the edge pixels. At 0 degrees, sina is
	 * 0 and cosa is 256, so sx equals x and sy equals y, which copies the image unchanged.
	 */
	public static Image rotateImage(Image srcImage, float deg, Graphics graphics) {
		int x, y;
	    int width = srcImage.getWidth();
	    int height = srcImage.getHeight();

	    int srcImagePixels[] = new int[width * height];
	    srcImage.getRGB(srcImagePixels, 0, width, 0, 0, width, height);

	    int destImagePixels[] = new int[width * height];
	    double angle = (deg * Math.PI) / 180.0;
	  
	    float sin, cos;

		sin = (float)Math.sin(angle);
		cos = (float)Math.cos(angle);
		
	    int sina, cosa;
	    // Scales by 256 so that >> 8 recovers whole pixels.
	    sina = (int) (sin * (1L << 8));
	    cosa = (int) (cos * (1L << 8));

	    int offset = 0 - (height >> 1);
	    for (y = 0; y < height; y++) {
	        int dp = (y * width);
	        int sp0 = offset * sina - (width >> 1) * cosa + ((width >> 1) << 8);
	        int sp1 = offset * cosa + (width >> 1) * sina + ((height >> 1) << 8);
	        for (x = 0; x < width; x++) {
	            int sx = sp0 >> 8;
	            int sy = sp1 >> 8;
	            
	            if (sx < 0) {
	              sx = 0;
	            }
	            if (sy < 0) {
	              sy = 0;
	            }
	            if (sx > (width - 1)) {
	              sx = width - 1;
	            }
	            if (sy > (height - 1)) {
	              sy = height - 1;
	            }
	            destImagePixels[dp++] = srcImagePixels[sx + (sy * width)];
	            sp0 += cosa;
	            sp1 -= sina;
	        }
	        offset++;
	    } 
	    return Image.createRGBImage(destImagePixels, width, height, true);
	}
	
	/**
	 * Nearest-neighbour scaling. Going from 154 px to 77 px, x * 154 / 77 = 2x picks every second
	 * pixel.
	 */
	public static Image scaleImage(Image img, int width, int height)
    {
    	long time1 = System.currentTimeMillis();
    	/* Get source image size */
    	int sourceWidth = img.getWidth();

	 	int sWidth = img.getWidth();
	 	int sHeight = img.getHeight();

	 	/* input source image into array */
	 	int[] sourceArray = new int[sWidth * sHeight];
	 	img.getRGB(sourceArray, 0, sourceWidth, 0, 0, sWidth, sHeight);

	 	/* create array for the new image */
	 	int[] resultArray = new int[width * height];
	 	int sourcePosition;
	 	int destPosition;
	 	for(int y = 0; y < height; y++)
	 	{
	 	    destPosition = y * width;
	 	    // Source row is y * sHeight / height, rounded down.
	 	    sourcePosition = ((y * sHeight) / height) * sWidth;
	 	    for(int x = 0; x < width; x++)
	 	    {
	 	        resultArray[destPosition + x] = sourceArray[sourcePosition + ((x * sWidth) / width)];
	 	    }
	 	}
	 	Image result = Image.createRGBImage(resultArray, width, height, true);
	 	long time2 = System.currentTimeMillis();
	 	long time = time2 - time1;
	 	// Integer seconds, so any scale under 1 s prints 0.
	 	time /= 1000;
	 	System.out.println("Scaled " + img.getWidth() + "x" + img.getHeight() +
	 			" in " + time + " seconds");	 	
	 	return result;
    }
}
