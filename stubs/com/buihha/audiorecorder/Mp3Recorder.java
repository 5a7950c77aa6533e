// Stand-in for the Mp3Recorder library (a device). There is no microphone here: a recording writes an MP3 of
// silence as long as the recording lasted, and onRecording never reports a volume, so the app sees no speech.
package com.buihha.audiorecorder;

import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class Mp3Recorder {
    private static final int SAMPLE_RATE = 44100;
    private static final int SAMPLES_PER_FRAME = 1152;
    /** An MPEG-1 Layer III frame, 32 kbit/s, 44.1 kHz, mono; all-zero side info and data decode to silence. */
    private static final byte[] SILENT_FRAME = new byte[144 * 32000 / SAMPLE_RATE];

    static {
        SILENT_FRAME[0] = (byte) 0xFF;
        SILENT_FRAME[1] = (byte) 0xFB;
        SILENT_FRAME[2] = (byte) 0x10;
        SILENT_FRAME[3] = (byte) 0xC0;
    }

    public interface OnRecordListener {
        void onStart();

        void onStop();

        void onRecording(int sampleRate, double volume);
    }

    private OnRecordListener listener;
    private FileOutputStream out;
    private long startTime;

    public void setOnRecordListener(OnRecordListener listener) {
        this.listener = listener;
    }

    public boolean isRecording() {
        return out != null;
    }

    public void startRecording(String dirPath, String fileName) throws IOException {
        File dir = new File(dirPath);
        dir.mkdirs();
        out = new FileOutputStream(new File(dir, fileName));
        startTime = System.currentTimeMillis();
        if (listener != null) {
            listener.onStart();
        }
    }

    public void stopRecording() {
        if (out == null) {
            return;
        }
        long frames = Math.max(1, (System.currentTimeMillis() - startTime) * SAMPLE_RATE / SAMPLES_PER_FRAME / 1000);
        try {
            for (long i = 0; i < frames; i++) {
                out.write(SILENT_FRAME);
            }
            out.close();
        } catch (IOException e) {
            Log.w("Mp3Recorder", "writing the recording failed", e);
        }
        out = null;
        if (listener != null) {
            listener.onStop();
        }
    }
}
