/*
 * Scrollable full-screen text page. wrapText splits a string into lines that fit a fixed width,
 * and paint draws the title and then as many lines from firstLine as fit, with arrow images when
 * more text lies above or below. Up and down keys, or taps on the arrow areas for some titles,
 * move firstLine. Star and pound forward the stored primary or back command to commandListener,
 * and other taps return to the menu. Until wrapText runs, lineCount is 0 and paint shows
 * noDataText.
 */
import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class HelpScreen extends Canvas {
    //~ Instance fields --------------------------------------------------------
	String noDataText = "No Data ";
	String title;
	/**
	 * Wrapped lines, grown five slots at a time by ensureLineCapacity as wrapText fills them.
	 */
	String[] lines = new String[5];
	/**
	 * Count of filled entries after wrapText. With 0, paint shows noDataText; with 1, it centres
	 * that line.
	 */
	int lineCount;
	/**
	 * Index of the top line drawn; keyPressed moves it and wrapText resets it to 0.
	 */
	int firstLine;
	/**
	 * lastVisibleLine is one past the last line paint drew, and keyPressed compares it with
	 * totalLines to allow scrolling down.
	 */
	int totalLines, lastVisibleLine, screenWidth, screenHeight;
	int lineHeight,margin=6;
	int[] fillColor = new int[] {255, 255, 255};
	String sampleText = "fhhhf hfhf hfh";
	int[] textColor = new int[3];
	Font font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL);
	int designWidth = 400;
	int designHeight = 240;
	int columnUnit = designWidth/21;
	int fontHeight = font.getHeight();


    Command okCommand = new Command("Ok", Command.OK, 2);
	CommandListener commandListener;
	Image backgroundImage;
	SherWoodShooter midlet;
	/**
	 * Static, so every instance shares these images; showNotify reloads any that are null.
	 */
	static Image upArrowImage, downArrowImage;

	/**
	 * Filled by addCommand in place of the Canvas's own command list, and fired from the star and
	 * pound keys.
	 */
	Command primaryCommand,backCommand;
boolean visible;


	int pendingScroll = 0;
	int selectedIndex = 0;
	public HelpScreen(SherWoodShooter midlet,String title) {

		this.midlet = midlet;
		this.title = title;
		this.setFullScreenMode(true);
        try {
        	backgroundImage = Image.createImage("/help-about-bg.jpg");
        	upArrowImage = Image.createImage("/UpArrow.png");
        	downArrowImage = Image.createImage("/downArrow.png");
        } catch (IOException ex) {
            ex.printStackTrace();
        }

		this.setFullScreenMode(true);
		// Layout uses this fixed 240 by 320 size, not getWidth or getHeight.
		screenWidth = 240;
		screenHeight = 320;

		lineHeight = font.getHeight() + margin;
	}

	public void hideNotify()
	{
		visible=false;
		System.gc();
	}

	public void setTitle(String title) {
		this.title = title;
	}

    public void paint(Graphics g) {

		g.drawImage(backgroundImage, 0, 0, 0);

    	try{
		int y=50;
		g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_LARGE));
        g.setColor(255, 0, 0);
        g.drawString(title, 80,60, 0);
    	if(title != null)
    	{
    		g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
    		g.setColor(27,96,03);
    		if(title != null)
    		{
    			// Text starts below the title. With a 14-pixel font, y = 14 + 3 + 70 = 87, then 91
    			// after the step below, and the first line is drawn at 91 + 30 = 121.
    			y = font.getHeight() + margin/2 +70;
    		}
    	}


		g.setFont(font);

		y = y+4;

		if (lineCount == 0) {
			g.setColor(textColor[0], textColor[1], textColor[2]);
			g.drawString(noDataText, (screenWidth - font.stringWidth(noDataText)) / 2,
					y + margin/2, Graphics.TOP | Graphics.LEFT);
		} else if (lineCount == 1) {
			g.setColor(0, 0, 0);
			g.drawString(lines[0], screenWidth / 2, screenHeight / 2,
					Graphics.TOP | Graphics.HCENTER);
		} else {
			int i;
			g.setColor(textColor[0], textColor[1], textColor[2]);
			g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
			// Rows stop once the next one would pass screenHeight - 30, so the number shown
			// depends on where y starts.
			for (i = firstLine;
					i < lineCount && y+lineHeight<screenHeight-30; i++, y += lineHeight) {
				g.drawString(lines[i], 15, y+30, Graphics.TOP | Graphics.LEFT);
			}
			lastVisibleLine = i;
		}
		g.setColor(0, 0, 0);
	    g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
		if (firstLine > 0 && lineCount>1){
			g.drawImage(upArrowImage, screenWidth-40, 120, Graphics.LEFT|Graphics.BOTTOM);
		}
		if (lastVisibleLine < lineCount && lineCount>1){
			g.drawImage(downArrowImage, screenWidth-40, screenHeight, Graphics.LEFT|Graphics.BOTTOM);
		}
	}catch (Exception e) {
	}
    }

    //~ Methods ----------------------------------------------------------------

@Override
public void removeCommand(Command cmd) {
	// Only the matching stored slot is cleared; Canvas's own method is not called.
	if(cmd==primaryCommand)
	{
		primaryCommand=null;
	}
	else if(cmd==backCommand)
	{
		backCommand=null;
	}
}

/**
 * Cancel, exit and back types fill backCommand and any other type fills primaryCommand. A later
 * command of the same kind replaces the earlier one, and super is not called.
 */
