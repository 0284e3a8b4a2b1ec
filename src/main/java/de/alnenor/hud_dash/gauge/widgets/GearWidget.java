/*
 * Shows the current gear as one large glyph taken from twelve Paths built from text outlines: R,
 * N, then 1 to 10. buildGearPaths fills them at the current content size and sets pathsReady.
 * resize and rebuild clear that flag, so the next draw rebuilds the paths at the new size before
 * using them. draw reads the gear through getInt on the rpm source and maps it to a path index,
 * and rebuild sizes the widget to a three-to-four aspect.
 */
package de.alnenor.hud_dash.gauge.widgets;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import de.alnenor.common.res.Strings;
import de.alnenor.core.Dispatcher;
import de.alnenor.hud_dash.resources.ResourceManager;
import de.alnenor.hud_dash.gauge.GaugeWidget;

public final class GearWidget extends GaugeWidget
{
    /*---------------------------------------------------------------------------------------*\
      Members
    \*---------------------------------------------------------------------------------------*/

    private boolean pathsReady;
    /**
     * Index 0 holds R, 1 holds N and 2 to 11 hold 1 to 10, so gear g lives at g + 1.
     */
    private Path[] gearPaths;

    /*---------------------------------------------------------------------------------------*\
      Methods
    \*---------------------------------------------------------------------------------------*/

    public GearWidget(int type, float relX, float relY, float scale, ResourceManager host)
    {
        super(71574016, type, relX, relY, scale, host);

        pathsReady = false;
        gearPaths = new Path[12];
    }


    // ------------------------------------------------------------------------------------------

    @Override
    public final void draw(Canvas canvas, Paint paint, Dispatcher dispatcher)
    {
        // Only type 71574033 draws here; any other type reaches super.draw alone.
        switch (type)
        {
            case 71574033:
            {
                // Paths are built on the first draw after construction, resize or rebuild, because
                // they depend on the current content size.
                if (!pathsReady)
                    buildGearPaths(paint);

                paint.setColor(textColor);
                applyAlpha(paint);
                paint.setStyle(Paint.Style.FILL);

                // current gear, -2 as fallback
                int gear = dispatcher.store.car.engine.rpm.getInt(2318, -2);

                // Gear g is drawn from index g + 1, so 0 shows N and reverse (-1) shows R. Lower
                // values, including the -2 fallback, and gears above 10 also show N.
                if (gear < -1 || gear > gearPaths.length - 2)
                {
                    canvas.drawPath(gearPaths[1], paint);
                } else
                    canvas.drawPath(gearPaths[gear + 1], paint);
            }
            break;
        }

        super.draw(canvas, paint, dispatcher);
    }

    // ------------------------------------------------------------------------------------------

    @Override
    public final void resize(int x, int y)
    {
        super.resize(x, y);
        pathsReady = false;
    }


    // ------------------------------------------------------------------------------------------

    public final void buildGearPaths(Paint paint)
    {
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(textColor);
        paint.setTextAlign(Paint.Align.CENTER);
        // The glyph is 1.2 times the content height, centered on centerX with its baseline 2
        // percent above the bottom.
        paint.setTextSize(1.2f * contentHeight);

        for (int i = 0; i < gearPaths.length; ++i)
            gearPaths[i] = new Path();

        paint.getTextPath("R", 0, 1, centerX, bottom - 0.02f * contentHeight, gearPaths[0]);
        gearPaths[0].close();

        paint.getTextPath("N", 0, 1, centerX, bottom - 0.02f * contentHeight, gearPaths[1]);
        gearPaths[1].close();

        for (int i = 2; i < gearPaths.length; ++i)
        {
            // Index i holds the digits of i - 1, so index 2 is 1 and index 11 is 10.
            String gearStr = String.valueOf(i - 1);

            gearPaths[i] = new Path();
            paint.getTextPath(gearStr, 0, gearStr.length(), centerX, bottom - 0.02f * contentHeight, gearPaths[i]);
            gearPaths[i].close();
        }
        pathsReady = true;
    }

    // ------------------------------------------------------------------------------------------

    @Override
    protected final void rebuild()
    {
        switch (type)
        {
            case 71574033:
            {
                // Half the stored height times scale, with width three quarters of that. Example:
                // height 200 and scale 1 give 75 by 100.
                int height = (int) (this.height * 0.5f * scale);
                setSize((int) (height * 0.75f), height);
            }
            break;
        }

        updateContentSize();
        // The new size invalidates the paths, which the next draw rebuilds.
        pathsReady = false;
    }

    // ------------------------------------------------------------------------------------------

    @Override
    public final String getTitle()
    {
        switch (type)
        {
            case 71574033:
                return getString(Strings.gear);
        }
        // Other types have no title and get null.
        return null;
    }

}
