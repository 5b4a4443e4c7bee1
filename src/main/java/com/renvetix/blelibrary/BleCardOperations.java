package com.renvetix.blelibrary;

import com.renvetix.blelibrary.util.BleSession;

/**
 * Entering a card at the lock, for the ID-card screen. The screen may open before any lock has
 * been linked (it only warns then), so without a session key to encrypt with nothing is sent.
 */
public class BleCardOperations {

    /**
     * The lock waits for the card held to it and reads it (BleFacade.addCard with no number).
     * Answered by FC02, then FC82 with the card's number.
     */
    public static void prepareCardEntry() {
        if (BleSession.getInstance().getKey() != null) {
            BleFacade.addCard(0L);
        }
    }

    /**
     * The lock goes on with the card operation it paused and stores the card. Answered by E806.
     */
    public static void writeCard() {
        if (BleSession.getInstance().getKey() != null) {
            BleFacade.continueOperation();
        }
    }
}
