package app.io;

import java.io.File;

import kotlin.text.StringsKt__StringsKt;

import app.util2.j_2;

public abstract class FileExtensionUtils extends FileNameBase {
    public static String getExtension(File file) {
        j_2.k(file, "<this>");
        // Only the last path segment is used, so dots in parent directory names never count.
        String name = file.getName();
        j_2.j(name, "getName(...)");
        return StringsKt__StringsKt.k0(name, '.', "");
    }
}