@Override
public void addCommand(Command cmd) {
	int type=cmd.getCommandType();
	if(type==Command.CANCEL||type==Command.EXIT||type==Command.BACK)
	{
		backCommand=cmd;
	}
	else
		primaryCommand=cmd;
}

 /**
  * Greedy wrap: characters build up in word. When word plus the current line would exceed
  * screenWidth - margin_right - 10, a break at whitespace starts a new line holding word. A single
  * word longer than the limit on an empty line is cut before its last character, and i-- re-reads
  * that character. An overflow in mid-word on a non-empty line opens an empty line and keeps the
  * partial word for it. Otherwise a space commits word to the line, and a newline or carriage
  * return ends the line without the break character.
  */
 public void wrapText(String text)
 {

	 System.out.print("dhd");

     int i=0;
     int margin_left = 0;
     // Example: if "M" is 10 pixels wide, the limit is 240 - 0 - 65 - 10 = 165.
     int margin_right = font.stringWidth("M")+55;
     String word = "";
     firstLine = 0;
     lineCount = 0;
     lines[lineCount] = "";
     // The added trailing space makes the last word commit through the space branch.
     text = text + " ";
     char allText[] = text.toCharArray();
     for (i = 0; i < allText.length; i++)
    {
         word += allText[i];
         if (font.stringWidth(word) + font.stringWidth(lines[lineCount]) > screenWidth
                 - margin_left - margin_right-10)
        {
             if (allText[i] == ' ' || allText[i] == '\n' || allText[i] == '\r'
                 || lines[lineCount].length() == 0)
            {
                 if (lines[lineCount].length() > 0)
                {
                     lineCount++;
                     ensureLineCapacity(lineCount);
                 }
                 else
                {// single word longer than (WordWrap!)
                     word = word.substring(0, word.length() - 1);
                     i--;

                }

                 lines[lineCount] = word;
                 word = "";

             }
             else
            {
                 lineCount++;
                 ensureLineCapacity(lineCount);
                 lines[lineCount] = "";
            }
         }
         else
        {
             if (allText[i] == ' ')
            {
                 lines[lineCount] += word;
                 word = "";
            }
             else if (allText[i] == '\n' || allText[i] == '\r')
            {
                 lines[lineCount] += word.substring(0, word.length() - 1);
                 lineCount++;
                 ensureLineCapacity(lineCount);
                 lines[lineCount] = "";
                 word = "";
            }
        }

    }
     // lineCount was the index of the last line; from here it is a count, equal to totalLines.
     totalLines=lineCount + 1;
     lineCount += 1;
     ensureLineCapacity(lineCount);
}

    /**
     * Grows only when index equals the length, one past the end. Callers step lineCount by one, so
     * that is the only overflow case. Existing entries are copied into an array five slots longer.
     */
    public void ensureLineCapacity(int index)
 {
     if (index == lines.length)
    {
         String[] temp = new String[lines.length + 5];
         System.arraycopy(lines, 0, temp, 0, lines.length);
         lines = null;
         lines = temp;
         System.gc();
    }
}
    /**
     * For the listed titles, case ignored, taps at x 190 to 237 act as scroll keys: y 278 to 320
     * scrolls down and y 84 to 116 scrolls up. Any other tap, or any tap under another title,
     * clears the screen and returns to the menu.
     */
    public void pointerPressed(int x,int y)
    {


    	System.out.println(x+" tt "+title+"  "+y);

    	if((title.equalsIgnoreCase("help") || title.equalsIgnoreCase("disclaimer") || title.equalsIgnoreCase("theme") || title.equalsIgnoreCase("to play")|| title.equalsIgnoreCase("theme")
    			|| title.equalsIgnoreCase("about us"))&& x>=190 && x<=237  && y>=278 && y<=320)
    	{
    		keyPressed(Canvas.DOWN);
    	}
    	else if((title.equalsIgnoreCase("help") || title.equalsIgnoreCase("disclaimer") || title.equalsIgnoreCase("theme") || title.equalsIgnoreCase("to play")
    			|| title.equalsIgnoreCase("theme")|| title.equalsIgnoreCase("about us")) && x>=190 && x<=237 && y>=84 && y<=116)
    	{
    		System.out.println(x+"  alex cccc "+y);
    		keyPressed(Canvas.UP);
    	}
    	else
    	{
    	midlet.clearLogoScreen();
    	midlet.showMenuAgain();
    	}
    }
    public void keyPressed(int keyCode) {

    	System.out.println("jane Doe");
		if(keyCode==Canvas.DOWN){
			System.out.println("  alex ss ");
			// lastVisibleLine comes from the previous paint, so down stops once the last line has
			// been drawn.
			if(totalLines>lastVisibleLine){
				firstLine++;
				System.out.println("  alex ss ");
			}
		}
		else if(keyCode==Canvas.UP){
			if(firstLine>0){
				firstLine--;
			}
		}
		else if (keyCode==Canvas.KEY_STAR||keyCode==-42) {
			// Each command fires only when both it and commandListener are set.
			if (primaryCommand != null && commandListener != null) {
				commandListener.commandAction(primaryCommand, this);
			}
		}
		else if (keyCode==Canvas.KEY_POUND||keyCode==-35) {

			if (backCommand != null && commandListener != null) {
				commandListener.commandAction(backCommand, this);
			}
		}
		// Repaints after every key, even when nothing changed.
		this.repaint();
	}
	/**
	 * Loads any image that is null. A missing background is replaced with menu.jpg, not the
	 * constructor's image, and load failures are ignored.
	 */
	public void showNotify() {

		try {
			if(backgroundImage==null)
			{
				backgroundImage = Image.createImage("/menu.jpg");
			}
			if(upArrowImage==null)
			{
				upArrowImage =Image. createImage("/UpArrow.png");
			}
			if(downArrowImage==null)
			{
				downArrowImage = Image.createImage("/downArrow.png");
			}

		} catch (Exception e) {
		}
	}
	}
