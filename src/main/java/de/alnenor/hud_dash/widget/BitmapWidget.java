/*
 * Loads widget images from the expansion zip held in AppGlobals.downloader and sizes or draws the
 * widget around them. buildPath picks a size folder from a pixel size, loadImage reads only an
 * image's bounds to set the widget's bounds, and both loadPathsAsync variants decode and scale
 * images on an AsyncTask into the shared bitmaps array. The flags stale, pending and error link
 * loading to drawing: a load clears stale, the task holds pending true while it works and sets
 * error for any image it could not get. When the task finishes it invalidates the shared static
 * view so draw code sees the new bitmaps or shows a loading or error message.
 */
package de.alnenor.hud_dash.widget;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.AsyncTask;
import android.util.Log;

import com.android.vending.expansion.zipfile.ZipResourceFile;

import de.alnenor.common.R;
import de.alnenor.hud_dash.app.AppGlobals;
import de.alnenor.hud_dash.resources.ResourceManager;
import de.alnenor.hud_dash.geometry.TextBox;

import java.io.IOException;
import java.io.InputStream;

public abstract class BitmapWidget extends BaseWidget {
    public BitmapWidget(int slot, int kind, int type, float relX, float relY, float scale, int[] colors, ResourceManager host) {
        // Null is passed in place of colors, so BaseWidget falls back to its built-in default
        // palette.
        super(slot, kind, type, relX, relY, scale, null, host);
    }

    /**
     * Build the proper path for the widgets expansion file.
     *
     * @param child Child of resource.
     * @param pixelSize Scale of the target image.
     * @return The constructed relative path.
     */
    static String buildPath(String child, int pixelSize) {
        // The child name is used both as the folder and as the file name, e.g. child "speed" with
        // pixelSize 600 gives "widgets/speed/large/speed.png".
        String path = "widgets/" + child + "/";

        // Thresholds are strict, so exactly 500 lands in "normal/" and exactly 350 in "small/".
        if(pixelSize > 1000) {
            path += "xlarge/";
        } else if(pixelSize > 500) {
            path += "large/";
        } else if(pixelSize > 350) {
            path += "normal/";
        } else {
            path += "small/";
        }

        path += child + ".png";
        return path;
    }

    /**
     * Draw a reserved loading message on the middle of the widget.
     *
     * @param canvas Canvas to draw on.
     * @param paint Paint service.
     */
    public final void drawLoadingMessage(Canvas canvas, Paint paint) {
        paint.setStyle(Paint.Style.FILL);

        // The text is 5% of the content height and is centred on the widget centre.
        paint.setTextSize(contentHeight * 0.05f);
        paint.setColor(Color.WHITE);
        paint.setTextAlign(Paint.Align.CENTER);

        if(error) {
            canvas.drawText(getString(R.string.loading_resources_error), centerX, centerY, paint);
        } else {
            canvas.drawText(getString(R.string.loading_resources), centerX, centerY, paint);
        }
    }

    /**
     * Reads only the bounds of the given image and sizes the
     * widget so the image fits.
     *
     * @param imagePath The relative asset path to load.
     */
    public final void loadImage(String imagePath) {
        // The current content height picks the size folder, so bounds should be set before this
        // call.
        String absolutePath = buildPath(imagePath, (int) contentHeight);

        BitmapFactory.Options options     = new BitmapFactory.Options();

        // Only outWidth and outHeight are filled in and no pixel memory is allocated.
        options.inJustDecodeBounds = true;

        ZipResourceFile downloader = AppGlobals.downloader;
        if(downloader != null) {
            try (InputStream imageStream = downloader.getInputStream(absolutePath)) {
                BitmapFactory.decodeStream(imageStream, null, options);
            } catch (IOException exception) {
                // On a failed read the option sizes stay unset; the positive-size check below then
                // keeps the old bounds.
                error = true;
                Log.e("Image creation.", exception.getMessage());
            }
        }

        // Adjust.
        int   height,
                width;

        // Portrait or square images take half the view height times scale and derive the width
        // from the aspect ratio, e.g. view height 1000, scale 1 and a 200x400 image give height
        // 500 and width 250.
        if(options.outHeight >= options.outWidth) {
            height = Math.round(0.5f * this.height * scale);
            width  = (int) (height / (float) options.outHeight * options.outWidth);
        } else {
            width  = Math.round(0.5f * this.width  * scale);
            height = (int) (width / (float) options.outWidth * options.outHeight);
        }

        // Bounds change only when both sizes are positive, but the content size is recomputed in
        // every case.
        if(height > 0 && width > 0) {
            setSize(width, height);
        }
        updateContentSize();
    }

