package cn.com.evtevia.icharge.tools;

import cn.com.evtevia.icharge.application.Application;

/**
 * Shows app-wide toasts from the application context, so callers need no activity; show makes a
 * new long toast on each call, while myShow reuses one shared toast.
 */
public class Toast {
	public static android.widget.Toast mToast;

	public static void show(CharSequence sequence) {
		android.widget.Toast.makeText(Application.getInstance(),

		sequence, android.widget.Toast.LENGTH_LONG).show();
	}

	public static void show(int resId) {
		android.widget.Toast.makeText(Application.getInstance(),

		resId, android.widget.Toast.LENGTH_LONG).show();
		
	}
	public static void myShow(CharSequence sequence) {
        // The first call creates the shared toast, and later calls change its text, so rapid
        // messages replace each other instead of queuing.
        if (mToast == null) {
            mToast = android.widget.Toast.makeText(Application.getInstance(),

            		sequence, mToast.LENGTH_SHORT);
           
        } else {
           mToast.setText(sequence);
            mToast.setDuration(android.widget.Toast.LENGTH_SHORT);
        }
        mToast.show();   

	}

}
