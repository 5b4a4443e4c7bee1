package com.valtalia.library.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Exact decimal arithmetic for prices (fen to yuan) and counts: the operands are taken by their
 * decimal text, so 0.1f / 100 gives 0.001 and not a binary neighbour.
 */
public class ArithUtil {

    private static final int DIV_SCALE = 10;

    public static double mul(double v1, double v2) {
        return new BigDecimal(Double.toString(v1)).multiply(new BigDecimal(Double.toString(v2))).doubleValue();
    }

    public static double div(double v1, double v2) {
        return div(v1, v2, DIV_SCALE);
    }

    public static float div(float v1, float v2) {
        return new BigDecimal(Float.toString(v1))
                .divide(new BigDecimal(Float.toString(v2)), DIV_SCALE, RoundingMode.HALF_UP).floatValue();
    }

    /**
     * The quotient with {@code scale} decimals, rounded away from zero, so a remainder counts as
     * one more unit: 20 bytes in packets of 12 at scale 0 are 2 packets, 13 bytes too.
     */
    public static double div(double v1, double v2, int scale) {
        return new BigDecimal(Double.toString(v1))
                .divide(new BigDecimal(Double.toString(v2)), scale, RoundingMode.UP).doubleValue();
    }
}
