// Stand-in for the Mp3Recorder library (a device). Its microphone is a sound file: the system property
// "mp3recorder.input" names a WAV file (16-bit PCM, mono) that it hears from the start of each recording, in real
// time, then silence; with no file set it hears silence. Every 100 ms it reports the chunk's volume (dB of its RMS)
// through onRecording, and the take it writes is that sound, encoded to MP3 by jump3r (LAME).
package com.buihha.audiorecorder;

import android.util.Log;

import de.sciss.jump3r.lowlevel.LameEncoder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.UnsupportedAudioFileException;

public class Mp3Recorder {
    private static final int SAMPLE_RATE = 44100;
    private static final int CHUNK_MS = 100;

    public interface OnRecordListener {
        void onStart();

        void onStop();

        void onRecording(int sampleRate, double volume);
    }

    private OnRecordListener listener;
    private Thread thread;
    private volatile boolean recording;

    public void setOnRecordListener(OnRecordListener listener) {
        this.listener = listener;
    }

    public boolean isRecording() {
        return recording;
    }

    public void startRecording(String dirPath, String fileName) throws IOException {
        File dir = new File(dirPath);
        dir.mkdirs();
        AudioInputStream mic = microphone();
        FileOutputStream out = new FileOutputStream(new File(dir, fileName));
        recording = true;
        thread = new Thread(() -> record(mic, out), "Mp3Recorder");
        thread.start();
        if (listener != null) {
            listener.onStart();
        }
    }

    public void stopRecording() {
        if (!recording) {
            return;
        }
        recording = false;
        thread.interrupt();
        try {
            thread.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        if (listener != null) {
            listener.onStop();
        }
    }

    /** The input file as 16-bit mono PCM, or an empty stream (silence) when none is set. */
    private static AudioInputStream microphone() throws IOException {
        String path = System.getProperty("mp3recorder.input");
        if (path == null || path.isEmpty()) {
            return new AudioInputStream(InputStream.nullInputStream(), new AudioFormat(SAMPLE_RATE, 16, 1, true, false), 0);
        }
        try {
            AudioInputStream in = AudioSystem.getAudioInputStream(new File(path));
            AudioFormat f = in.getFormat();
            return AudioSystem.getAudioInputStream(new AudioFormat(f.getSampleRate(), 16, 1, true, false), in);
        } catch (UnsupportedAudioFileException | IllegalArgumentException e) {
            throw new IOException("mp3recorder.input is not a mono PCM WAV file: " + path, e);
        }
    }

    /** Hears one chunk each CHUNK_MS until stopped, reports its volume and encodes it into the take. */
    private void record(AudioInputStream mic, FileOutputStream out) {
        AudioFormat format = mic.getFormat();
        LameEncoder lame = new LameEncoder(format, 32, LameEncoder.CHANNEL_MODE_MONO, LameEncoder.QUALITY_LOW, false);
        byte[] chunk = new byte[(int) format.getSampleRate() * CHUNK_MS / 1000 * 2];
        byte[] mp3 = new byte[chunk.length * 5 / 8 + 7200];
        try (mic; out) {
            for (long next = System.currentTimeMillis() + CHUNK_MS; recording; next += CHUNK_MS) {
                try {
                    Thread.sleep(Math.max(0, next - System.currentTimeMillis()));
                } catch (InterruptedException e) {
                    break;
                }
                Arrays.fill(chunk, (byte) 0);
                mic.readNBytes(chunk, 0, chunk.length);
                if (listener != null) {
                    listener.onRecording((int) format.getSampleRate(), volume(chunk));
                }
                out.write(mp3, 0, lame.encodeBuffer(chunk, 0, chunk.length, mp3));
            }
            out.write(mp3, 0, lame.encodeFinish(mp3));
        } catch (IOException e) {
            Log.w("Mp3Recorder", "writing the recording failed", e);
        } finally {
            lame.close();
        }
    }

    /** Loudness of 16-bit little-endian samples in dB of their RMS, 0 for silence. */
    private static double volume(byte[] pcm) {
        double sum = 0;
        for (int i = 0; i < pcm.length; i += 2) {
            int s = (short) ((pcm[i] & 0xFF) | pcm[i + 1] << 8);
            sum += (double) s * s;
        }
        double rms = Math.sqrt(sum / (pcm.length / 2));
        return rms > 1 ? 20 * Math.log10(rms) : 0;
    }
}
