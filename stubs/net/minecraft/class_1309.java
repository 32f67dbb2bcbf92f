// Stand-in for Minecraft 1.21.1's LivingEntity (intermediary class_1309): head and body yaws.
package net.minecraft;

public class class_1309 extends class_1297 {
    public float field_6241, field_6259, field_6283, field_6220;

    public class_1309(double x, double y, double z, float width, float height) {
        super(x, y, z, width, height);
    }
}
