/*
 * Offers two static helpers that add (1 − cos 45°) times a corner radius, about 0.293 of it, to a
 * base value when hasOffset is true. For example, applyOffset(10, 4, true) gives about 11.17, and
 * applyScaledOffset(8, 4, true) gives 12 + 1.17, about 13.17.
 */
package app.graphics;

import androidx.appcompat.graphics.drawable.DrawableWrapper;

public class CurveMath extends DrawableWrapper {
    static final double COS_45 = Math.cos(Math.toRadians(45));

    public static float applyOffset(float centerCornerRadius, float insideCornerRadius, boolean hasOffset) {
        if (hasOffset) {
            return (float) (centerCornerRadius + (1 - COS_45) * insideCornerRadius);
        }
        return centerCornerRadius;
    }

    public static float applyScaledOffset(float centerWidth, float cornerRadius, boolean hasOffset) {
        if (hasOffset) {
            return (float) (centerWidth * 1.5f + (1 - COS_45) * cornerRadius);
        }
        return centerWidth * 1.5f;
    }

    /**
     * Passes a null drawable to DrawableWrapper. The helpers are static, so no instance is needed
     * to use them.
     */
    protected CurveMath() {
        super(null);
    }
}
