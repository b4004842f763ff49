/*
 * Builds a closed outline Path for a ShapeAppearance inside a rectangle, and can record shadow
 * operations for each corner and edge. buildShape walks the four corners clockwise from top-right,
 * asks each corner treatment for a CornerCurve in local coordinates, and places it with a matrix
 * that translates to the rectangle corner and rotates by a multiple of 90 degrees. Straight edges
 * then join each corner's end to the next corner's start. Edges that overlap a corner go into a
 * separate path that is unioned in at the end. All scratch paths, matrices and arrays are instance
 * fields, so one instance must not build two shapes at once.
 */
package app.shape;

import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;

import java.util.ArrayList;

import delegate.MapDelegateHolder;

public final class ShapePathBuilder {
    /**
     * One slot per corner, indexed 0 top-right, 1 bottom-right, 2 bottom-left, 3 top-left;
     * cornerTransforms place each corner curve, and edgeTransforms place the edge that follows it.
     */
    public final CornerCurve[] cornerCurves;
    public final Matrix[] cornerTransforms;
    public final Matrix[] edgeTransforms;
    public final PointF tmpPoint;
    public final Path edgePath;
    public final Path clipPath;
    public final CornerCurve edgeCurve;
    public final float[] tmpEdgePoints;
    public final float[] tmpEdgePoints2;
    public final Path tmpEdgeBoundsPath;
    public final Path tmpCornerPath;
    /**
     * Set to true in the only constructor, so edge-corner overlap testing is always on.
     */
    public final boolean edgeIntersectEnabled;

    public ShapePathBuilder() {
        this.cornerCurves = new CornerCurve[4];
        this.cornerTransforms = new Matrix[4];
        this.edgeTransforms = new Matrix[4];
        this.tmpPoint = new PointF();
        this.edgePath = new Path();
        this.clipPath = new Path();
        this.edgeCurve = new CornerCurve();
        this.tmpEdgePoints = new float[2];
        this.tmpEdgePoints2 = new float[2];
        this.tmpEdgeBoundsPath = new Path();
        this.tmpCornerPath = new Path();
        this.edgeIntersectEnabled = true;
        int i = 0;
        for (int count = 4; i < count; count = 4) {
            this.cornerCurves[i] = new CornerCurve();
            this.cornerTransforms[i] = new Matrix();
            this.edgeTransforms[i] = new Matrix();
            i++;
        }
    }

