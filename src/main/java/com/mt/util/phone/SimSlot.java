/*
 * Two SIM slots, each with a zero-based number and one-based labels.
 */
package com.mt.util.phone;

public enum SimSlot {
    SIM1(0),
    SIM2(1);

    private int slotNum = 0;

    private SimSlot(int slotNum) {
        this.slotNum = slotNum;
    }

    /**
     * Only 1 selects SIM2, so any other value, including 2 or a negative number, falls back to
     * SIM1.
     */
    public static SimSlot obtain(int simSlot) {
        SimSlot rt = SIM1;
        if (1 == simSlot) {
            rt = SIM2;
        }
        return rt;
    }

    public final int getSimSlotNum() {
        return slotNum;
    }

    /**
     * One-based, so SIM2 gives 2, the same digit used in getSimSlotName and geminiSimName.
     */
    public final int simSlotId() {
        return slotNum + 1;
    }

    public final String getSimSlotName() {
        return "SIM" + (slotNum + 1);
    }

    final String geminiSimName() {
        return "GEMINI_SIM_" + (slotNum + 1);
    }
}