    /**
     * Loads the given images in the background and scales each to the
     * width and height given with it. A zero dimension keeps the aspect ratio.
     *
     * @param specs The images to load.
     */
    public final void loadPathsAsync(final TextBox... specs) {
        // Clearing stale first means callers that reload on stale do not start a second load for
        // the same images.
        stale = false;

        // Only one TextBox load runs per widget; a new call cancels the previous one.
        if(resourceLoadTask != null) {
            resourceLoadTask.cancel(true);
        }

        resourceLoadTask = new AsyncTask<TextBox, Void, Void>() {
            private Void loadBitmaps(TextBox... regions) {
                error = false;
                pending = true;
                // The bitmaps field is replaced on the background thread while draw code may read
                // it, so entries appear as null until decoded.
                bitmaps = new Bitmap[regions.length];

                // Generate paths.
                String[] paths = new String[regions.length];
                int i = 0;

                try {
                    {
                        int counter = 0;
                        for (TextBox region: regions) {
                            // Each region's height picks the size folder, so a region with height
                            // zero always reads from "small/".
                            paths[counter++] = buildPath(region.text, region.height);
                        }
                    }

                    try {
                        ZipResourceFile downloader = AppGlobals.downloader;
                        if(downloader == null) {
                            throw new IOException("Expansion file not found!");
                        }

                        // The first failed stream ends this loop through the catch below, leaving
                        // all later entries null.
                        for(i = 0; i < bitmaps.length; i ++) {
                            try (InputStream stream = downloader.getInputStream(paths[i])) {
                                bitmaps[i] = BitmapFactory.decodeStream(stream);
                            }
                        }
                    } catch (IOException exception) {
                        exception.printStackTrace();
                        Log.e("Image background task", exception.getMessage());
                        error = true;
                    }

                    // The loop counter is reset here, so every entry is checked whether or not
                    // reading stopped early.
                    for(i = 0; i < bitmaps.length; i ++) {
                        if(bitmaps[i] != null) {
                            // A zero height keeps the aspect ratio from the width, e.g. width 200
                            // and a 400x300 bitmap give height 150.
                            if(0 == regions[i].height) {
                                int heightToReach = (int) ((float) regions[i].width / bitmaps[i].getWidth() * bitmaps[i].getHeight());

                                bitmaps[i] = Bitmap.createScaledBitmap(
                                        bitmaps[i],
                                        regions[i].width,
                                        heightToReach,
                                        true
                                );
                            } else if(0 == regions[i].width) {
                                // A zero width keeps the aspect ratio from the height, e.g. height
                                // 100 and a 400x200 bitmap give width 200.
                                int widthToReach = (int) ((float) regions[i].height / bitmaps[i].getHeight() * bitmaps[i].getWidth());

                                bitmaps[i] = Bitmap.createScaledBitmap(
                                        bitmaps[i],
                                        widthToReach,
                                        regions[i].height,
                                        true
                                );
                            } else {
                                bitmaps[i] = Bitmap.createScaledBitmap(
                                        bitmaps[i],
                                        regions[i].width,
                                        regions[i].height,
                                        true
                                );
                            }
                        } else {
                            // A missing image flags an error, yet the other bitmaps stay loaded.
                            error = true;
                        }
                    }
                } catch(OutOfMemoryError outOfMemoryError) {
                    // On out of memory every decoded bitmap is recycled and the array dropped, so
                    // draw code sees no bitmaps at all.
                    for(i = 0; i < bitmaps.length; i ++) {
                        if(bitmaps[i] != null) {
                            bitmaps[i].recycle();
                        }
                        bitmaps[i] = null;
                    }

                    bitmaps = null;
                    error = true;

                    Log.w("Widget: ", "Could not create bitmaps. Out of Memory!");
                }

                // Pending is cleared on success, on read errors and on out of memory alike.
                pending = false;
                return null;
            }

            @Override
            protected Void doInBackground(TextBox... regions) {
                return loadBitmaps(regions);
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                // The repaint is posted on the widget view that was last attached, which is shared
                // by all widgets.
                view.postInvalidate();
            }
        };

        resourceLoadTask.execute(specs);
    }

