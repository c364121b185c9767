/*
 * Static helpers that each append a fixed run of PathBuilder commands. Three kinds recur. Start
 * helpers create a new builder, move to the first point, and return the builder for more commands.
 * Void helpers extend a builder the caller owns. Closing helpers end the subpath with close and
 * return the builder's node list. Relative commands add to the current point, while absolute ones
 * set a coordinate. Several helpers mix both, so what an argument means depends on the method, not
 * on its position.
 */
package vector;

import androidx.compose.ui.graphics.vector.PathBuilder;

import java.util.List;

// Shared path-building steps used by the vector icon definitions.
public abstract class BraraRix {
    /**
     * v is a vertical offset but v2 is an absolute x. After close the pen returns to the subpath
     * start, and moveTo(v3, v4) then begins a new subpath at that point.
     */
    public static void verticalRelHorizontalCloseMove(PathBuilder pathBuilder, float v, float v2, float v3, float v4) {
        pathBuilder.verticalLineToRelative(v);
        pathBuilder.horizontalLineTo(v2);
        pathBuilder.close();
        pathBuilder.moveTo(v3, v4);
    }

    /**
     * The lineTo comes first, so the relative vertical step v3 is measured from (v, v2); v4 is an
     * absolute x.
     */
    public static void lineThenVerticalHorizontal(PathBuilder pathBuilder, float v, float v2, float v3, float v4) {
        pathBuilder.lineTo(v, v2);
        pathBuilder.verticalLineToRelative(v3);
        pathBuilder.horizontalLineTo(v4);
    }

    /**
     * Alternates relative and absolute moves: from (x, y) the pen goes to (x, y + v), then (v2, y
     * + v), then (v2, v3), then (v2 + v4, v3).
     */
    public static void verticalHorizontalVerticalHorizontal(PathBuilder pathBuilder, float v, float v2, float v3, float v4) {
        pathBuilder.verticalLineToRelative(v);
        pathBuilder.horizontalLineTo(v2);
        pathBuilder.verticalLineTo(v3);
        pathBuilder.horizontalLineToRelative(v4);
    }

    /**
     * From (v, v2), the horizontal step v3 is relative, and then v4 sets y absolutely.
     */
    public static void lineHorizontalRelVertical(PathBuilder pathBuilder, float v, float v2, float v3, float v4) {
        pathBuilder.lineTo(v, v2);
        pathBuilder.horizontalLineToRelative(v3);
        pathBuilder.verticalLineTo(v4);
    }

    public static PathBuilder startVertical(float v, float v2, float v3) {
        PathBuilder pathBuilder = new PathBuilder();
        pathBuilder.moveTo(v, v2);
        pathBuilder.verticalLineTo(v3);
        return pathBuilder;
    }

    /**
     * For example, (2, 3, 4, 10) moves to (2, 3), steps right 4 to (6, 3) and drops to y 10,
     * ending at (6, 10).
     */
    public static PathBuilder startHorizontalVertical(float v, float v2, float v3, float v4) {
        PathBuilder pathBuilder = new PathBuilder();
        pathBuilder.moveTo(v, v2);
        pathBuilder.horizontalLineToRelative(v3);
        pathBuilder.verticalLineTo(v4);
        return pathBuilder;
    }

    public static PathBuilder startVerticalLine(float v, float v2, float v3, float v4, float v5) {
        PathBuilder pathBuilder = new PathBuilder();
        pathBuilder.moveTo(v, v2);
        pathBuilder.verticalLineToRelative(v3);
        pathBuilder.lineTo(v4, v5);
        return pathBuilder;
    }

    /**
     * Builds and closes a whole path in one call. The builder itself is not returned, so nothing
     * can be appended afterwards.
     */
    public static List closedStepPath(float v, float v2, float v3, float v4, float v5) {
        PathBuilder pathBuilder = new PathBuilder();
        pathBuilder.moveTo(v, v2);
        pathBuilder.horizontalLineToRelative(v3);
        pathBuilder.verticalLineToRelative(v4);
        pathBuilder.horizontalLineToRelative(v5);
        pathBuilder.close();
        return pathBuilder.getNodes();
    }

