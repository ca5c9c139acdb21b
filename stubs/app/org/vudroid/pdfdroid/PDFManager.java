// Stand-in for the VuDroid PDF viewer: there is no PDF renderer here, so the file goes to the system's PDF viewer.
package org.vudroid.pdfdroid;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.File;

public class PDFManager {
	public static void open(Context context, String path) {
		open(context, path, true);
	}

	/** keepHistory false: the viewer leaves no history entry */
	public static void open(Context context, String path, boolean keepHistory) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(new File(path)), "application/pdf");
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | (keepHistory ? 0 : Intent.FLAG_ACTIVITY_NO_HISTORY));
		context.startActivity(intent);
	}
}
