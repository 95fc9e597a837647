/*
 * Timer task that cancels its SplashCanvas's timer, then clears the logo screen and shows the
 * menu.
 */
import java.util.TimerTask;

class MenuTimeoutTask extends TimerTask
{
	final SplashCanvas owner;

	MenuTimeoutTask(final SplashCanvas owner)
	{
		this.owner=owner;
	}
	public void run()
	{
		owner.timer.cancel();
		owner.midlet.clearLogoScreen();
		owner.midlet.showMenuAgain();
	}
}
