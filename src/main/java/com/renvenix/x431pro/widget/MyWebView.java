/*
 * WebView that logs every scroll position change and passes the new and old offsets to a
 * registered ScrollChangeListener.
 */
package com.renvenix.x431pro.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.webkit.WebView;

public class MyWebView extends WebView {
    public MyWebView(Context context) {
        super(context);
    }

    public MyWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public MyWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    
    public ScrollChangeListener listener;

    public void setListener(ScrollChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onScrollChanged(int left, int top, int oldLeft, int oldTop) {
        // The superclass runs first, then logging and forwarding; with no listener set, only the
        // logging happens.
        super.onScrollChanged(left, top, oldLeft, oldTop);
        Log.i("jdoe", "scroll left = " + left);
        Log.i("jdoe", "scroll top = " + top);
        if (listener != null) {
            listener.onScrollChanged(left, top, oldLeft, oldTop);
        }
    }
}
