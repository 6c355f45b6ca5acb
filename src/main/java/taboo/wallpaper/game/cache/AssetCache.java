/*
 * Decodes the wallpaper's images once into shared lists of drawables: sprite frames, backgrounds,
 * prebuilt clock faces and particle frames. load does all the decoding on the calling thread, then
 * posts a ReadyNotifier to the main looper, which sets ready and calls each waiting listener.
 * addReadyListener either calls a listener at once or queues it. Sprite and clock images are first
 * copied from assets into the files directory and decoded from there, while backgrounds and
 * particles are decoded straight from asset streams.
 */
package taboo.wallpaper.game.cache;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

import taboo.wallpaper.game.R;
import taboo.wallpaper.game.TabooApplication;
import taboo.wallpaper.game.util.BitmapSampler;
import taboo.wallpaper.game.util.Logger;
import taboo.wallpaper.game.util.StreamUtils;

public class AssetCache {

    /**
     * Published with double-checked locking; volatile makes the fully built instance visible to
     * other threads.
     */
    private static volatile AssetCache instance;

    /**
     * The getters return these lists as they are, so callers share and can change the cached
     * contents; only load fills them.
     */
    private List<Drawable> backgrounds;
    private List<Drawable> sprites;
    private List<Drawable> clocks;
    private List<Drawable> particles;

    /**
     * Package-private so ReadyNotifier can set it; it is written there and read in
     * addReadyListener.
     */
    boolean ready;
    public List<ReadyListener> readyListeners;
    /**
     * Bound to the main looper, so ready listeners run on the UI thread whichever thread calls
     * load.
     */
    private Handler handler;

    /**
     * Both come from the preview_size dimension, so decoded previews and particle frames are
     * square.
     */
    private int width;
    private int height;

    private AssetCache() {
        backgrounds = new ArrayList<>();
        sprites = new ArrayList<>();
        clocks = new ArrayList<>();
        particles = new ArrayList<>();

        handler = new Handler(Looper.getMainLooper());
        readyListeners = new ArrayList<>();

        width = TabooApplication.getInstance().getResources().getDimensionPixelOffset(R.dimen.preview_size);
        height = TabooApplication.getInstance().getResources().getDimensionPixelOffset(R.dimen.preview_size);
    }

    public static AssetCache getInstance() {
        if (instance == null)
            synchronized (AssetCache.class) {
                if (instance == null)
                    instance = new AssetCache();
            }

        return instance;
    }

    public List<Drawable> getBackgrounds() {
        return backgrounds;
    }

    public List<Drawable> getSprites() {
        return sprites;
    }

    public List<Drawable> getClocks() {
        return clocks;
    }

    public List<Drawable> getParticles() {
        return particles;
    }

    /**
     * Decoding runs synchronously in this order, and the ready notice is posted so listeners run
     * only after every list is filled. Calling load again appends a second set of images to each
     * list.
     */
    public void load() {
        loadSprites();
        loadBackgrounds();
        loadClocks();
        loadParticles();

        handler.post(new ReadyNotifier(this));
    }

    /**
     * The icon is added first, so sprite index 0 is the icon and indexes 1 to 5 are the five
     * pieces cut from the sheet.
     */
    private void loadSprites() {
        copyAsset("sprite.png");
        copyAsset("sprites_icon.png");

        Bitmap icon = BitmapSampler.decodeSampledFile(resolveFilePath("sprites_icon.png"), width, 0, true);
        sprites.add(new BitmapDrawable(icon));

        Point size = BitmapSampler.getImageSize(resolveFilePath("sprite.png"));
        Logger.log(size.toString());

        // A sheet wider than it is tall is treated as a seven-column grid and decoded without a
        // target width; otherwise it is one column scaled to the preview width and cut into five
        // rows.
        if (size.x > size.y) {
            Bitmap sprite = BitmapSampler.decodeSampledFile(resolveFilePath("sprite.png"), 0, 0, true);
            sprites.addAll(Arrays.asList(splitHorizontal(sprite)));
        } else {
            Bitmap sprite = BitmapSampler.decodeSampledFile(resolveFilePath("sprite.png"), width, 0, true);
            sprites.addAll(Arrays.asList(splitVertical(sprite)));
        }
    }

    /**
     * Cuts the bitmap into five equal horizontal bands from top to bottom, then recycles the
     * source. Integer division drops any remainder: a height of 503 gives five 100-pixel bands and
     * leaves the bottom 3 rows unused.
     */
    private BitmapDrawable[] splitVertical(Bitmap source) {
        BitmapDrawable[] result = new BitmapDrawable[5];
        int top = 0;
        int height = source.getHeight() / 5;

        for (int i = 0; i < 5; i++) {
            Bitmap fragment = Bitmap.createBitmap(source, 0, top, source.getWidth(),
                    top + height > source.getHeight() ? source.getHeight() - top : height);

            if (fragment == null)
                result[i] = null;
            else
                result[i] = new BitmapDrawable(fragment);

            top += height;
        }

        // The source sheet is recycled once the bands exist, so the caller must not reuse the
        // bitmap it passed in.
        source.recycle();

        return result;
    }

