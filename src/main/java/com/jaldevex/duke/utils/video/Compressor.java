/*
 * Runs ffmpeg as a child process and reports back to a CompressListener on the UI thread.
 * loadBinary keeps the path of the first executable ffmpeg it finds, and until then the bare name
 * is used, so loadBinary belongs before execCommand. execCommand works on a new thread: each
 * output line goes out as progress, then one success or failure, all passed through post.
 */
package com.jaldevex.duke.utils.video;

import android.app.Activity;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Runs the ffmpeg program with the arguments it is given; the listeners hear back on the UI
 * thread.
 */
public class Compressor {
    private final Activity activity;
    private String binary = "ffmpeg";

    public interface InitListener {
        void onLoadSuccess();

        void onLoadFail(String reason);
    }

    public Compressor(Activity activity) {
        this.activity = activity;
    }

    /**
     * Looks for ffmpeg on the PATH.
     */
    public void loadBinary(InitListener listener) {
        // The first PATH directory that holds an executable ffmpeg wins; if none does, onLoadFail
        // runs instead.
        for (String dir : String.valueOf(System.getenv("PATH")).split(File.pathSeparator)) {
            File file = new File(dir, "ffmpeg");
            if (file.canExecute()) {
                binary = file.getPath();
                listener.onLoadSuccess();
                return;
            }
        }
        listener.onLoadFail("ffmpeg not found");
    }

    public void execCommand(final String cmd, final CompressListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    List<String> command = new ArrayList<>();
                    command.add(binary);
                    // The command is trimmed and split on runs of whitespace, so "-i a.mp4 b.mp4"
                    // becomes three arguments after the binary.
                    command.addAll(Arrays.asList(cmd.trim().split("\\s+")));
                    // Error output is merged into the stream read below, so its lines also arrive
                    // as progress.
                    Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
                    BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
                    for (String line; (line = reader.readLine()) != null; ) {
                        post(listener, line, 0);
                    }
                    // The wait comes only after the output is drained, so the process cannot stall
                    // on a full pipe; exit 0 is success, and any other code is a failure that
                    // carries the code.
                    int exit = process.waitFor();
                    post(listener, exit == 0 ? "done" : "ffmpeg exited with " + exit, exit == 0 ? 1 : 2);
                } catch (Exception e) {
                    // A failure to start or read also ends in onExecFail; String.valueOf turns a
                    // null message into the text "null".
                    post(listener, String.valueOf(e.getMessage()), 2);
                }
            }
        }).start();
    }

    /**
     * kind 0 is progress, 1 success, 2 failure.
     */
    private void post(final CompressListener listener, final String message, final int kind) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (kind == 0) {
                    listener.onExecProgress(message);
                } else if (kind == 1) {
                    listener.onExecSuccess(message);
                } else {
                    listener.onExecFail(message);
                }
            }
        });
    }
}
