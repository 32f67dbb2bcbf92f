// Stand-in for Minecraft 1.21.1's Camera (intermediary class_4184): at its focused entity, unrotated.
package net.minecraft;

import org.joml.Quaternionf;

public class class_4184 {
    private final class_1297 focused;

    public class_4184(class_1297 focused) {
        this.focused = focused;
    }

    public class_1297 method_19331() { return focused; }
    public Quaternionf method_23767() { return new Quaternionf(); }

    public class_243 method_19326() {
        // Feet position, unlike Minecraft's eye-height camera.
        return new class_243(focused.method_23317(), focused.method_23318(), focused.method_23321());
    }
}
