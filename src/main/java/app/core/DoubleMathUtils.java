/*
 * Static checks and a base-2 logarithm for doubles, built on Math.getExponent and the significand
 * from AccountUtils. log2 rounds up, because its rounding mode is fixed at CEILING. Subnormal
 * inputs are scaled into the normal range first and then corrected.
 */
package app.core;

import java.math.RoundingMode;

public abstract class DoubleMathUtils {
    public static final int ZERO;

    static {
        ZERO = 0;
        Math.log(2.0d);
    }

    /**
     * Zero is handled by the short-circuit. Otherwise 52 minus the trailing zeros of the
     * significand counts the fraction bits in use, and the value is an integer only when that
     * count is at most the exponent. For example, 2.5 has exponent 1 and needs 2 fraction bits, so
     * it is not an integer.
     */
    public static boolean isMathematicalInteger(double d) {
        return AccountUtils.isFinite(d) && (d == 0.0d || 52 - Long.numberOfTrailingZeros(AccountUtils.getSignificand(d)) <= Math.getExponent(d));
    }

    public static boolean isPowerOfTwo(double d) {
        if (d > 0.0d && AccountUtils.isFinite(d)) {
            long p = AccountUtils.getSignificand(d);
            // Checks whether at most one bit of the significand is set, using p & (p - 1).
            if ((p & (p - 1)) == 0) {
                return true;
            }
        }
        return false;
    }

    public static int log2(double d) {
        // The mode is fixed here, so only the CEILING branch decides roundUp.
        RoundingMode roundingMode = RoundingMode.CEILING;
        boolean roundUp = false;
        // Zero, negative values, NaN and infinities fail this condition.
        AbstractSetUtil.checkArgument(d > 0.0d && AccountUtils.isFinite(d), "x must be positive and finite");
        int exponent = Math.getExponent(d);
        // Math.getExponent returns -1023 for subnormal values, and -1022 is the smallest normal
        // exponent, so only normal values take this path.
        if (Math.getExponent(d) >= -1022) {
            switch (roundingMode) {
                case UNNECESSARY:
                    if (!isPowerOfTwo(d)) {
                        throw new ArithmeticException("mode was UNNECESSARY, but rounding was necessary");
                    }
                    break;
                case FLOOR:
                    break;
                // For 5.0 the exponent is 2, and the result becomes 3 when isPowerOfTwo rejects
                // 5.0. For 8.0 the exponent 3 is kept when isPowerOfTwo accepts it.
                case CEILING:
                    roundUp = !isPowerOfTwo(d);
                    break;
                case DOWN:
                    if (exponent < 0) {
                        roundUp = true;
                    }
                    roundUp &= !isPowerOfTwo(d);
                    break;
                case UP:
                    if (exponent >= 0) {
                        roundUp = true;
                    }
                    roundUp &= !isPowerOfTwo(d);
                    break;
                case HALF_EVEN:
                case HALF_UP:
                case HALF_DOWN:
                    double longBitsToDouble = Double.longBitsToDouble((Double.doubleToRawLongBits(d) & 4503599627370495L) | 4607182418800017408L);
                    if (longBitsToDouble * longBitsToDouble > 2.0d) {
                        roundUp = true;
                    }
                    break;
                default:
                    throw new AssertionError();
            }
            return roundUp ? exponent + 1 : exponent;
        }
        // Subnormal value: scale by 2^52 and correct the result.
        return log2(d * 4.503599627370496E15d) - 52;
    }
}
