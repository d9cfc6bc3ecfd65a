/*
 * Default activity listener: pause and resume do nothing until a subclass overrides them.
 */
package cc.ak.sdk.listener.adapter;

public class ActivityAdapter {
	public void onPause() {}
	public void onResume() {}
}
