// Stand-in of Minecraft 1.16 (not the game): Direction, with its axis, sign and horizontal index.
// Constants carry their yarn names: the mod names none of them.
package net.minecraft;

public enum class_2350 {
    DOWN(class_2351.Y, class_2352.NEGATIVE, -1),
    UP(class_2351.Y, class_2352.POSITIVE, -1),
    NORTH(class_2351.Z, class_2352.NEGATIVE, 2),
    SOUTH(class_2351.Z, class_2352.POSITIVE, 0),
    WEST(class_2351.X, class_2352.NEGATIVE, 1),
    EAST(class_2351.X, class_2352.POSITIVE, 3);

    private final class_2351 axis;
    private final class_2352 direction;
    private final int horizontal;

    class_2350(class_2351 axis, class_2352 direction, int horizontal) {
        this.axis = axis;
        this.direction = direction;
        this.horizontal = horizontal;
    }

    public class_2351 method_10166() {
        return axis;
    }

    public class_2352 method_10171() {
        return direction;
    }

    public int method_10161() {
        return horizontal;
    }

    public enum class_2351 {
        X, Y, Z;

        public boolean method_10178() {
            return this == Y;
        }
    }

    public enum class_2352 {
        POSITIVE(1), NEGATIVE(-1);

        private final int offset;

        class_2352(int offset) {
            this.offset = offset;
        }

        public int method_10181() {
            return offset;
        }
    }
}
