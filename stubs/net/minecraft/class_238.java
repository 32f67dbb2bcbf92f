// Stand-in for Minecraft 1.21.1's Box (intermediary class_238).
package net.minecraft;

public class class_238 {
    private final double minX, minY, minZ, maxX, maxY, maxZ;

    /**
     * Unlike Minecraft's Box, this does not sort the corners on each axis.
     */
    public class_238(double minX, double minY, double minZ, double maxX, double maxY, double maxZ) {
        this.minX = minX;
        this.minY = minY;
        this.minZ = minZ;
        this.maxX = maxX;
        this.maxY = maxY;
        this.maxZ = maxZ;
    }

    public double method_17939() { return maxX - minX; }
    public double method_17940() { return maxY - minY; }
}
