// Stand-in for Cobblemon's ClientBattleMessageQueue: a new subscriber is handed the earlier messages first.
package com.cobblemon.mod.common.client.battle;

import java.util.ArrayList;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import net.minecraft.class_5481;

public class ClientBattleMessageQueue {
    private final List<class_5481> messages = new ArrayList<>();
    private final List<Function1<class_5481, Unit>> subscribers = new ArrayList<>();

    public void add(class_5481 message) {
        messages.add(message);
        subscribers.forEach(subscriber -> subscriber.invoke(message));
    }

    public void subscribe(Function1<class_5481, Unit> subscriber) {
        messages.forEach(subscriber::invoke);
        subscribers.add(subscriber);
    }
}
