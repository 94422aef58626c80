// Stand-in of Minecraft 1.16 (not the game): MathHelper.
package net.minecraft;

public class class_3532 {
    public static float method_15341(float value, float divisor) {
        return (value % divisor + divisor) % divisor;
    }

    public static double method_15367(double value, double divisor) {
        return (value % divisor + divisor) % divisor;
    }

    /** Wraps into [-180, 180). */
    public static int method_15392(int degrees) {
        int wrapped = degrees % 360;
        if (wrapped >= 180) {
            wrapped -= 360;
        }
        if (wrapped < -180) {
            wrapped += 360;
        }
        return wrapped;
    }
}
