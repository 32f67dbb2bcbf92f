// Stand-in for Cobblemon's ElementalType: a type's name and its column in the type sprite sheet.
package com.cobblemon.mod.common.api.types;

public class ElementalType {
    private final String name;
    private final int textureXMultiplier;

    public ElementalType(String name, int textureXMultiplier) {
        this.name = name;
        this.textureXMultiplier = textureXMultiplier;
    }

    public String getName() { return name; }
    public int getTextureXMultiplier() { return textureXMultiplier; }
}
