// Stand-in for Minecraft 1.21.1's Entity (intermediary class_1297): position, size, rotation and UUID only.
package net.minecraft;

import java.util.UUID;

public class class_1297 {
    private final UUID uuid = UUID.randomUUID();
    private double x, y, z;
    private final float width, height;
    private float yaw, pitch;
    public float field_5982;
    public float field_6004;

    public class_1297(double x, double y, double z, float width, float height) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.width = width;
        this.height = height;
    }

    public double method_23317() { return x; }
    public double method_23318() { return y; }
    public double method_23321() { return z; }
    public UUID method_5667() { return uuid; }

    public class_238 method_5829() {
        return new class_238(x - width / 2, y, z - width / 2, x + width / 2, y + height, z + width / 2);
    }

    public float method_36454() { return yaw; }
    public float method_36455() { return pitch; }
    /**
     * Takes any value here, whereas Minecraft's setter discards a non-finite yaw.
     */
    public void method_36456(float yaw) { this.yaw = yaw; }
    public void method_36457(float pitch) { this.pitch = pitch; }
}