    /**
     * Refresh the view with asynchronous image loading.
     *
     * @param paths The child of the asset to load.
     */
    public final void loadPathsAsync(final String... paths) {
        // Same flow as the TextBox variant, but every image is sized from the current content
        // size.
        stale = false;

        if(stringLoadTask != null) {
            stringLoadTask.cancel(true);
        }

        stringLoadTask = new AsyncTask<String, Void, Void>() {
            private Void loadBitmaps(String... paths) {
                error = false;
                pending = true;
                bitmaps = new Bitmap[paths.length];

                try {
                    {
                        int i = 0;
                        for (String path : paths) {
                            // The paths array is overwritten in place with full paths built from
                            // the content height.
                            paths[i++] = buildPath(path, (int) contentHeight);
                        }
                    }

                    try {
                        ZipResourceFile downloader = AppGlobals.downloader;
                        if(downloader == null) {
                            throw new IOException("Expansion file not found!");
                        }

                        for(int i = 0; i < bitmaps.length; i ++) {
                            try (InputStream stream = downloader.getInputStream(paths[i])) {
                                bitmaps[i] = BitmapFactory.decodeStream(stream);
                            }
                        }
                    } catch (IOException exception) {
                        exception.printStackTrace();
                        Log.e("Image background task", exception.getMessage());
                        error = true;
                    }

                    for(int i = 0; i < bitmaps.length; i ++) {
                        if(bitmaps[i] != null) {
                            // Index 0 is treated as the background and stretched to the full
                            // content size, ignoring its aspect ratio.
                            if(0 == i) {
                                // Widget background takes any sizes.
                                bitmaps[i] = Bitmap.createScaledBitmap(bitmaps[i], (int) contentWidth, (int) contentHeight, true);
                            } else if(bitmaps[i].getHeight() >= bitmaps[i].getWidth()) {
                                // Portrait or square images fit the content height, e.g. content
                                // height 200 and a 100x150 bitmap give width 133.
                                bitmaps[i] = Bitmap.createScaledBitmap(
                                        bitmaps[i],
                                        (int) (contentHeight / bitmaps[i].getHeight() * bitmaps[i].getWidth()),
                                        (int) contentHeight,
                                        true
                                );
                            } else {
                                // Landscape images fit the content width, e.g. content width 300
                                // and a 600x200 bitmap give height 100.
                                bitmaps[i] = Bitmap.createScaledBitmap(
                                        bitmaps[i],
                                        (int) contentWidth,
                                        (int) (contentWidth / bitmaps[i].getWidth() * bitmaps[i].getHeight()),
                                        true
                                );
                            }
                        } else {
                            error = true;
                        }
                    }
                } catch(OutOfMemoryError outOfMemoryError) {
                    for(int i = 0; i < bitmaps.length; i ++) {
                        if(bitmaps[i] != null) {
                            bitmaps[i].recycle();
                        }
                        bitmaps[i] = null;
                    }

                    bitmaps = null;
                    error = true;

                    // Out of memory drops all bitmaps and flags an error, as in the TextBox
                    // variant.
                    Log.w("Widget: ", "Could not create bitmaps. Out of Memory");
                }

                pending = false;
                return null;
            }

            @Override
            protected Void doInBackground(String... paths) {
                return loadBitmaps(paths);
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                view.postInvalidate();
            }
        };

        stringLoadTask.execute(paths);
    }

    public final void drawBackgroundMessage(Canvas canvas, Paint paint) {
        paint.setStyle(Paint.Style.FILL);

        paint.setTextSize(contentHeight * 0.05f);
        paint.setColor(Color.WHITE);
        paint.setTextAlign(Paint.Align.CENTER);

        if(error) {
            // Unlike drawLoadingMessage, this text is centred on the whole view, not on the
            // widget.
            canvas.drawText(getString(R.string.loading_background_error), width * 0.5f, height * 0.5f, paint);
        } else {
            canvas.drawText(getString(R.string.loading_resources), width * 0.5f, height * 0.5f, paint);
        }
    }

    /**
     * Check whether current widget holds an instantiated Bitmap.
     *
     * @param position It's more reliable to define which
     *                 child of bitmaps to look for.
     * @return Overall checking result.
     */
    public final boolean hasBitmap(int position) {
        // Callers must ensure bitmaps is non-null and the position is in range; a bitmap wider
        // than the content field counts as absent, e.g. after the widget shrank.
        return (bitmaps[position] != null && bitmaps[position].getWidth() <= contentWidth);
    }

    public final void drawLeftBitmap(Canvas canvas, Paint paint) {
        if(bitmaps[0] != null) {
            // The bitmap's top-left corner is placed at the widget's top-left bound.
            canvas.drawBitmap(bitmaps[0], left, top, paint);
        }
    }

    public final void drawTopLeftBitmap(Canvas canvas, Paint paint) {
        if(bitmaps[0] != null) {
            // Unlike drawLeftBitmap, this draws at the canvas origin regardless of the widget
            // position.
            canvas.drawBitmap(bitmaps[0], 0, 0, paint);
        }
    }
}
