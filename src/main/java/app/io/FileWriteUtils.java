/*
 * Appends text or bytes to the end of a file, opening and closing a new stream on every call.
 * appendText encodes the string with the given charset and hands the bytes to appendBytes.
 */
package app.io;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.text.Charsets;
import kotlin.io.CloseableKt;

public abstract class FileWriteUtils extends FileUtilsBase {
    public static final void appendText(File file, String text, Charset charset) throws IOException {
        Intrinsics.checkNotNullParameter(file, "<this>");
        Intrinsics.checkNotNullParameter(text, "text");
        Intrinsics.checkNotNullParameter(charset, "charset");
        byte[] bytes = text.getBytes(charset);
        Intrinsics.checkNotNullExpressionValue(bytes, "getBytes(...)");
        appendBytes(file, bytes);
    }

    /**
     * Default-argument bridge: when bit 2 of defaultsMask is set, the passed charset is replaced
     * by UTF-8, so mask 2 writes UTF-8 and mask 0 keeps the caller's charset.
     */
    public static void appendText$default(File file, String text, Charset charset, int defaultsMask, Object unused) throws IOException {
        if ((defaultsMask & 2) != 0) {
            charset = Charsets.UTF_8;
        }
        appendText(file, text, charset);
    }

    public static final void appendBytes(File file, byte[] array) throws IOException {
        Intrinsics.checkNotNullParameter(file, "<this>");
        Intrinsics.checkNotNullParameter(array, "array");
        // Opened in append mode
        FileOutputStream fileOutputStream = new FileOutputStream(file, true);
        // The stream is closed on both paths; on failure closeFinally receives the original
        // throwable, so an error from close is added to it as suppressed instead of hiding it.
        try {
            fileOutputStream.write(array);
            Unit unit = Unit.INSTANCE;
        } catch (Throwable e) {
            try {
                throw e;
            } finally {
                CloseableKt.closeFinally(fileOutputStream, e);
            }
        }
        CloseableKt.closeFinally(fileOutputStream, null);
    }
}
