/*
 * Reads the whole image into memory, then decodes that byte array twice. A bounds-only pass gives
 * the full size, and the sample is doubled while the next halving still meets both wanted sides.
 * The second pass decodes at that power-of-two sample. The file variant only opens and closes a
 * stream around the stream variant, and getImageSize runs just the bounds pass on a path.
 */
package taboo.wallpaper.game.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Decodes images halved in size while both sides stay at or above the wanted width and height; a
 * wanted side of 0 sets no bound on that side, and 0 for both decodes at full size.
 */
public class BitmapSampler {

    /**
     * Any IOException, such as a missing file, gives null. The stream is closed in finally whether
     * or not opening succeeded.
     */
    public static Bitmap decodeSampledFile(String path, int reqWidth, int reqHeight, boolean mutable) {
        FileInputStream stream = null;
        try {
            stream = new FileInputStream(path);
            return decodeSampledStream(stream, reqWidth, reqHeight, mutable);
        } catch (IOException e) {
            Logger.log("decode failed: " + e.getMessage());
            return null;
        } finally {
            StreamUtils.closeInputStream(stream);
        }
    }

    /**
     * Reads the stream to its end but leaves it open; a failed read gives null.
     */
    public static Bitmap decodeSampledStream(InputStream stream, int reqWidth, int reqHeight, boolean mutable) {
        byte[] data;
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int read;
            // The loop ends on -1 at the end of the stream, and also on a read of 0 bytes.
            while ((read = stream.read(buffer)) > 0)
                bytes.write(buffer, 0, read);
            data = bytes.toByteArray();
        } catch (IOException e) {
            Logger.log("decode failed: " + e.getMessage());
            return null;
        }

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, this returns no pixels and only fills outWidth and
        // outHeight.
        BitmapFactory.decodeByteArray(data, 0, data.length, options);

        int sample = 1;
        // Example: a 4000x3000 image wanted at 1000x1000 doubles once, since 2000x1500 still meets
        // both sides. It does not double again, since 1000x750 falls short in height, so it
        // decodes at 2000x1500. A wanted width of 0 makes the width test always pass, leaving only
        // the height to bound the sample.
        while ((reqWidth > 0 || reqHeight > 0)
                && options.outWidth / (sample * 2) >= reqWidth
                && options.outHeight / (sample * 2) >= reqHeight)
            sample *= 2;

        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        // Canvas can draw only on a mutable bitmap.
        options.inMutable = mutable;
        return BitmapFactory.decodeByteArray(data, 0, data.length, options);
    }

    /**
     * Only the header is read, so no pixel memory is allocated.
     */
    public static Point getImageSize(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        return new Point(options.outWidth, options.outHeight);
    }
}
