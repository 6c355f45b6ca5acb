/*
 * Both public methods go through close(Closeable). A stream that was never opened, and so is still
 * null in a finally block, can be passed as it is.
 */
package taboo.wallpaper.game.util;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Quiet closing: a null stream is skipped and a failure to close is only logged.
 */
public class StreamUtils {

    public static void closeInputStream(InputStream stream) {
        close(stream);
    }

    public static void closeOutputStream(OutputStream stream) {
        close(stream);
    }

    private static void close(Closeable stream) {
        if (stream != null) {
            try {
                stream.close();
            } catch (IOException e) {
                Logger.log("close failed: " + e.getMessage());
            }
        }
    }
}
