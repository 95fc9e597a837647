import java.util.TimerTask;

class SchedulerTask extends TimerTask
{
	final SplashCanvas2 owner;

	private SchedulerTask(final SplashCanvas2 alterno)
	{
		owner=alterno;
	}

	public void run()
	{
		SplashCanvas2.dismiss(owner);
	}

	/**
	 * The second argument is ignored; this only forwards to the private constructor.
	 */
	SchedulerTask(SplashCanvas2 alterno, SchedulerTask unused)
	{
		this(alterno);
	}
}