    public final void buildShape(ShapeAppearance shapeAppearance, float interpolation, RectF bounds, MapDelegateHolder shadowShape, Path targetPath) {
        CornerSize cornerSize;
        com.bumptech.glide.d_2 cornerTreatment;
        // All three output paths are rewound first, so targetPath loses any earlier contents;
        // clipPath becomes the bounds rectangle.
        targetPath.rewind();
        Path edgePath = this.edgePath;
        edgePath.rewind();
        Path clipPath = this.clipPath;
        clipPath.rewind();
        clipPath.addRect(bounds, Path.Direction.CW);
        for (int i = 0; i < 4; i++) {
            if (i != 1) {
                cornerSize = i != 2 ? i != 3 ? shapeAppearance.topRightSize : shapeAppearance.topLeftSize : shapeAppearance.bottomLeftSize;
            } else {
                cornerSize = shapeAppearance.bottomRightSize;
            }
            if (i != 1) {
                cornerTreatment = i != 2 ? i != 3 ? shapeAppearance.topRightCorner : shapeAppearance.topLeftCorner : shapeAppearance.bottomLeftCorner;
            } else {
                cornerTreatment = shapeAppearance.bottomRightCorner;
            }
            CornerCurve cornerCurve = this.cornerCurves[i];
            cornerTreatment.k(interpolation, cornerSize.getSize(bounds), cornerCurve);
            // Rotation is 90, 180, 270 and 0 degrees for corners 0 to 3, which turns each local
            // curve to face its rectangle corner.
            float rotation = (i + 1) % 4 * 90;
            Matrix[] cornerMatrices = this.cornerTransforms;
            cornerMatrices[i].reset();
            Matrix[] edgeMatrices = this.edgeTransforms;
            PointF corner = this.tmpPoint;
            if (i != 1) {
                if (i != 2) {
                    if (i != 3) {
                        corner.set(bounds.right, bounds.top);
                    } else {
                        corner.set(bounds.left, bounds.top);
                    }
                } else {
                    corner.set(bounds.left, bounds.bottom);
                }
            } else {
                corner.set(bounds.right, bounds.bottom);
            }
            cornerMatrices[i].setTranslate(corner.x, corner.y);
            cornerMatrices[i].preRotate(rotation);
            float[] points = this.tmpEdgePoints;
            CornerCurve placedCurve = this.cornerCurves[i];
            points[0] = placedCurve.endX;
            points[1] = placedCurve.endY;
            // The edge frame starts where this corner's curve ends, in bounds coordinates, with
            // the same rotation as the corner.
            cornerMatrices[i].mapPoints(points);
            edgeMatrices[i].reset();
            edgeMatrices[i].setTranslate(points[0], points[1]);
            edgeMatrices[i].preRotate(rotation);
        }
        int index = 0;
        while (index < 4) {
            float[] startPoints = this.tmpEdgePoints;
            CornerCurve startCurve = this.cornerCurves[index];
            startPoints[0] = startCurve.startX;
            startPoints[1] = startCurve.startY;
            this.cornerTransforms[index].mapPoints(startPoints);
            // The first corner starts the contour, and each later corner is joined to the previous
            // edge by a straight line.
            if (index == 0) {
                targetPath.moveTo(startPoints[0], startPoints[1]);
            } else {
                targetPath.lineTo(startPoints[0], startPoints[1]);
            }
            CornerCurve[] curves = this.cornerCurves;
            curves[index].applyToPath(this.cornerTransforms[index], targetPath);
            if (shadowShape != null) {
                CornerCurve shadowCurve = curves[index];
                Matrix matrix = this.cornerTransforms[index];
                ((PathState) shadowShape.delegate).shadowBits.set(index, false);
                FloorRequestContext[] cornerShadows = ((PathState) shadowShape.delegate).cornerShadows;
                shadowCurve.updateShadowAngle(shadowCurve.currentShadowAngle);
                // The shadow entry gets copies of the operation list and the matrix, so later
                // reuse of the shared curve and matrix objects doesn't change it. Corners use
                // shadow bits 0 to 3, edges use 4 to 7.
                cornerShadows[index] = new EdgeShapePath(new ArrayList(shadowCurve.shadowOperations), new Matrix(matrix));
            }
            int nextIndex = (index + 1) % 4;
            float[] endPoints = this.tmpEdgePoints;
            CornerCurve endCurve = this.cornerCurves[index];
            endPoints[0] = endCurve.endX;
            endPoints[1] = endCurve.endY;
            this.cornerTransforms[index].mapPoints(endPoints);
            float[] nextStartPoints = this.tmpEdgePoints2;
            CornerCurve nextCurve = this.cornerCurves[nextIndex];
            nextStartPoints[0] = nextCurve.startX;
            nextStartPoints[1] = nextCurve.startY;
            this.cornerTransforms[nextIndex].mapPoints(nextStartPoints);
            // Edge length is the gap from this corner's end to the next corner's start, shortened
            // by 0.001 and floored at 0; an end at (100, 8) and a next start at (100, 92) give
            // 83.999.
            float max = Math.max(((float) Math.hypot(endPoints[0] - nextStartPoints[0], endPoints[1] - nextStartPoints[1])) - 0.001f, 0.0f);
            float[] edgeEndPoints = this.tmpEdgePoints;
            CornerCurve currentCurve = this.cornerCurves[index];
            edgeEndPoints[0] = currentCurve.endX;
            edgeEndPoints[1] = currentCurve.endY;
            this.cornerTransforms[index].mapPoints(edgeEndPoints);
            float centerDistance = (index == 1 || index == 3) ? Math.abs(bounds.centerX() - edgeEndPoints[0]) : Math.abs(bounds.centerY() - edgeEndPoints[1]);
            CornerCurve edgeCurve = this.edgeCurve;
            edgeCurve.reset(0.0f, 270.0f, 0.0f);
            (index != 1 ? index != 2 ? index != 3 ? shapeAppearance.rightEdge : shapeAppearance.topEdge : shapeAppearance.leftEdge : shapeAppearance.bottomEdge).getClass();
            // Edge i follows corner i: right, bottom, left, then top. The edge treatment selected
            // above is only null-checked, and each edge is drawn as a straight line.
            edgeCurve.lineTo(max, 0.0f);
            Path edgeBoundsPath = this.tmpEdgeBoundsPath;
            edgeBoundsPath.reset();
            edgeCurve.applyToPath(this.edgeTransforms[index], edgeBoundsPath);
            // isCornerIntersecting replaces edgeBoundsPath with its intersection, so the second
            // check, against the next corner, tests that intersection and not the full edge.
            if (this.edgeIntersectEnabled && (isCornerIntersecting(edgeBoundsPath, index) || isCornerIntersecting(edgeBoundsPath, nextIndex))) {
                edgeBoundsPath.op(edgeBoundsPath, clipPath, Path.Op.DIFFERENCE);
                float[] edgeStartPoints = this.tmpEdgePoints;
                edgeStartPoints[0] = edgeCurve.startX;
                edgeStartPoints[1] = edgeCurve.startY;
                this.edgeTransforms[index].mapPoints(edgeStartPoints);
                // An overlapping edge becomes its own contour in edgePath instead of extending
                // targetPath.
                edgePath.moveTo(edgeStartPoints[0], edgeStartPoints[1]);
                edgeCurve.applyToPath(this.edgeTransforms[index], edgePath);
            } else {
                edgeCurve.applyToPath(this.edgeTransforms[index], targetPath);
            }
            if (shadowShape != null) {
                Matrix edgeMatrix = this.edgeTransforms[index];
                ((PathState) shadowShape.delegate).shadowBits.set(index + 4, false);
                FloorRequestContext[] edgeShadows = ((PathState) shadowShape.delegate).edgeShadows;
                edgeCurve.updateShadowAngle(edgeCurve.currentShadowAngle);
                edgeShadows[index] = new EdgeShapePath(new ArrayList(edgeCurve.shadowOperations), new Matrix(edgeMatrix));
            }
            index++;
        }
        targetPath.close();
        edgePath.close();
        // With no overlapping edges, the union step is skipped.
        if (edgePath.isEmpty()) {
            return;
        }
        targetPath.op(edgePath, Path.Op.UNION);
    }

    /**
     * Tests whether edgeBounds overlaps corner i's placed curve: it rebuilds that corner into
     * tmpCornerPath, intersects edgeBounds with it in place, and returns true when the bounds of
     * the intersection have positive width and height.
     */
    public final boolean isCornerIntersecting(Path edgeBounds, int i) {
        Path path = this.tmpCornerPath;
        path.reset();
        this.cornerCurves[i].applyToPath(this.cornerTransforms[i], path);
        RectF rectF = new RectF();
        edgeBounds.computeBounds(rectF, true);
        path.computeBounds(rectF, true);
        edgeBounds.op(path, Path.Op.INTERSECT);
        edgeBounds.computeBounds(rectF, true);
        return !rectF.isEmpty() || (rectF.width() > 1.0f && rectF.height() > 1.0f);
    }
}