    // Takes the third of seven columns, split into five rows
    private BitmapDrawable[] splitHorizontal(Bitmap source) {
        BitmapDrawable[] result = new BitmapDrawable[5];
        // For a 700 by 500 sheet each cell is 100 by 100, and the strip starts at x = 200.
        int height = source.getHeight() / 5;
        int width = source.getWidth() / 7;

        int top = 0;

        for (int i = 0; i < 5; i++) {
            Bitmap fragment = Bitmap.createBitmap(source, width * 2, top, width,
                    top + height > source.getHeight() ? source.getHeight() - top : height);

            if (fragment == null)
                result[i] = null;
            else
                result[i] = new BitmapDrawable(fragment);

            top += height;
        }

        source.recycle();

        return result;
    }

    /**
     * Each file in the backgrounds asset folder becomes one drawable, in the order the asset
     * listing returns. An IOException ends the loop but keeps the backgrounds already added.
     */
    private void loadBackgrounds() {
        try {
            String[] list = TabooApplication.getInstance().getAssets().list("backgrounds");

            for (int i = 0; i < list.length; i++) {
                String file = list[i];

                InputStream stream = TabooApplication.getInstance().getAssets().open("backgrounds/" + file);
                Bitmap bitmap = BitmapSampler.decodeSampledStream(stream, width, height, true);
                StreamUtils.closeInputStream(stream);

                backgrounds.add(new BitmapDrawable(bitmap));
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Index 0 holds the R.drawable.none resource. Each entry in the clocks folder then adds one
     * face, so folder clock(i+1) ends up at list index i+1.
     */
    private void loadClocks() {
        try {
            String[] list = TabooApplication.getInstance().getAssets().list("clocks");

            Drawable drawable = TabooApplication.getInstance().getResources().getDrawable(R.drawable.none);
            this.clocks.add(drawable);

            for (int i = 0; i < list.length; i++)
                clocks.add(buildClock(i));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Composes one clock face by drawing its layers onto the background in order: frame,
     * decoration, then the hour, minute and second images at fixed angles about the centre. Each
     * layer is copied out of assets first because it is decoded from the files directory.
     */
    private Drawable buildClock(int index) {
        String path = "clocks/clock" + (index + 1) + "/background.png";
        copyAsset(path);

        Bitmap result = BitmapSampler.decodeSampledFile(resolveFilePath(path), width, height, true);

        path = "clocks/clock" + (index + 1) + "/frame.png";
        copyAsset(path);

        result = overlayRotated(result, BitmapSampler.decodeSampledFile(
                resolveFilePath(path), width, height, true), 0);

        path = "clocks/clock" + (index + 1) + "/decoration.png";
        copyAsset(path);

        result = overlayRotated(result, BitmapSampler.decodeSampledFile(
                resolveFilePath(path), width, height, true), 0);

        path = "clocks/clock" + (index + 1) + "/hours.png";
        copyAsset(path);

        result = overlayRotated(result, BitmapSampler.decodeSampledFile(
                resolveFilePath(path), width, height, true), 345);

        path = "clocks/clock" + (index + 1) + "/minutes.png";
        copyAsset(path);

        result = overlayRotated(result, BitmapSampler.decodeSampledFile(
                resolveFilePath(path), width, height, true), 216);

        path = "clocks/clock" + (index + 1) + "/seconds.png";
        copyAsset(path);

        result = overlayRotated(result, BitmapSampler.decodeSampledFile(
                resolveFilePath(path), width, height, true), 120);

        // If the background failed to decode, every overlay is skipped and this clock's entry
        // becomes null.
        return result == null ? null : new BitmapDrawable(result);
    }

    /**
     * Draws overlay centred on background, rotated by angle degrees about the background's centre,
     * and returns the same background bitmap. If either is null, nothing is drawn. A
     * 200-pixel-wide background and a 150-pixel overlay give x = 25; an overlay wider than the
     * background is pinned to x = 0.
     */
    private Bitmap overlayRotated(Bitmap background, Bitmap overlay, float angle) {
        if (background != null && overlay != null) {
            Canvas c = new Canvas(background);

            int x = (background.getWidth() - overlay.getWidth()) / 2;

            if (x < 0)
                x = 0;

            int y = (background.getHeight() - overlay.getHeight()) / 2;

            if (y < 0)
                y = 0;

            // Whole turns skip the matrix. Otherwise the translation is applied before the
            // rotation, so the overlay is centred first and then turned about the background's
            // centre.
            if (angle % 360 == 0)
                c.drawBitmap(overlay, x, y, null);
            else {
                Matrix matrix = new Matrix();
                matrix.postTranslate(x, y);
                matrix.postRotate(angle, background.getWidth() / 2, background.getHeight() / 2);

                c.drawBitmap(overlay, matrix, null);
            }

            // The overlay is recycled after drawing, so the caller gives up ownership of it.
            overlay.recycle();
        }

        return background;
    }

    /**
     * Decodes the particle sheet from assets, cuts five pieces from it and turns them into seven
     * frames; an IOException leaves the list unchanged.
     */
    private void loadParticles() {
        try {
            InputStream stream = TabooApplication.getInstance().getAssets().open("particles.png");
            Bitmap bitmap = BitmapSampler.decodeSampledStream(stream, 0, 0, true);
            StreamUtils.closeInputStream(stream);

            Drawable[] images = sliceParticles(bitmap);

            particles.addAll(Arrays.asList(images));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Treats the sheet as a 7 by 5 grid and, in each of the five rows, crops the middle third of
     * the first cell. For a 700 by 500 sheet each piece is 33 by 33, at (33, 33), then (33, 133),
     * and so on down the sheet.
     */
    private Drawable[] sliceParticles(Bitmap sprite) {
        Bitmap images[] = new Bitmap[5];

        int x = 0;
        int y = 0;
        int width = sprite.getWidth() / 7;
        int height = sprite.getHeight() / 5;
        int i = 0;

        for (int row = 0; row < 5; row++) {
            x = 0;

            for (int col = 0; col < 1; col++, i++) {
                images[i] = Bitmap.createBitmap(sprite, x + width / 3, y + height / 3, width / 3, height / 3);

                x += width;

                if (x + width > sprite.getWidth())
                    x = sprite.getWidth() - width;
            }

            y += height;

            if (y + height > sprite.getHeight())
                y = sprite.getHeight() - height;
        }

        sprite.recycle();

        return buildParticleFrames(images);
    }

    /**
     * Slot 0 holds the R.drawable.round resource. Slots 1 to 6 are new preview-sized bitmaps, each
     * with ten particle copies drawn at random positions. Frame 1 mixes randomly chosen pieces,
     * while frames 2 to 6 repeat pieces 0 to 4 in turn.
     */
    private Drawable[] buildParticleFrames(Bitmap[] images) {
        Drawable[] result = new Drawable[7];
        result[0] = TabooApplication.getInstance().getResources().getDrawable(R.drawable.round);

        Random random = new Random();

        for (int i = 0; i < 6; i++) {
            Bitmap frame = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas c = new Canvas(frame);

            for (int j = 0; j < 10; j++) {
                Bitmap bitmap;
                if (i == 0)
                    bitmap = images[random.nextInt(5)];
                else
                    bitmap = images[i - 1];

                if (bitmap != null)
                    c.drawBitmap(bitmap, random.nextInt(width - bitmap.getWidth()), random.nextInt(height - bitmap.getHeight()), null);

                result[i + 1] = new BitmapDrawable(frame);
            }
        }

        return result;
    }

    /**
     * Maps an asset-relative path to the same path under the files directory, which is where
     * copyAsset writes.
     */
    private String resolveFilePath(String relative) {
        return TabooApplication.getInstance().getFilesDir() + File.separator + relative;
    }

    // Copies an asset into the app's files directory under the same relative path
    private void copyAsset(String relative) {
        InputStream input = null;
        FileOutputStream output = null;

        try {
            input = TabooApplication.getInstance().getAssets().open(relative);

            String path = TabooApplication.getInstance().getFilesDir() + File.separator + relative;

            File pathFile = new File(path);
            // Creates nested folders such as clocks/clock1 before the file is opened.
            pathFile.getParentFile().mkdirs();

            output = new FileOutputStream(path);

            byte[] buffer = new byte[1024];
            int read;

            // Copies in 1 KB chunks until read reports the end of the stream.
            while ((read = input.read(buffer)) > 0)
                output.write(buffer, 0, read);

            output.flush();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            StreamUtils.closeInputStream(input);
            StreamUtils.closeOutputStream(output);
        }
    }

    /**
     * Null is ignored. A listener added after ready is called at once on the caller's thread, and
     * a listener already in the queue is not added twice.
     */
    public void addReadyListener(ReadyListener listener) {
        if (listener != null) {
            if (ready)
                listener.onReady();
            else if (!readyListeners.contains(listener))
                readyListeners.add(listener);
        }
    }

    public interface ReadyListener {

        void onReady();
    }
}