    /**
     * Ends the caller's path with a line to the absolute point (v, v2) and a closing segment back
     * to the subpath start.
     */
    public static List lineAndClose(PathBuilder pathBuilder, float v, float v2) {
        pathBuilder.lineTo(v, v2);
        pathBuilder.close();
        return pathBuilder.getNodes();
    }

    public static List lineVerticalClose(PathBuilder pathBuilder, float v, float v2, float v3) {
        pathBuilder.lineTo(v, v2);
        pathBuilder.verticalLineTo(v3);
        pathBuilder.close();
        return pathBuilder.getNodes();
    }

    /**
     * Three relative steps, then an absolute y; close draws the last edge back to where the
     * subpath began.
     */
    public static List stepPathClosed(PathBuilder pathBuilder, float v, float v2, float v3, float v4) {
        pathBuilder.horizontalLineToRelative(v);
        pathBuilder.verticalLineToRelative(v2);
        pathBuilder.horizontalLineToRelative(v3);
        pathBuilder.verticalLineTo(v4);
        pathBuilder.close();
        return pathBuilder.getNodes();
    }

    /**
     * Issues the same commands as stepCloseNodes but returns nothing, so the caller can keep
     * adding subpaths before reading the nodes.
     */
    public static void stepClose(PathBuilder pathBuilder, float v, float v2, float v3) {
        pathBuilder.horizontalLineToRelative(v);
        pathBuilder.verticalLineToRelative(v2);
        pathBuilder.horizontalLineToRelative(v3);
        pathBuilder.close();
    }

    /**
     * Ends with a diagonal relative step of (v3, v4) from the point reached after the two
     * axis-aligned moves.
     */
    public static void verticalHorizontalLineRel(PathBuilder pathBuilder, float v, float v2, float v3, float v4) {
        pathBuilder.verticalLineToRelative(v);
        pathBuilder.horizontalLineToRelative(v2);
        pathBuilder.lineToRelative(v3, v4);
    }

    /**
     * Starts at (v, v2), moves diagonally by (v3, v4) and then horizontally by v5; everything
     * after the first point is relative.
     */
    public static PathBuilder startLineHorizontal(float v, float v2, float v3, float v4, float v5) {
        PathBuilder pathBuilder = new PathBuilder();
        pathBuilder.moveTo(v, v2);
        pathBuilder.lineToRelative(v3, v4);
        pathBuilder.horizontalLineToRelative(v5);
        return pathBuilder;
    }

    public static List stepCloseNodes(PathBuilder pathBuilder, float v, float v2, float v3) {
        pathBuilder.horizontalLineToRelative(v);
        pathBuilder.verticalLineToRelative(v2);
        pathBuilder.horizontalLineToRelative(v3);
        pathBuilder.close();
        return pathBuilder.getNodes();
    }

    /**
     * The first two steps are relative and the last two absolute, so v3 and v4 name a fixed x and
     * y whatever the starting point.
     */
    public static List stepCloseAbsolute(PathBuilder pathBuilder, float v, float v2, float v3, float v4) {
        pathBuilder.horizontalLineToRelative(v);
        pathBuilder.verticalLineToRelative(v2);
        pathBuilder.horizontalLineTo(v3);
        pathBuilder.verticalLineTo(v4);
        pathBuilder.close();
        return pathBuilder.getNodes();
    }

    public static void stepHorizontal(PathBuilder pathBuilder, float v, float v2, float v3) {
        pathBuilder.horizontalLineToRelative(v);
        pathBuilder.verticalLineToRelative(v2);
        pathBuilder.horizontalLineToRelative(v3);
    }

    public static void stepLineClose(PathBuilder pathBuilder, float v, float v2, float v3, float v4) {
        pathBuilder.horizontalLineToRelative(v);
        pathBuilder.verticalLineToRelative(v2);
        pathBuilder.lineTo(v3, v4);
        pathBuilder.close();
    }

    /**
     * Both horizontal moves and the middle diagonal are relative, so the whole run does not depend
     * on where the pen stands.
     */
    public static void horizontalLineHorizontal(PathBuilder pathBuilder, float v, float v2, float v3, float v4) {
        pathBuilder.horizontalLineToRelative(v);
        pathBuilder.lineToRelative(v2, v3);
        pathBuilder.horizontalLineToRelative(v4);
    }

