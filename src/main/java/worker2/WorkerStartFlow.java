/*
 * Lookup table for switches on EnumStartIfForegroundServiceFailsFlow:
 * ForegroundServiceThenWorkManagerWorker maps to 1 and every other constant stays 0, so only that
 * constant reaches case 1.
 */
package worker2;

import za.co.brivevo.librarybackgroundwork.LibraryBackgroundWorkConstants;

// Maps enum ordinals to switch case indices.
public abstract class WorkerStartFlow {
    public static final int[] $SwitchMap$za$co$brivevo$librarybackgroundwork$LibraryBackgroundWorkConstants$EnumStartIfForegroundServiceFailsFlow;

    static {
        // The array is sized by values().length, so every ordinal is a valid index.
        int[] mapping = new int[LibraryBackgroundWorkConstants.EnumStartIfForegroundServiceFailsFlow.values().length];
        mapping[LibraryBackgroundWorkConstants.EnumStartIfForegroundServiceFailsFlow.ForegroundServiceThenWorkManagerWorker.ordinal()] = 1;
        $SwitchMap$za$co$brivevo$librarybackgroundwork$LibraryBackgroundWorkConstants$EnumStartIfForegroundServiceFailsFlow = mapping;
    }
}
