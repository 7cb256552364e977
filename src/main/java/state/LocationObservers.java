/*
 * Global registry that keeps location observers through WeakReference entries, so registering does
 * not keep an observer alive. Entries whose referent has been collected are pruned by
 * removeObserver and during dispatch. The volatile active flag is set and read on its own;
 * dispatch does not check it.
 */
package state;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import za.co.brivevo.librarylocation.models.LibraryLocationExtractedLocationInfo;

/** Global registry of weakly held location observers. */
public final class LocationObservers {

  public static final LocationObservers INSTANCE = new LocationObservers();
  public LocationObservers getInstance() { return this; }

  public static final List observers = new ArrayList();

  public static volatile boolean active = false;

  public void setActive(boolean isActive) { active = isActive; }
  public boolean isActive() { return active; }

  public void addObserver(LocationObserver observer) {
    // Duplicates are not checked, so an observer added twice is notified twice per location.
    observers.add(new WeakReference(observer));
  }

  public void removeObserver(LocationObserver observer) {
    Iterator it = observers.iterator();
    while (it.hasNext()) {
      LocationObserver o = (LocationObserver)((WeakReference)it.next()).get();
      // This removes every entry for an equal observer, plus any entries already cleared by the
      // collector.
      if (o == null || o.equals(observer)) it.remove();
    }
  }

  public void publishLocation(LibraryLocationExtractedLocationInfo location) {
    dispatchLocation(location);
  }

  public void dispatchLocation(LibraryLocationExtractedLocationInfo location) {
    Iterator it = new ArrayList(observers).iterator();
    while (it.hasNext()) {
      Object ref = it.next();
      LocationObserver o = (LocationObserver)((WeakReference)ref).get();
      if (o == null) {
        // WeakReference uses identity equality, so only this exact stale entry is removed from the
        // live list.
        observers.remove(ref);
        continue;
      }
      // An observer that adds or removes observers from onLocation changes the list, not the
      // snapshot iterated here.
      o.onLocation(location);
    }
  }

}
