// Stand-in for the tablet framework's own android.widget.LcTextView: a plain TextView here.
package android.widget;

import android.content.Context;
import android.util.AttributeSet;

public class LcTextView extends TextView {
	public LcTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
