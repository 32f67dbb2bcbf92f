// Stand-in for Cobblemon's Pokemon.
package com.cobblemon.mod.common.pokemon;

import com.cobblemon.mod.common.api.types.ElementalType;
import java.util.UUID;

public class Pokemon {
    private final Species species;
    private final FormData form;
    private final int level;
    private final UUID ownerUUID;
    private final ElementalType teraType;

    public Pokemon(Species species, FormData form, int level, UUID ownerUUID, ElementalType teraType) {
        this.species = species;
        this.form = form;
        this.level = level;
        this.ownerUUID = ownerUUID;
        this.teraType = teraType;
    }

    public Species getSpecies() { return species; }
    public FormData getForm() { return form; }
    public int getLevel() { return level; }
    public UUID getOwnerUUID() { return ownerUUID; }
    public ElementalType getTeraType() { return teraType; }
}
