/*
 * Abstract base for animation listeners that keeps a running flag, an enabled switch, a duration
 * that starts at 350 ms and is reset to it, and a list of extra listeners; subclasses supply
 * onShow and onHide.
 */
package com.rentadex.lorbelia.gallery;

import java.util.ArrayList;

//动画用Listener
public abstract class AnimationListenerBase implements SceneLifecycleListener
{
	protected boolean running = false;
	protected ArrayList<SceneLifecycleListener> listeners
		= new ArrayList<SceneLifecycleListener>();
	
	protected long durationMs = 350;
	
	public boolean enabled = true;
	
	/**
	 * A listener already in the list, by equals, is not added a second time.
	 */
	public void addListener(SceneLifecycleListener listener)
	{
		if(!listeners.contains(listener))
		{
			listeners.add(listener);
		}
	}
	
	public boolean isRunning()
	{
		return running;
	}
	
	public void resetDuration()
	{
		this.durationMs = 350;
	}

	public long getDuration()
	{
		return durationMs;
	}

	public abstract boolean onShow();
	public abstract boolean onHide();
}
