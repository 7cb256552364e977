/*
 * Folds a byte array in half by XOR-ing each first-half byte with the byte at the same index in
 * the second half.
 */
package app.util;

import kotlin.collections.ArraysKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.Intrinsics;

public abstract class ByteArrayXorKt {
    @Nullable
    public static final byte[] xorHalves(@NotNull byte[] $this$xorHalves) {
        Intrinsics.checkNotNullParameter($this$xorHalves, "<this>");
        if ($this$xorHalves.length < 2)
            return null;
        // Integer halving drops an odd last byte: length 5 gives half 2, so index 4 is never read.
        // Input [1,2,3,4] gives [1^3, 2^4] = [2,6].
        int half = $this$xorHalves.length / 2;
        byte[] result = new byte[half];
        byte[] firstHalf = ArraysKt.copyOfRange($this$xorHalves, 0, half);
        byte[] secondHalf = ArraysKt.copyOfRange($this$xorHalves, half, $this$xorHalves.length);
        for (int i = 0; i < half; i++) {
            result[i] = (byte) (firstHalf[i] ^ secondHalf[i]);
        }
        return result;
    }
}
