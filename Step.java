package com.rentadex.lorbelia.app;
// COPY-ONLY stand-in
public class Step implements Runnable {
	public static final int MEMORY_CACHE = 2;
	public static final int URL_DRAWABLE = 6;
	public static Step create(int type, int[] more) { return type == URL_DRAWABLE ? new InitUrlDrawableStep() : new MemoryCacheStep(); }
	public void run() { execute(); }
	public final boolean execute() { try { return runSubSteps(); } catch (Throwable e) { e.printStackTrace(); return false; } }
	protected boolean runSubSteps() { return true; }
	protected String getTag() { return "Step"; }
}
