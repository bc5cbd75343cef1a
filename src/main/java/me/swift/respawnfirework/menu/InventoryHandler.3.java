package me.swift.respawnfirework.menu;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryAction;

public class InventoryHandler implements Listener {
    /**
     * Null until the method below first runs, then holds the finished table for every later call.
     */
    private static int[] $SWITCH_TABLE$org$bukkit$event$inventory$InventoryAction;

    // Lazily builds the ordinal-to-case table used by switches over InventoryAction.
    static int[] $SWITCH_TABLE$org$bukkit$event$inventory$InventoryAction() {
        int[] cached;
        int[] table = cached = InventoryHandler.$SWITCH_TABLE$org$bukkit$event$inventory$InventoryAction;
        if (cached != null) {
            return table;
        }
        // Sized by the running server's enum, so any ordinal it hands out indexes in range. Slots
        // left at 0 match no case and fall to the default branch.
        table = new int[InventoryAction.values().length];
        // Each constant sits in its own try, so one absent from the running server's
        // InventoryAction throws NoSuchFieldError. Only that slot stays 0, and the rest still fill
        // in.
        try {
            table[InventoryAction.CLONE_STACK.ordinal()] = 17;
        }
        catch (NoSuchFieldError ignored) {}

        try {
            table[InventoryAction.COLLECT_TO_CURSOR.ordinal()] = 18;
        }
        catch (NoSuchFieldError ignored) {}

        try {
            table[InventoryAction.DROP_ALL_CURSOR.ordinal()] = 10;
        }
        catch
        (NoSuchFieldError ignored) {}

        try {
            table[InventoryAction.DROP_ALL_SLOT.ordinal()] = 12;
        }
        catch
        (NoSuchFieldError ignored) {}

        try {
            table[InventoryAction.DROP_ONE_CURSOR.ordinal()] = 11;
        }
        catch
        (NoSuchFieldError ignored) {}

        try {
            table[InventoryAction.DROP_ONE_SLOT.ordinal()] = 13;
        }
        catch
        (NoSuchFieldError ignored) {}

        try {
            table[InventoryAction.HOTBAR_MOVE_AND_READD.ordinal()] = 15;
        }
        catch (NoSuchFieldError ignored) {}

        try {
            table[InventoryAction.HOTBAR_SWAP.ordinal()] = 16;
        }
        catch
        (NoSuchFieldError ignored) {}

        try {
            table[InventoryAction.MOVE_TO_OTHER_INVENTORY.ordinal()] = 14;
        }
        catch (NoSuchFieldError ignored) {}

        try {
            table[InventoryAction.NOTHING.ordinal()] = 1;
        }
        catch
        (NoSuchFieldError ignored) {}

        try {
            table[InventoryAction.PICKUP_ALL.ordinal()] = 2;
        }
        catch
        (NoSuchFieldError ignored) {}

        try {
            table[InventoryAction.PICKUP_HALF.ordinal()] = 4;
        }
        catch
        (NoSuchFieldError ignored) {}

        try {
            table[InventoryAction.PICKUP_ONE.ordinal()] = 5;
        }
        catch
        (NoSuchFieldError ignored) {}

        try {
            table[InventoryAction.PICKUP_SOME.ordinal()] = 3;
        }
        catch
        (NoSuchFieldError ignored) {}

        try {
            table[InventoryAction.PLACE_ALL.ordinal()] = 6;
        }
        catch
        (NoSuchFieldError ignored) {}

        try {
            table[InventoryAction.PLACE_ONE.ordinal()] = 8;
        }
        catch
        (NoSuchFieldError ignored) {}

        try {
            table[InventoryAction.PLACE_SOME.ordinal()] = 7;
        }
        catch
        (NoSuchFieldError ignored) {}

        try {
            table[InventoryAction.SWAP_WITH_CURSOR.ordinal()] = 9;
        }
        catch
        (NoSuchFieldError ignored) {}

        try {
            table[InventoryAction.UNKNOWN.ordinal()] = 19;
        }
        catch
        (NoSuchFieldError ignored) {}

        // Stored only after every slot is written. Case numbers run from 1 to 19; for example,
        // PICKUP_ALL maps to case 2 and UNKNOWN to case 19.
        $SWITCH_TABLE$org$bukkit$event$inventory$InventoryAction = table;
        return InventoryHandler.$SWITCH_TABLE$org$bukkit$event$inventory$InventoryAction;
    }
}
