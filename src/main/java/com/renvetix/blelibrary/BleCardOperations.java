package com.renvetix.blelibrary;

/**
 * Entering a card at the lock, for the ID-card screen.
 */
public class BleCardOperations {

    /**
     * The lock waits for the card held to it and reads it (BleFacade.addCard with no number).
     * Answered by FC82 with the card's number.
     */
    public static void prepareCardEntry() {
        BleFacade.addCard(0L);
    }

    /**
     * The lock goes on with the card operation it paused and stores the card. Answered by E806.
     */
    public static void writeCard() {
        BleFacade.continueOperation();
    }
}
