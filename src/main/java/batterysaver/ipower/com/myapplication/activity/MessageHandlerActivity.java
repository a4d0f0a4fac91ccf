/*
 * Base activity that lets subclasses send themselves integer message codes and receive them on the
 * main thread through onMessage. Both onCreate variants create the handler, so postMessage works
 * only after one of them has run; before that the handler field is null. Messages carry only the
 * what code.
 */
package batterysaver.ipower.com.myapplication.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.PersistableBundle;
import android.support.v7.app.AppCompatActivity;

import java.lang.ref.WeakReference;

public abstract class MessageHandlerActivity extends AppCompatActivity {
    private Handler handler;
    public abstract void onMessage(Message message);

    public void postMessage(int what){
        // Queues an empty message, which WeakHandler delivers later rather than during this call.
        handler.sendEmptyMessage(what);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
       super.onCreate(savedInstanceState);
        handler = new WeakHandler(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState, PersistableBundle persistentState) {
        super.onCreate(savedInstanceState, persistentState);
        handler = new WeakHandler(this);
    }

    // Holds the activity weakly so pending messages do not leak it
    private static final class WeakHandler extends Handler {
        private WeakReference<MessageHandlerActivity> activityRef;

        public WeakHandler(MessageHandlerActivity activity) {
            super(Looper.getMainLooper());
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (activityRef != null) {
                MessageHandlerActivity activity = activityRef.get();
                // The reference is null once the activity has been collected, and the message is
                // then dropped.
                if (activity != null) {
                    activity.onMessage(msg);
                }
            }
        }
    }
}
