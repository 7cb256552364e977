/*
 * Returns the text after the last dot of a file's name, so "a.tar.gz" gives "gz", and "" when the
 * name has no dot.
 */
package app.io;

import java.io.File;

import kotlin.text.StringsKt;

import kotlin.jvm.internal.Intrinsics;

public abstract class FileExtensionUtils extends FileNameBase {
    public static String getExtension(File file) {
        Intrinsics.checkNotNullParameter(file, "<this>");
        String name = file.getName();
        Intrinsics.checkNotNullExpressionValue(name, "getName(...)");
        return StringsKt.substringAfterLast(name, '.', "");
    }
}
