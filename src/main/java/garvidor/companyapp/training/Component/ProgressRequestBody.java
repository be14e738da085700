/*
 * Streams the file in 4096-byte chunks on whatever thread OkHttp writes from, and posts every
 * callback to the main thread. A write ends with onFinish on success, or with onError before the
 * exception is passed on.
 */
package garvidor.companyapp.training.Component;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.BufferedSink;

/** A file sent as a request body, reporting on the main thread how much of it has gone. */
public class ProgressRequestBody extends RequestBody {

    public interface UploadCallbacks {
        void onProgressUpdate(int percentage);

        void onError();

        void onFinish();
    }

    private final File file;
    private final String contentType;
    private final UploadCallbacks listener;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public ProgressRequestBody(File file, String contentType, UploadCallbacks listener) {
        this.file = file;
        this.contentType = contentType;
        this.listener = listener;
    }

    @Override
    public MediaType contentType() {
        return MediaType.parse(contentType);
    }

    @Override
    public long contentLength() {
        return file.length();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        // The floor of 1 keeps the division legal for an empty file, which sends no bytes, reports
        // no progress and goes straight to onFinish.
        long total = Math.max(1, file.length()), sent = 0;
        int shown = -1;
        byte[] buffer = new byte[4096];
        try (FileInputStream in = new FileInputStream(file)) {
            for (int read; (read = in.read(buffer)) != -1; ) {
                sink.write(buffer, 0, read);
                sent += read;
                // Example: after 4096 of 10000 bytes this is 40; the check below posts only when
                // the value changes, so one write posts at most 101 updates.
                int percentage = (int) (100 * sent / total);
                if (percentage != shown) {
                    shown = percentage;
                    handler.post(() -> listener.onProgressUpdate(percentage));
                }
            }
        } catch (IOException e) {
            handler.post(listener::onError);
            // Rethrown so that OkHttp fails the call as well.
            throw e;
        }
        handler.post(listener::onFinish);
    }
}
