package app.ui.library;

/**
 * The thumbnail variable of the minimal article layout. The layout binds nothing from it, so it
 * carries nothing.
 */
public final class Thumbnail {
}