    /**
     * Relative counterpart of verticalRelHorizontalCloseMove: here v2 is a horizontal offset, not
     * an absolute x.
     */
    public static void verticalHorizontalCloseMove(PathBuilder pathBuilder, float v, float v2, float v3, float v4) {
        pathBuilder.verticalLineToRelative(v);
        pathBuilder.horizontalLineToRelative(v2);
        pathBuilder.close();
        pathBuilder.moveTo(v3, v4);
    }

    /**
     * Unlike startHorizontalVertical, the second segment is a line to the absolute point (v4, v5).
     */
    public static PathBuilder startHorizontalLine(float v, float v2, float v3, float v4, float v5) {
        PathBuilder pathBuilder = new PathBuilder();
        pathBuilder.moveTo(v, v2);
        pathBuilder.horizontalLineToRelative(v3);
        pathBuilder.lineTo(v4, v5);
        return pathBuilder;
    }

    /**
     * Only v is relative; v2 and v3 are an absolute x and y, reached before closing.
     */
    public static List verticalStepClose(PathBuilder pathBuilder, float v, float v2, float v3) {
        pathBuilder.verticalLineToRelative(v);
        pathBuilder.horizontalLineTo(v2);
        pathBuilder.verticalLineTo(v3);
        pathBuilder.close();
        return pathBuilder.getNodes();
    }

    /**
     * Draws a smooth cubic whose first control point mirrors the previous cubic's second control
     * point. (v, v2) is the second control point and (v3, v4) the end point, both absolute.
     */
    public static List reflectiveCurveClose(PathBuilder pathBuilder, float v, float v2, float v3, float v4) {
        pathBuilder.reflectiveCurveTo(v, v2, v3, v4);
        pathBuilder.close();
        return pathBuilder.getNodes();
    }

    public static void verticalStepVertical(PathBuilder pathBuilder, float v, float v2, float v3) {
        pathBuilder.verticalLineToRelative(v);
        pathBuilder.horizontalLineToRelative(v2);
        pathBuilder.verticalLineToRelative(v3);
    }

    public static void lineRelHorizontalVertical(PathBuilder pathBuilder, float v, float v2, float v3, float v4) {
        pathBuilder.lineToRelative(v, v2);
        pathBuilder.horizontalLineTo(v3);
        pathBuilder.verticalLineToRelative(v4);
    }

    public static PathBuilder startLineVertical(float v, float v2, float v3, float v4, float v5) {
        PathBuilder pathBuilder = new PathBuilder();
        pathBuilder.moveTo(v, v2);
        pathBuilder.lineToRelative(v3, v4);
        pathBuilder.verticalLineToRelative(v5);
        return pathBuilder;
    }

    public static List stepLineCloseNodes(PathBuilder pathBuilder, float v, float v2, float v3, float v4) {
        pathBuilder.horizontalLineToRelative(v);
        pathBuilder.verticalLineToRelative(v2);
        pathBuilder.lineTo(v3, v4);
        pathBuilder.close();
        return pathBuilder.getNodes();
    }

    /**
     * Unlike the start helpers, this one reuses the caller's builder, so its moveTo opens another
     * subpath within an existing path.
     */
    public static void startHorizontalVerticalLine(PathBuilder pathBuilder, float v, float v2, float v3, float v4) {
        pathBuilder.moveTo(v, v2);
        pathBuilder.horizontalLineToRelative(v3);
        pathBuilder.verticalLineTo(v4);
    }

    public static void verticalLineVertical(PathBuilder pathBuilder, float v, float v2, float v3, float v4) {
        pathBuilder.verticalLineToRelative(v);
        pathBuilder.lineToRelative(v2, v3);
        pathBuilder.verticalLineToRelative(v4);
    }

    /**
     * Begins with an absolute y, then takes a relative horizontal and a relative vertical step,
     * and ends on the absolute x v4.
     */
    public static void verticalStepHorizontal(PathBuilder pathBuilder, float v, float v2, float v3, float v4) {
        pathBuilder.verticalLineTo(v);
        pathBuilder.horizontalLineToRelative(v2);
        pathBuilder.verticalLineToRelative(v3);
        pathBuilder.horizontalLineTo(v4);
    }
}
