/*
 * When run, shows a short toast with a fixed message, using the controller's context.
 */
package app.handlers;

import android.widget.Toast;

import com.ak.dev.a2z.AppController;

public class ToastRunnable implements Runnable {
    public final AppController controller;
    public final String message;

    public ToastRunnable(final AppController controller, final String message) {
        this.controller = controller;
        this.message = message;
    }

    @Override
    public void run() {
        // Any failure is printed instead of thrown, so the thread running this task keeps going.
        try {
            Toast.makeText(controller.context, message, Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
