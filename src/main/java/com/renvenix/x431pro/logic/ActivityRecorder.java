/*
 * Records activities in a set with weak keys, so recording an activity does not keep it alive.
 */
package com.renvenix.x431pro.logic;

import android.app.Activity;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

/** 记录创建的界面 */
public class ActivityRecorder {
	private static final Set<Activity> activities = Collections.newSetFromMap(new WeakHashMap<Activity, Boolean>());

	public static void record(Activity activity) {
		activities.add(activity);
	}
}
