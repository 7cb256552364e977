/*
 * Reports a load either as a raw List or as an exception plus a string.
 */
package app.loader;

import java.util.List;

public interface LoadListener {
    void onLoaded(List list);
    void onFailure(Exception e, String String);
}
