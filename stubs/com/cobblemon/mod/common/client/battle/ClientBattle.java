// Stand-in for Cobblemon's ClientBattle.
package com.cobblemon.mod.common.client.battle;

import java.util.UUID;

public class ClientBattle {
    private final UUID battleId;
    private final ClientBattleSide side1, side2;
    private final SingleActionRequest request;
    private final ClientBattleMessageQueue messages = new ClientBattleMessageQueue();

    public ClientBattle(UUID battleId, ClientBattleSide side1, ClientBattleSide side2, SingleActionRequest request) {
        this.battleId = battleId;
        this.side1 = side1;
        this.side2 = side2;
        this.request = request;
    }

    public UUID getBattleId() { return battleId; }
    public ClientBattleSide getSide1() { return side1; }
    public ClientBattleSide getSide2() { return side2; }
    public SingleActionRequest getFirstUnansweredRequest() { return request; }
    public ClientBattleMessageQueue getMessages() { return messages; }
}
