/*
 * Smoke test that drives MainActivity through create, start and resume under Robolectric, with no
 * admin made active, and prints both status labels without asserting anything.
 */
package com.welnenia.cameraoff;

import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Launch {
	@Test
	public void start() {
		MainActivity a = Robolectric.buildActivity(MainActivity.class).create().start().resume().get();
		System.out.println(((TextView) a.findViewById(R.id.tv_on)).getText());
		System.out.println(((TextView) a.findViewById(R.id.tv_info)).getText());
	}
}
