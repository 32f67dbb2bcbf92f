// Stand-in for Cobblemon's ClientBattlePokemon: for the opponent's side, hpValue is a 0-1 ratio.
package com.cobblemon.mod.common.client.battle;

import com.cobblemon.mod.common.pokemon.Gender;
import com.cobblemon.mod.common.pokemon.Species;

public class ClientBattlePokemon {
    private final Species species;
    private final float hpValue, maxHp;
    private final Gender gender;

    public ClientBattlePokemon(Species species, float hpValue, float maxHp, Gender gender) {
        this.species = species;
        this.hpValue = hpValue;
        this.maxHp = maxHp;
        this.gender = gender;
    }

    public Species getSpecies() { return species; }
    public float getHpValue() { return hpValue; }
    public float getMaxHp() { return maxHp; }
    public Gender getGender() { return gender; }
}
