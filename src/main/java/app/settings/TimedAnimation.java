/*
 * Eases a float from startValue to endValue over durationMs as tick is polled. The caller sets the
 * ends, startTime from SystemClock.elapsedRealtime and running to true; tick then updates value
 * and runs onFinish once, on the tick that reaches the end.
 */
package app.settings;

import android.os.SystemClock;
import android.view.animation.AccelerateDecelerateInterpolator;

import kotlin.jvm.functions.Function0;

public final class TimedAnimation {
	public float value;
	public int startValue;
	public int endValue;
	public final int durationMs;
	public boolean running;
	public long startTime;
	public final AccelerateDecelerateInterpolator interpolator;
	public Function0 onFinish;

	public TimedAnimation(int durationMs) {
		this.durationMs = durationMs;
		this.onFinish = UnitSupplier.INSTANCE;
		this.interpolator = new AccelerateDecelerateInterpolator();
	}

	public final boolean tick() {
		if (!this.running) {
			return false;
		}

		long elapsedTime = SystemClock.elapsedRealtime() - this.startTime;
		// With durationMs 400 and 100 ms elapsed, progress is 0.25, the interpolator gives about
		// 0.146, and going from 0 to 100 the value becomes about 14.6. A zero duration ends on the
		// first tick.
		float progress = (float) elapsedTime / this.durationMs;

		float clampedProgress = Math.min(progress, 1f);

		boolean isStillRunning = (clampedProgress < 1f);
		this.running = isStillRunning;

		if (isStillRunning) {
			float interpolatedValue = this.interpolator.getInterpolation(clampedProgress);
			this.value = this.startValue + (this.endValue - this.startValue) * interpolatedValue;
		} else {
			this.value = this.endValue;
			this.onFinish.invoke();
		}

		return this.running;
	}
}
