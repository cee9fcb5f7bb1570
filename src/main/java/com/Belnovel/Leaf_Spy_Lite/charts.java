/*
 * Renders bar charts with labelled axes onto a panel's canvas, and declares record types for bar,
 * line and pie data. Callers fill a _bardata with addBarColor and addBarPoint, configure a _graph,
 * then call drawBars. drawBars first calls drawAxes, which computes the pixel layout into graph.GI
 * and draws the axes, gridlines, titles and x labels. valueToY reads that layout, so its results
 * only mean something after drawAxes has run for the same graph. Point lists built by addBarPoint
 * carry a placeholder at index 0, so the drawing loops start bar drawing at 1 and spread the width
 * over size-1 slots.
 */
package com.Belnovel.Leaf_Spy_Lite;

import android.graphics.Paint;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

public class charts {
    /**
     * Shared instance through which drawAxes reads mainModule's _allcellsok_ and _badcells_
     * strings to colour the second x-axis caption.
     */
    private static charts mostCurrent = new charts();
    public Common __c = null;

    public main mainModule = null;
    public scanner scannerModule = null;
    public setup setupModule = null;
    public lang langModule = null;
    public starter starterModule = null;

    /**
     * Always throws; every other member used here is static, so the class is reached only through
     * its static methods.
     */
    public static Object getObject() {
        throw new RuntimeException("Code module does not support this method.");
    }

    /**
     * Lazily creates the colour list, then appends. Order matters: drawBars picks colour j for
     * series j, or index 0 and 1 when rightAlign is set, so the list must hold at least as many
     * entries as the indices drawBars will ask for.
     */
    public static String addBarColor(BA ba1, _bardata data, int color) throws Exception {
        if (!data.BarsColors.IsInitialized()) {
            data.BarsColors.Initialize();
        }
        data.BarsColors.Add(color);
        return "";
    }

    /**
     * The first call on an empty list inserts the placeholder before the real point, so the first
     * real point always sits at index 1, which drawBars and drawAxes read to learn the series
     * count.
     */
    public static String addBarPoint(BA ba1, _bardata data, String xLabel, float[] values, boolean showTick) throws Exception {
        _linepoint placeholder;
        if (!data.Points.IsInitialized()) {
            data.Points.Initialize();
            // index 0 holds an empty point; real points start at index 1
            placeholder = new _linepoint();
            placeholder.Initialize();
            placeholder.X = "";
            placeholder.ShowTick = false;
            data.Points.Add(placeholder);
        }
        _linepoint point = new _linepoint();
        point.Initialize();
        point.X = xLabel;
        // Java assigns the array reference, so later changes the caller makes to values appear in
        // the next draw.
        point.YArray = values;
        point.ShowTick = showTick;
        data.Points.Add(point);
        return "";
    }

    // Converts a data value to a pixel row, measured from the zero line when the range spans zero.
    public static int valueToY(BA ba1, float value, _graph graph) throws Exception {
        int convertY;
        // Range not spanning zero: rows are scaled from YStart at originY up to YEnd at maxY. With
        // originY 500, maxY 100, YStart 0, YEnd 100, value 25 gives 500 - 400*25/100 = 400. YEnd
        // must differ from YStart, or the division has no finite result.
        if (!(graph.YStart < 0.0f && graph.YEnd > 0.0f)) {
            convertY = (int) (graph.GI.originY - ((double) ((graph.GI.originY - graph.GI.maxY) * (value - graph.YStart))) / (graph.YEnd - graph.YStart));
        } else {
            // Range spanning zero: the offset is taken from zeroY instead. With maxY 100, originY
            // 500, YStart -50, YEnd 50, drawAxes sets zeroY to 300, so 25 maps to 200 and -25 to
            // 400.
            convertY = (int) (graph.GI.zeroY - ((double) ((graph.GI.originY - graph.GI.maxY) * value)) / (graph.YEnd - graph.YStart));
        }
        return convertY;
    }

