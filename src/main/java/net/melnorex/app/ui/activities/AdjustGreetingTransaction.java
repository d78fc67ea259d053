package net.melnorex.app.ui.activities;

import io.realm.Realm;

/**
 * Stores how the greeting's photo is scaled: center-point crop (2) when the template can't fit
 * inside (kind 0) or the screen crops, fit inside (1) otherwise.
 */
public final class AdjustGreetingTransaction implements Realm.Transaction {
    public final AAdjustGreeting greeting;
    public final int kind;

    public AdjustGreetingTransaction(AAdjustGreeting greeting, int kind) {
        this.greeting = greeting;
        this.kind = kind;
    }

    @Override
    public final void execute(Realm realm) {
        this.greeting.greetingDelivery.getMediaDeliveryInfo().setScaleType(this.kind == 0 || this.greeting.isCenterCropped ? 2 : 1);
    }
}
