/*
 * Timer task that hands its SplashCanvas2 to SplashCanvas2.dismiss; the two-argument constructor
 * ignores its second argument.
 */
import java.util.TimerTask;

class SchedulerTask extends TimerTask
{
	final SplashCanvas2 owner;

	private SchedulerTask(final SplashCanvas2 owner)
	{
		this.owner=owner;
	}

	public void run()
	{
		SplashCanvas2.dismiss(owner);
	}

	SchedulerTask(SplashCanvas2 owner, SchedulerTask unused)
	{
		this(owner);
	}
}
