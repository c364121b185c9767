/*
 * Appends fixed runs of Compose PathBuilder commands so that vector path code can be written as a
 * few calls instead of long command lists. The start methods create a builder, move to a start
 * point, add their lines and return the builder. The void methods append to a builder the caller
 * passes in. The List methods append a final run ending in close and return builder.getNodes(). A
 * path is built by one start call, any number of void calls, then one List call, with all state
 * kept in the builder itself; in every method the parameters feed the commands in the order they
 * are declared.
 */
package brararix;

import androidx.compose.ui.graphics.vector.PathBuilder;

import java.util.List;

/** Shared sequences of PathBuilder commands used when building vector paths. */
public abstract class AppCategoryFilter {

    /**
     * Ends the current subpath, then starts a new one whose lines are absolute, so moveX 4, moveY
     * 2, y 10 and x 8 give the points (4,2), (4,10), (8,10).
     */
    public static void closeMoveVertHoriz(PathBuilder builder, float moveX, float moveY, float y, float x) {
        builder.close();
        builder.moveTo(moveX, moveY);
        builder.verticalLineTo(y);
        builder.horizontalLineTo(x);
    }

    /**
     * Relative steps start from the current point: from (2,3) with dy 5 and dx 4 the pen goes to
     * (2,8) then (6,8), then to the absolute (lineX, lineY), and close draws back to the subpath's
     * start.
     */
    public static void vertRelHorizRelLineClose(PathBuilder builder, float dy, float dx, float lineX, float lineY) {
        builder.verticalLineToRelative(dy);
        builder.horizontalLineToRelative(dx);
        builder.lineTo(lineX, lineY);
        builder.close();
    }

    /**
     * Absolute x alternates with relative y; from (0,0) with x1 3, dy1 2, x2 1 and dy2 4 the
     * points are (3,0), (3,2), (1,2), (1,6).
     */
    public static void horizVertRelHorizVertRel(PathBuilder builder, float x1, float dy1, float x2, float dy2) {
        builder.horizontalLineTo(x1);
        builder.verticalLineToRelative(dy1);
        builder.horizontalLineTo(x2);
        builder.verticalLineToRelative(dy2);
    }

    public static void horizRelVertHorizVertRel(PathBuilder builder, float dx, float y, float x, float dy) {
        builder.horizontalLineToRelative(dx);
        builder.verticalLineTo(y);
        builder.horizontalLineTo(x);
        builder.verticalLineToRelative(dy);
    }

    /**
     * The returned builder's first command is this moveTo, so dy is measured from startY; callers
     * must keep appending to this same instance.
     */
    public static PathBuilder startHorizVertRel(float startX, float startY, float x, float dy) {
        PathBuilder builder = new PathBuilder();
        builder.moveTo(startX, startY);
        builder.horizontalLineTo(x);
        builder.verticalLineToRelative(dy);
        return builder;
    }

    public static PathBuilder startLineRelVert(float startX, float startY, float lineDx, float lineDy, float y) {
        PathBuilder builder = new PathBuilder();
        builder.moveTo(startX, startY);
        builder.lineToRelative(lineDx, lineDy);
        builder.verticalLineTo(y);
        return builder;
    }

    /**
     * Close is appended before the nodes are read, so the returned list ends with it; a negative
     * dx draws leftward.
     */
    public static List vertHorizRelVertClose(PathBuilder builder, float y1, float dx, float y2) {
        builder.verticalLineTo(y1);
        builder.horizontalLineToRelative(dx);
        builder.verticalLineTo(y2);
        builder.close();
        return builder.getNodes();
    }

    public static List horizRelVertHorizVertClose(PathBuilder builder, float dx, float y1, float x, float y2) {
        builder.horizontalLineToRelative(dx);
        builder.verticalLineTo(y1);
        builder.horizontalLineTo(x);
        builder.verticalLineTo(y2);
        builder.close();
        return builder.getNodes();
    }

    /**
     * Only the diagonal changes both coordinates; the horizontal line keeps y = lineY up to close.
     */
    public static void lineHorizClose(PathBuilder builder, float lineX, float lineY, float x) {
        builder.lineTo(lineX, lineY);
        builder.horizontalLineTo(x);
        builder.close();
    }

    public static void horizRelVertHorizRelVertClose(PathBuilder builder, float dx1, float y1, float dx2, float y2) {
        builder.horizontalLineToRelative(dx1);
        builder.verticalLineTo(y1);
        builder.horizontalLineToRelative(dx2);
        builder.verticalLineTo(y2);
        builder.close();
    }

    /**
     * From start (1,1) with dy 3, lineDx 2 and lineDy -1 the path reaches (1,4) and then (3,3).
     */
    public static PathBuilder startVertRelLineRel(float startX, float startY, float dy, float lineDx, float lineDy) {
        PathBuilder builder = new PathBuilder();
        builder.moveTo(startX, startY);
        builder.verticalLineToRelative(dy);
        builder.lineToRelative(lineDx, lineDy);
        return builder;
    }

    public static List vertLineClose(PathBuilder builder, float y, float lineX, float lineY) {
        builder.verticalLineTo(y);
        builder.lineTo(lineX, lineY);
        builder.close();
        return builder.getNodes();
    }

