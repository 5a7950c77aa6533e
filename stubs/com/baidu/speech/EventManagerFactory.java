// Stand-in for the Baidu speech SDK (a device service). It hears the text that the system property "asr.heard"
// names: "asr.start" answers "asr.ready", and the "asr.stop" that ends a started session answers "asr.end", a final
// "asr.partial" whose best_result is that text, then "asr.finish". With no text set it hears nothing, and
// "asr.finish" comes with an error and no result. "asr.cancel" ends a session with no events; the offline grammar
// commands do nothing.
// Events arrive on the main thread, as the real engine delivers them.
package com.baidu.speech;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class EventManagerFactory {

    public static EventManager create(Context context, String name) {
        return new NoRecogniser();
    }

    private static class NoRecogniser implements EventManager {
        private static final String NO_RESULT = "{\"error\":1,\"desc\":\"no speech recogniser on this device\"}";
        private final List<EventListener> listeners = new ArrayList<>();
        private final Handler main = new Handler(Looper.getMainLooper());
        private boolean started;

        @Override
        public void registerListener(EventListener listener) {
            listeners.add(listener);
        }

        @Override
        public void unregisterListener(EventListener listener) {
            listeners.remove(listener);
        }

        @Override
        public void send(String name, String params, byte[] data, int offset, int length) {
            if (name.equals("asr.start")) {
                started = true;
                emit("asr.ready", "{}");
            } else if (name.equals("asr.stop") && started) {
                started = false;
                emit("asr.end", "{}");
                String heard = System.getProperty("asr.heard", "");
                if (heard.isEmpty()) {
                    emit("asr.finish", NO_RESULT);
                } else {
                    emit("asr.partial", "{\"best_result\":" + JSONObject.quote(heard) + ",\"result_type\":\"final_result\"}");
                    emit("asr.finish", "{\"error\":0}");
                }
            } else if (name.equals("asr.cancel")) {
                started = false;
                main.removeCallbacksAndMessages(null);
            }
        }

        private void emit(String event, String params) {
            main.post(() -> {
                for (EventListener l : new ArrayList<>(listeners)) {
                    l.onEvent(event, params, null, 0, 0);
                }
            });
        }
    }
}
