package app.util;

import l4.i_2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.util2.j_2;

public abstract class ByteArrayXorKt {
    /**
     * Returns null for fewer than 2 bytes. The result length is length / 2, so a 5-byte input
     * gives 2 bytes.
     */
    @Nullable
    public static final byte[] xorHalves(@NotNull byte[] $this$xorHalves) {
        j_2.k($this$xorHalves, "<this>");
        if ($this$xorHalves.length < 2)
            return null;
        int half = $this$xorHalves.length / 2;
        byte[] result = new byte[half];
        byte[] firstHalf = i_2.h($this$xorHalves, 0, half);
        byte[] secondHalf = i_2.h($this$xorHalves, half, $this$xorHalves.length);
        for (int i = 0; i < half; i++) {
            result[i] = (byte) (firstHalf[i] ^ secondHalf[i]);
        }
        return result;
    }
}