    /**
     * Issues the same commands as horizVertHorizRelVertClose and differs only in returning the
     * builder's node list.
     */
    public static List horizVertHorizRelVertCloseNodes(PathBuilder builder, float x, float y1, float dx, float y2) {
        builder.horizontalLineTo(x);
        builder.verticalLineTo(y1);
        builder.horizontalLineToRelative(dx);
        builder.verticalLineTo(y2);
        builder.close();
        return builder.getNodes();
    }

    public static void vertHorizRelVertRel(PathBuilder builder, float y, float dx, float dy) {
        builder.verticalLineTo(y);
        builder.horizontalLineToRelative(dx);
        builder.verticalLineToRelative(dy);
    }

    public static void horizRelLineHoriz(PathBuilder builder, float dx, float lineX, float lineY, float x) {
        builder.horizontalLineToRelative(dx);
        builder.lineTo(lineX, lineY);
        builder.horizontalLineTo(x);
    }

    public static void horizRelVertHorizRelVertRel(PathBuilder builder, float dx1, float y, float dx2, float dy) {
        builder.horizontalLineToRelative(dx1);
        builder.verticalLineTo(y);
        builder.horizontalLineToRelative(dx2);
        builder.verticalLineToRelative(dy);
    }

    public static void horizVertHorizRelVertClose(PathBuilder builder, float x, float y1, float dx, float y2) {
        builder.horizontalLineTo(x);
        builder.verticalLineTo(y1);
        builder.horizontalLineToRelative(dx);
        builder.verticalLineTo(y2);
        builder.close();
    }

    public static void horizVertHorizVertRel(PathBuilder builder, float x1, float y, float x2, float dy) {
        builder.horizontalLineTo(x1);
        builder.verticalLineTo(y);
        builder.horizontalLineTo(x2);
        builder.verticalLineToRelative(dy);
    }

    /**
     * Unlike startLineRelVert, the diagonal ends at the absolute (lineX, lineY), and the vertical
     * line then keeps x = lineX.
     */
    public static PathBuilder startLineVert(float startX, float startY, float lineX, float lineY, float y) {
        PathBuilder builder = new PathBuilder();
        builder.moveTo(startX, startY);
        builder.lineTo(lineX, lineY);
        builder.verticalLineTo(y);
        return builder;
    }

    public static List horizRelLineClose(PathBuilder builder, float dx, float lineX, float lineY) {
        builder.horizontalLineToRelative(dx);
        builder.lineTo(lineX, lineY);
        builder.close();
        return builder.getNodes();
    }

    public static void horizRelVertHorizClose(PathBuilder builder, float dx, float y, float x) {
        builder.horizontalLineToRelative(dx);
        builder.verticalLineTo(y);
        builder.horizontalLineTo(x);
        builder.close();
    }

    /**
     * After closing, a new subpath starts at (moveX, moveY) and its relative vertical line ends at
     * (moveX, moveY + dy).
     */
    public static void vertCloseMoveVertRel(PathBuilder builder, float y, float moveX, float moveY, float dy) {
        builder.verticalLineTo(y);
        builder.close();
        builder.moveTo(moveX, moveY);
        builder.verticalLineToRelative(dy);
    }

    /**
     * Start (0,0) with dy 2, dx 5 and y 0 yields the points (0,2), (5,2), (5,0).
     */
    public static PathBuilder startVertRelHorizRelVert(float startX, float startY, float dy, float dx, float y) {
        PathBuilder builder = new PathBuilder();
        builder.moveTo(startX, startY);
        builder.verticalLineToRelative(dy);
        builder.horizontalLineToRelative(dx);
        builder.verticalLineTo(y);
        return builder;
    }

    public static void closeMoveHoriz(PathBuilder builder, float moveX, float moveY, float x) {
        builder.close();
        builder.moveTo(moveX, moveY);
        builder.horizontalLineTo(x);
    }

    public static void lineRelHorizVert(PathBuilder builder, float lineDx, float lineDy, float x, float y) {
        builder.lineToRelative(lineDx, lineDy);
        builder.horizontalLineTo(x);
        builder.verticalLineTo(y);
    }

    public static void closeMoveVert(PathBuilder builder, float moveX, float moveY, float y) {
        builder.close();
        builder.moveTo(moveX, moveY);
        builder.verticalLineTo(y);
    }

    /**
     * Close runs from (x1, current y) back to the subpath start; the last horizontal line belongs
     * to the new subpath at y = moveY.
     */
    public static void horizCloseMoveHoriz(PathBuilder builder, float x1, float moveX, float moveY, float x2) {
        builder.horizontalLineTo(x1);
        builder.close();
        builder.moveTo(moveX, moveY);
        builder.horizontalLineTo(x2);
    }

    public static void horizLineClose(PathBuilder builder, float x, float lineX, float lineY) {
        builder.horizontalLineTo(x);
        builder.lineTo(lineX, lineY);
        builder.close();
    }

    /**
     * The last line is relative to moveX, ending at (moveX + dx, moveY).
     */
    public static void horizCloseMoveHorizRel(PathBuilder builder, float x, float moveX, float moveY, float dx) {
        builder.horizontalLineTo(x);
        builder.close();
        builder.moveTo(moveX, moveY);
        builder.horizontalLineToRelative(dx);
    }

    /**
     * The pen always ends at (x, y); dy only places the first corner at the current y plus dy.
     */
    public static void vertRelHorizVert(PathBuilder builder, float dy, float x, float y) {
        builder.verticalLineToRelative(dy);
        builder.horizontalLineTo(x);
        builder.verticalLineTo(y);
    }
}