    /**
     * Fills the target with backColor, draws axes, then draws one filled rectangle per series per
     * real point. An empty Points list draws nothing and leaves the panel untouched. Every point
     * must carry at least as many values as the first real point.
     */
    public static String drawBars(BA ba1, _graph graph, _bardata data, int backColor, int decPoints, boolean rightAlign, boolean evenH, boolean seconds, String originalH) throws Exception {
        double pointValue;
        if (data.Points.getSize() != 0) {
            // The canvas is rebound to the target on every call, so each draw starts from a fresh
            // fill of backColor.
            data.Canvas.Initialize(data.Target.getObject());
            data.Canvas.DrawColor(backColor);
            _linepoint pt = (_linepoint) data.Points.Get(1);
            // drawBars' seconds flag is passed as drawAxes' rightAlign parameter, which widens the
            // right margin and enables right-side labels. This call must precede the bars because
            // it rebuilds graph.GI, which valueToY and the positions below read.
            drawAxes(ba1, graph, data.Canvas, AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), data.Target.getObject()), data.Points, true, data.BarsWidth, decPoints, seconds, originalH);
            // One rectangle is reused for every bar. Stacked mode relies on its top surviving from
            // one series to the next.
            CanvasWrapper.RectWrapper r = new CanvasWrapper.RectWrapper();
            r.Initialize(0, 0, 0, graph.GI.originY);
            int nseries = pt.YArray.length;
            int npoints = data.Points.getSize() - 1;
            int i = 1;
            // Starts at 1 to skip the placeholder at index 0.
            while (i <= npoints) {
                _linepoint point = (_linepoint) data.Points.Get(i);
                int lastSeries = nseries - 1;
                int j = 0;
                while (j <= lastSeries) {
                    if (!data.Stacked) {
                        pointValue = point.YArray[j];
                        // With evenH, negative values are drawn by their magnitude, so they rise
                        // above the baseline like positive ones.
                        if (pointValue < 0.0d && evenH) {
                            pointValue = -pointValue;
                        }
                        // Values above 10 are scaled down a thousandfold for height only, e.g.
                        // 2500 is drawn as 2.5. The colour test further down still uses the raw
                        // value.
                        if (rightAlign && pointValue > 10.0d) {
                            pointValue = (float) ((float) pointValue / 1000.0d);
                        }
                        // Every series of a point gets the same horizontal span, so later series
                        // are painted over earlier ones. With originX 50, intervalX 58 and
                        // BarsWidth 20, point 1 spans 60 to 80 and point 2 spans 118 to 138.
                        r.setLeft((int) (graph.GI.originX + graph.GI.intervalX * (i - 1) + data.BarsWidth / 2.0));
                        r.setRight(r.getLeft() + data.BarsWidth);
                        if (!(graph.YStart < 0.0f && graph.YEnd > 0.0f)) {
                            r.setTop(valueToY(ba1, (float) pointValue, graph));
                            r.setBottom(graph.GI.originY);
                        } else {
                            // Positive bars grow up from zeroY and others hang down from it. A
                            // value of exactly 0 lands in the second branch with top and bottom
                            // both at zeroY, giving a zero-height bar.
                            if (pointValue > 0.0d) {
                                r.setTop(valueToY(ba1, (float) pointValue, graph));
                                r.setBottom(graph.GI.zeroY);
                            } else {
                                r.setBottom(valueToY(ba1, (float) pointValue, graph));
                                r.setTop(graph.GI.zeroY);
                            }
                        }
                    } else {
                        // Stacked bars are centred on originX + intervalX*i, e.g. 50 + 58 - 10 =
                        // 98 for point 1, unlike the offset used for grouped bars.
                        r.setLeft((int) (graph.GI.originX + graph.GI.intervalX * i - data.BarsWidth / 2.0));
                        r.setRight(r.getLeft() + data.BarsWidth);
                        // The first series of each point resets the stack to the row of value 0,
                        // so segments from the previous point do not carry over.
                        if (j == 0) {
                            r.setTop(valueToY(ba1, 0.0f, graph));
                        }
                        // each stacked segment starts where the previous one ended
                        r.setBottom(r.getTop());
                        // valueToY(v) - originY is minus the pixel height of v. With originY 500,
                        // maxY 100 and range 0 to 100, segments 20 and 30 give 500 to 420, then
                        // 420 to 300.
                        r.setTop((r.getBottom() + valueToY(ba1, point.YArray[j], graph)) - graph.GI.originY);
                    }
                    // Collapses inverted rectangles to zero height. For example, with range 0 to
                    // 100, a value of -5 maps to row 520, below originY 500, so that bar is not
                    // drawn.
                    if (r.getTop() > r.getBottom()) {
                        r.setTop(r.getBottom());
                    }
                    if (rightAlign) {
                        // colour index: 1 for negative values, 0 otherwise
                        if (point.YArray[j] < 0.0f) {
                            pointValue = 1.0d;
                        } else {
                            pointValue = 0.0d;
                        }
                        // Raw values above 10 are always red. Otherwise negatives use colour index
                        // 1 and the rest index 0, so this mode needs at least two colours whenever
                        // negatives occur.
                        if (point.YArray[j] > 10.0d) {
                            data.Canvas.DrawRect(r.getObject(), Colors.RGB(255, 0, 0), true, Common.DipToCurrent(1));
                        } else {
                            data.Canvas.DrawRect(r.getObject(), (int) BA.ObjectToNumber(data.BarsColors.Get((int) pointValue)), true, Common.DipToCurrent(1));
                        }
                    } else {
                        data.Canvas.DrawRect(r.getObject(), (int) BA.ObjectToNumber(data.BarsColors.Get(j)), true, Common.DipToCurrent(1));
                    }
                    j++;
                }
                i++;
            }
            // Invalidating makes the panel repaint with the new canvas contents.
            data.Target.Invalidate();
        }
        return "";
    }

    /**
     * Replaces graph.GI with a new layout from the target's size and the graph settings, then
     * draws the axes, zero line, horizontal gridlines with y labels, titles, captions and x-axis
     * ticks. The grouped flag makes the horizontal spacing leave room for bar width, and
     * rightAlign reserves a wider right margin for secondary labels. Both points.Get(1) and the
     * division by size-1 expect the placeholder-plus-points layout that addBarPoint builds.
     */
    public static String drawAxes(BA ba1, _graph graph, CanvasWrapper canvas, ConcreteViewWrapper target, List points, boolean grouped, int barsWidth, int decPoints, boolean rightAlign, String originalH) throws Exception {
        boolean portrait;
        int tickStep;
        // A fresh GI on every call means stale layout never survives a resize of the target.
        graph.GI = new _graphinternal();
        graph.GI.Initialize();
        if (graph.Title1.length() > 0) {
            graph.GI.maxY = Common.DipToCurrent(55);
        } else {
            graph.GI.maxY = Common.DipToCurrent(40);
        }
        // Whenever Title0 is empty this overrides the Title1 choice above.
        if (graph.Title0.length() == 0) {
            graph.GI.maxY = Common.DipToCurrent(30);
        }
        graph.GI.originX = Common.DipToCurrent(50);
        // The plot area starts 50 dip from the left and ends 60 dip above the bottom, leaving room
        // for x labels and the two x-axis captions.
        graph.GI.originY = target.getHeight() - Common.DipToCurrent(60);
        if (rightAlign) {
            graph.GI.gw = target.getWidth() - Common.DipToCurrent(84);
        } else {
            graph.GI.gw = target.getWidth() - Common.DipToCurrent(60);
        }
        graph.GI.gh = graph.GI.originY - graph.GI.maxY;
        if (!(graph.YStart < 0.0f && graph.YEnd > 0.0f)) {
            graph.GI.zeroY = graph.GI.originY;
        } else {
            // zeroY sits between maxY and originY in proportion to YEnd. With maxY 100, gh 400,
            // YStart -50 and YEnd 50 it is 100 + 400*50/100 = 300.
            graph.GI.zeroY = (int) (graph.GI.maxY + (double) (graph.GI.gh * graph.YEnd) / (graph.YEnd - graph.YStart));
        }
        if (grouped) {
            _linepoint firstPoint = (_linepoint) points.Get(1);
            // Half a bar width per series is taken off the width before spreading over the real
            // points. With gw 600, 2 series, barsWidth 20 and 11 entries this gives (600 - 20)/10
            // = 58.
            graph.GI.intervalX = (float) ((graph.GI.gw - firstPoint.YArray.length / 2.0d * barsWidth) / (points.getSize() - 1));
        } else {
            graph.GI.intervalX = (float) ((double) graph.GI.gw / (points.getSize() - 1));
        }
        // The vertical axis overshoots the plot area by 2 dip at both ends.
        canvas.DrawLine(graph.GI.originX, graph.GI.originY + Common.DipToCurrent(2), graph.GI.originX, graph.GI.maxY - Common.DipToCurrent(2), graph.AxisColor, Common.DipToCurrent(2));
        if (graph.YEnd > 0.0f) {
            if (graph.YStart < 0.0f) {
                canvas.DrawLine(graph.GI.originX, graph.GI.zeroY, graph.GI.originX + graph.GI.gw, graph.GI.zeroY, graph.AxisColor, Common.DipToCurrent(2));
                String zeroLabel = Common.NumberFormat2(0, 1, 0, 0, false);
                float zeroLabelX = graph.GI.originX - Common.DipToCurrent(8);
                float zeroLabelY = graph.GI.zeroY + Common.DipToCurrent(5);
                canvas.DrawText(ba1, zeroLabel, zeroLabelX, zeroLabelY, TypefaceWrapper.DEFAULT, 12, graph.AxisColor, BA.getEnumFromString(Paint.Align.class, "RIGHT"));
            }
        }
        // Each secondary scale runs from GnInterval at the bottom tick to GnScale at the top. With
        // G1Interval 0, G1Scale 100 and a 0 to 50 range stepped by 5, there are 10 steps, so each
        // step adds 10 and tick 4 reads 40.
        float tickInterval1 = (float) ((graph.G1Scale - graph.G1Interval) / ((double) (graph.YEnd - graph.YStart) / graph.YInterval));
        float tickInterval2 = (float) ((graph.G2Scale - graph.G2Interval) / ((double) (graph.YEnd - graph.YStart) / graph.YInterval));
        float tickInterval3 = (float) ((graph.G3Scale - graph.G3Interval) / ((double) (graph.YEnd - graph.YStart) / graph.YInterval));
        // The loop runs up to one past the step count, and any tick above YEnd is skipped. For 0
        // to 50 by 5, nticks is 11, and i = 11 (value 55) draws nothing.
        int nticks = (int) ((double) (graph.YEnd - graph.YStart) / graph.YInterval + 1.0d);
        int i = 0;
        for (; i <= nticks; i++) {
            float gtick1 = i * tickInterval1;
            float gtick2 = i * tickInterval2;
            float gtick3 = i * tickInterval3;
            float axisValue = graph.YStart + i * graph.YInterval;
            if (!(axisValue > graph.YEnd)) {
                int axisY = valueToY(ba1, axisValue, graph);
                canvas.DrawLine(graph.GI.originX, axisY, graph.GI.originX - Common.DipToCurrent(5), axisY, graph.AxisColor, Common.DipToCurrent(2));
                // Only even ticks get labels and a 2-pixel gridline; odd ticks get a 1 dip
                // gridline only.
                if (i % 2 == 0) {
                    String label;
                    float labelX;
                    float labelY;
                    // When stacked, nPlots splits the ticks into bands, each labelled by its own
                    // scale. For 0 to 60 by 5 (12 steps) with nPlots 3, primary labels appear at
                    // even ticks 0, 2 and 4. The G1 band below covers 4, 6 and 8, and the G2 band
                    // covers 8, 10 and 12.
                    if (Common.Not(graph.Stacked) || i <= (double) (graph.YEnd - graph.YStart) / graph.YInterval / graph.nPlots + 1.0d) {
                        label = Common.NumberFormat2(axisValue, 1, decPoints, decPoints, false);
                        labelX = graph.GI.originX - Common.DipToCurrent(8);
                        labelY = Common.DipToCurrent(5) + axisY;
                        canvas.DrawText(ba1, label, labelX, labelY, TypefaceWrapper.DEFAULT, 12, graph.YAxisColor0, BA.getEnumFromString(Paint.Align.class, "RIGHT"));
                    }
                    if (graph.nPlots > 2 && graph.Stacked && i >= ((double) (graph.YEnd - graph.YStart) / graph.YInterval + 1.0d) / graph.nPlots * 2.0d - 1.0d && i <= ((double) (graph.YEnd - graph.YStart) / graph.YInterval + 1.0d) / graph.nPlots * 3.0d) {
                        // The G2 value uses the overall tick index, not the position inside its
                        // band. In the example above, tick 8 reads G2Interval + 8*(G2Scale -
                        // G2Interval)/12.
                        label = Common.NumberFormat2(graph.G2Interval + gtick2, 1, graph.G2DecPts, graph.G2DecPts, false);
                        labelX = graph.GI.originX - Common.DipToCurrent(8);
                        labelY = Common.DipToCurrent(5) + axisY;
                        canvas.DrawText(ba1, label, labelX, labelY, TypefaceWrapper.DEFAULT, 12, graph.YAxisColor2, BA.getEnumFromString(Paint.Align.class, "RIGHT"));
                    }
                    if (graph.nPlots > 3 && graph.Stacked && i >= ((double) (graph.YEnd - graph.YStart) / graph.YInterval + 1.0d) / graph.nPlots * 3.0d - 1.0d && i <= ((double) (graph.YEnd - graph.YStart) / graph.YInterval + 1.0d) / graph.nPlots * 4.0d) {
                        label = Common.NumberFormat2(graph.G3Interval + gtick3, 1, graph.G3DecPts, graph.G3DecPts, false);
                        // The G3 band labels sit on the right edge even when rightAlign is off.
                        labelX = graph.GI.originX + graph.GI.gw;
                        labelY = Common.DipToCurrent(5) + axisY;
                        canvas.DrawText(ba1, label, labelX, labelY, TypefaceWrapper.DEFAULT, 12, graph.YAxisColor3, BA.getEnumFromString(Paint.Align.class, "LEFT"));
                    }
                    if (rightAlign) {
                        // gtick1 is always 0 at i = 0, so a non-empty originalH replaces the
                        // bottom right-hand label. If G1Scale equals G1Interval, it replaces every
                        // even one.
                        if (gtick1 != 0 || originalH.equals("")) {
                            if (graph.Stacked && i >= ((double) (graph.YEnd - graph.YStart) / graph.YInterval + 1.0d) / graph.nPlots - 1.0d && i <= ((double) (graph.YEnd - graph.YStart) / graph.YInterval + 1.0d) / graph.nPlots * 2.0d) {
                                label = Common.NumberFormat2(graph.G1Interval + gtick1, 1, graph.G1DecPts, graph.G1DecPts, false);
                                labelX = graph.GI.originX + graph.GI.gw;
                                labelY = Common.DipToCurrent(5) + axisY;
                                canvas.DrawText(ba1, label, labelX, labelY, TypefaceWrapper.DEFAULT, 12, graph.YAxisColor1, BA.getEnumFromString(Paint.Align.class, "LEFT"));
                            } else if (Common.Not(graph.Stacked)) {
                                // When not stacked, PlotSelect picks which single secondary scale
                                // labels the right edge; values 0 and 1 both take the first scale.
                                switch (BA.switchObjectToInt(graph.PlotSelect, 0, 1, 2, 3)) {
                                    case 0:
                                    case 1:
                                        label = Common.NumberFormat2(graph.G1Interval + gtick1, 1, graph.G1DecPts, graph.G1DecPts, false);
                                        labelX = graph.GI.originX + graph.GI.gw + Common.DipToCurrent(2);
                                        labelY = Common.DipToCurrent(5) + axisY;
                                        canvas.DrawText(ba1, label, labelX, labelY, TypefaceWrapper.DEFAULT, 12, graph.YAxisColor1, BA.getEnumFromString(Paint.Align.class, "LEFT"));
                                        break;
                                    case 2:
                                        label = Common.NumberFormat2(graph.G2Interval + gtick2, 1, graph.G2DecPts, graph.G2DecPts, false);
                                        labelX = graph.GI.originX + graph.GI.gw;
                                        labelY = Common.DipToCurrent(5) + axisY;
                                        canvas.DrawText(ba1, label, labelX, labelY, TypefaceWrapper.DEFAULT, 12, graph.YAxisColor2, BA.getEnumFromString(Paint.Align.class, "LEFT"));
                                        break;
                                    case 3:
                                        label = Common.NumberFormat2(graph.G3Interval + gtick3, 1, graph.G3DecPts, graph.G3DecPts, false);
                                        labelX = graph.GI.originX + graph.GI.gw;
                                        labelY = Common.DipToCurrent(5) + axisY;
                                        canvas.DrawText(ba1, label, labelX, labelY, TypefaceWrapper.DEFAULT, 12, graph.YAxisColor3, BA.getEnumFromString(Paint.Align.class, "LEFT"));
                                        break;
                                }
                            }
                        } else {
                            // The leading space separates the text from the plot edge, matching
                            // the 2 dip nudge used for the first scale.
                            label = " " + originalH;
                            labelX = graph.GI.originX + graph.GI.gw;
                            labelY = Common.DipToCurrent(5) + axisY;
                            canvas.DrawText(ba1, label, labelX, labelY, TypefaceWrapper.DEFAULT, 12, graph.YAxisColor1, BA.getEnumFromString(Paint.Align.class, "LEFT"));
                        }
                    }
                    canvas.DrawLine(graph.GI.originX, axisY, graph.GI.originX + graph.GI.gw, axisY, graph.AxisColor, 2.0f);
                } else {
                    canvas.DrawLine(graph.GI.originX, axisY, graph.GI.originX + graph.GI.gw, axisY, graph.AxisColor, Common.DipToCurrent(1));
                }
            }
        }
        String text = graph.Title;
        float textX = (float) (target.getWidth() / 2.0d);
        float textY = Common.DipToCurrent(15);
        canvas.DrawText(ba1, text, textX, textY, TypefaceWrapper.DEFAULT_BOLD, 15, graph.AxisColor, BA.getEnumFromString(Paint.Align.class, "CENTER"));
        text = graph.Title0;
        textX = (float) (target.getWidth() / 2.0d);
        textY = Common.DipToCurrent(32);
        // Title0 is drawn even when empty; its emptiness only shrinks the top margin above.
        canvas.DrawText(ba1, text, textX, textY, TypefaceWrapper.DEFAULT_BOLD, 14, graph.AxisColor, BA.getEnumFromString(Paint.Align.class, "CENTER"));
        if (graph.Title1.length() > 0) {
            text = graph.Title1;
            textX = (float) (target.getWidth() / 2.0d);
            textY = Common.DipToCurrent(49);
            canvas.DrawText(ba1, text, textX, textY, TypefaceWrapper.DEFAULT_BOLD, 14, graph.AxisColor, BA.getEnumFromString(Paint.Align.class, "CENTER"));
        }
        text = graph.XAxis1;
        textX = (float) (target.getWidth() / 2.0d);
        textY = graph.GI.originY + Common.DipToCurrent(35);
        canvas.DrawText(ba1, text, textX, textY, TypefaceWrapper.DEFAULT, 14, graph.AxisColor, BA.getEnumFromString(Paint.Align.class, "CENTER"));
        // The _allcellsok_ check runs first, so a caption containing both strings is drawn green.
        if (graph.XAxis2.contains(mostCurrent.mainModule._allcellsok_)) {
            text = graph.XAxis2;
            textX = (float) (target.getWidth() / 2.0d);
            textY = graph.GI.originY + Common.DipToCurrent(50);
            canvas.DrawText(ba1, text, textX, textY, TypefaceWrapper.DEFAULT, 14, Colors.ARGB(255, 47, 169, 67), BA.getEnumFromString(Paint.Align.class, "CENTER"));
        } else if (graph.XAxis2.contains(mostCurrent.mainModule._badcells_)) {
            text = graph.XAxis2;
            textX = (float) (target.getWidth() / 2.0d);
            textY = graph.GI.originY + Common.DipToCurrent(50);
            canvas.DrawText(ba1, text, textX, textY, TypefaceWrapper.DEFAULT, 14, Colors.RGB(255, 0, 0), BA.getEnumFromString(Paint.Align.class, "CENTER"));
        } else {
            text = graph.XAxis2;
            textX = (float) (target.getWidth() / 2.0d);
            textY = graph.GI.originY + Common.DipToCurrent(50);
            canvas.DrawText(ba1, text, textX, textY, TypefaceWrapper.DEFAULT, 14, graph.AxisColor, BA.getEnumFromString(Paint.Align.class, "CENTER"));
        }
        text = graph.YAxis;
        textX = Common.DipToCurrent(15);
        textY = (float) (target.getHeight() / 2.0d);
        // The y-axis caption is rotated -90 degrees and centred on the panel's height, 15 dip from
        // the left edge.
        canvas.DrawTextRotated(ba1, text, textX, textY, TypefaceWrapper.DEFAULT, 14, graph.AxisColor, BA.getEnumFromString(Paint.Align.class, "CENTER"), -90);
        canvas.DrawLine(graph.GI.originX, graph.GI.originY, graph.GI.originX + graph.GI.gw, graph.GI.originY, graph.AxisColor, Common.DipToCurrent(2));
        portrait = Common.GetDeviceLayoutValues(ba1).Width < Common.GetDeviceLayoutValues(ba1).Height;
        // spacing between x-axis ticks grows with the number of points
        if (points.getSize() < 98) {
            tickStep = 5;
        } else if (points.getSize() < 105) {
            tickStep = 10;
        } else if (points.getSize() < 155) {
            tickStep = 15;
        } else if (points.getSize() < 205) {
            tickStep = 20;
        } else if (points.getSize() < 255) {
            tickStep = 25;
        } else if (points.getSize() < 305) {
            tickStep = 30;
        } else if (points.getSize() < 355) {
            tickStep = 35;
        } else if (points.getSize() < 405) {
            tickStep = 40;
        } else if (points.getSize() < 455) {
            tickStep = 45;
        } else if (points.getSize() < 505) {
            tickStep = 50;
        } else if (points.getSize() < 555) {
            tickStep = 55;
        } else if (points.getSize() < 605) {
            tickStep = 60;
        } else if (points.getSize() < 1005) {
            tickStep = 150;
        } else {
            tickStep = 300;
        }
        // Landscape layouts halve the step for lists longer than 98 entries. For example, 150
        // entries give 15, then 7. Exactly 98 entries give 10 with no halving.
        if (points.getSize() > 98 && Common.Not(portrait)) {
            tickStep = tickStep / 2;
        }
        boolean first = true;
        // The count includes the placeholder, which has ShowTick false when built by addBarPoint.
        int npoints = points.getSize() - 1;
        for (i = 0; i <= npoints; i++) {
            _linepoint point = (_linepoint) points.Get(i);
            // Besides multiples of tickStep, two more points can get a tick. Point 1 does while no
            // label has been drawn yet. The last point does when its remainder by 2*tickStep
            // exceeds tickStep, e.g. tickStep 5 and last index 47 (47 % 10 = 7). Index 0 has
            // ShowTick false when built by addBarPoint.
            if (point.ShowTick && ((i % tickStep == 0 || (i == 1 && first)) || (i == points.getSize() - 1 && i % (tickStep * 2) > tickStep))) {
                int pixelX;
                // With bars, ticks sit at originX + (i-1)*intervalX + barsWidth, the centre of a
                // grouped bar. For example, point 1 at 50 + 0 + 20 = 70 lies between 60 and 80.
                if (barsWidth == 0) {
                    pixelX = (int) (graph.GI.originX + i * graph.GI.intervalX);
                } else {
                    pixelX = (int) (graph.GI.originX + (i - 1) * graph.GI.intervalX + barsWidth);
                }
                int tickLen = Common.DipToCurrent(5);
                // Every other tick position, multiples of 2*tickStep, gets a longer 9 dip mark.
                if (i % (tickStep * 2) == 0) {
                    tickLen = Common.DipToCurrent(9);
                }
                canvas.DrawLine(pixelX, graph.GI.originY, pixelX, graph.GI.originY + tickLen, graph.AxisColor, Common.DipToCurrent(2));
                // Labels longer than 3 characters appear only every 4*tickStep, and shorter
                // non-empty ones every 2*tickStep. Point 1 is always labelled. The text is
                // right-aligned 5 px past the tick.
                if ((point.X.length() > 3 && i % (tickStep * 4) == 0) || i == 1 || (i == points.getSize() - 1 && i % (tickStep * 4) > tickStep)) {
                    text = point.X;
                    textY = graph.GI.originY + Common.DipToCurrent(20);
                    canvas.DrawTextRotated(ba1, text, pixelX + 5, textY, TypefaceWrapper.DEFAULT, 12, graph.AxisColor, BA.getEnumFromString(Paint.Align.class, "RIGHT"), 0.0f);
                    first = false;
                } else if ((point.X.length() > 0 && i % (tickStep * 2) == 0) || i == 1 || (i == points.getSize() - 1 && i % (tickStep * 2) > tickStep)) {
                    text = point.X;
                    textY = graph.GI.originY + Common.DipToCurrent(20);
                    canvas.DrawTextRotated(ba1, text, pixelX + 5, textY, TypefaceWrapper.DEFAULT, 12, graph.AxisColor, BA.getEnumFromString(Paint.Align.class, "RIGHT"), 0.0f);
                    first = false;
                }
            }
        }
        return "";
    }

    public static String _process_globals() throws Exception {
        return "";
    }

    /**
     * One x position: X is its label, YArray holds one value per series, and ShowTick lets
     * drawAxes mark it on the x axis.
     */
    public static class _linepoint {
        public boolean IsInitialized;
        public boolean ShowTick;
        public String X;
        public float Y;
        public float[] YArray;

        public void Initialize() {
            this.IsInitialized = true;
            this.X = "";
            this.Y = 0.0f;
            this.YArray = new float[0];
            this.ShowTick = false;
        }

        @Override
        public String toString() {
            return BA.TypeToString(this, false);
        }
    }

    /**
     * Bar-chart input: Points holds _linepoint entries behind an index-0 placeholder, BarsColors
     * holds colour ints, and Target is the panel whose surface Canvas is bound to on each draw.
     * BarsWidth is in pixels, and Stacked switches from side-by-side to stacked segments.
     */
    public static class _bardata {
        public List BarsColors;
        public int BarsWidth;
        public CanvasWrapper Canvas;
        public boolean IsInitialized;
        public List Points;
        public boolean Stacked;
        public PanelWrapper Target;

        public void Initialize() {
            this.IsInitialized = true;
            this.Points = new List();
            this.BarsColors = new List();
            this.Target = new PanelWrapper();
            this.Canvas = new CanvasWrapper();
            this.Stacked = false;
            this.BarsWidth = 0;
        }

        @Override
        public String toString() {
            return BA.TypeToString(this, false);
        }
    }

    /**
     * Line-chart counterpart of _bardata, holding points and per-line colours with a target panel
     * and canvas; Initialize gives empty lists.
     */
    public static class _linedata {
        public CanvasWrapper Canvas;
        public boolean IsInitialized;
        public List LinesColors;
        public List Points;
        public PanelWrapper Target;

        public void Initialize() {
            this.IsInitialized = true;
            this.Points = new List();
            this.LinesColors = new List();
            this.Target = new PanelWrapper();
            this.Canvas = new CanvasWrapper();
        }

        @Override
        public String toString() {
            return BA.TypeToString(this, false);
        }
    }

    /**
     * Pixel layout filled by drawAxes. originX and originY are the bottom-left corner of the plot
     * area, maxY its top row, gw and gh its width and height, zeroY the row of value 0 (originY
     * when the range does not span zero), and intervalX the spacing between points.
     */
    public static class _graphinternal {
        public boolean IsInitialized;
        public int gh;
        public int gw;
        public float intervalX;
        public int maxY;
        public int originX;
        public int originY;
        public int zeroY;

        public void Initialize() {
            this.IsInitialized = true;
            this.originX = 0;
            this.zeroY = 0;
            this.originY = 0;
            this.maxY = 0;
            this.intervalX = 0.0f;
            this.gw = 0;
            this.gh = 0;
        }

        @Override
        public String toString() {
            return BA.TypeToString(this, false);
        }
    }

    /**
     * Pie-chart input: a list of items with a target panel, canvas, gap between slices in degrees,
     * and legend styling; all numbers start at zero.
     */
    public static class _piedata {
        public CanvasWrapper Canvas;
        public int GapDegrees;
        public boolean IsInitialized;
        public List Items;
        public int LegendBackColor;
        public float LegendTextSize;
        public PanelWrapper Target;

        public void Initialize() {
            this.IsInitialized = true;
            this.Items = new List();
            this.Target = new PanelWrapper();
            this.Canvas = new CanvasWrapper();
            this.GapDegrees = 0;
            this.LegendTextSize = 0.0f;
            this.LegendBackColor = 0;
        }

        @Override
        public String toString() {
            return BA.TypeToString(this, false);
        }
    }

    /**
     * One pie slice: its legend name, its value and its colour.
     */
    public static class _pieitem {
        public int Color;
        public boolean IsInitialized;
        public String Name;
        public float Value;

        public void Initialize() {
            this.IsInitialized = true;
            this.Name = "";
            this.Value = 0.0f;
            this.Color = 0;
        }

        @Override
        public String toString() {
            return BA.TypeToString(this, false);
        }
    }

    /**
     * Chart settings read by drawAxes and drawBars. YStart, YEnd and YInterval define the left
     * axis. Each Gn pair maps that axis onto a secondary scale from GnInterval to GnScale with
     * GnDecPts decimals. nPlots and Stacked split the ticks into labelled bands, and GI receives
     * the computed layout.
     */
    public static class _graph {
        public int AxisColor;
        public int G1DecPts;
        public float G1Interval;
        public float G1Scale;
        public int G2DecPts;
        public float G2Interval;
        public float G2Scale;
        public int G3DecPts;
        public float G3Interval;
        public float G3Scale;
        public _graphinternal GI;
        public boolean IsInitialized;
        public int PlotSelect;
        public boolean Stacked;
        public String Title;
        public String Title0;
        public String Title1;
        public String XAxis1;
        public String XAxis2;
        public String YAxis;
        public int YAxisColor0;
        public int YAxisColor1;
        public int YAxisColor2;
        public int YAxisColor3;
        public float YEnd;
        public float YInterval;
        public float YStart;
        public int nPlots;

        /**
         * Everything starts at zero, so YInterval and a YEnd different from YStart must be set
         * before drawing, since drawAxes and valueToY divide by both.
         */
        public void Initialize() {
            this.IsInitialized = true;
            this.GI = new _graphinternal();
            this.Title1 = "";
            this.Title0 = "";
            this.Title = "";
            this.YAxis = "";
            this.XAxis1 = "";
            this.XAxis2 = "";
            this.YStart = 0.0f;
            this.YEnd = 0.0f;
            this.YInterval = 0.0f;
            this.AxisColor = 0;
            this.YAxisColor0 = 0;
            this.YAxisColor1 = 0;
            this.YAxisColor2 = 0;
            this.YAxisColor3 = 0;
            this.Stacked = false;
            this.nPlots = 0;
            this.G1Scale = 0.0f;
            this.G1Interval = 0.0f;
            this.G2Scale = 0.0f;
            this.G2Interval = 0.0f;
            this.G3Scale = 0.0f;
            this.G3Interval = 0.0f;
            this.PlotSelect = 0;
            this.G1DecPts = 0;
            this.G2DecPts = 0;
            this.G3DecPts = 0;
        }

        @Override
        public String toString() {
            return BA.TypeToString(this, false);
        }
    }
}
