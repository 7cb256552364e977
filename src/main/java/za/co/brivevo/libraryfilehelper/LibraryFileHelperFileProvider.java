/*
 * Empty FileProvider subclass that gives the module its own provider class name.
 */
package za.co.brivevo.libraryfilehelper;

import androidx.core.content.FileProvider;

public final class LibraryFileHelperFileProvider extends FileProvider {
}
