/*
 * Forwards NativeCrashReporter calls to a native component that a Deferred delivers later. The
 * constructor registers onNativeAvailable, which stores the component in an AtomicReference. Until
 * then, the queries return false and getSessionFiles returns the shared NullSessionFiles.
 * openSession does not use the stored reference; it registers its own whenAvailable callback, so
 * the session opens on the component once the provider supplies it.
 */
package crashlytics;

import java.io.File;
import java.util.concurrent.atomic.AtomicReference;

import com.google.firebase.crashlytics.internal.Logger;
import com.google.firebase.crashlytics.internal.model.StaticSessionData;
import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;

import report.CrashReport;

public final class NativeCrashController implements NativeCrashReporter {
  public final AtomicReference<NativeCrashReporter> nativeComponent;
  public final Deferred nativeDeferred;

  /**
   * This single stateless instance is shared by every caller that has no native component.
   */
  public static final SessionFiles NO_OP_FILES = new NullSessionFiles();

  public NativeCrashController(Deferred nativeDeferred) {
    this.nativeComponent = new AtomicReference<NativeCrashReporter>(null);

    this.nativeDeferred = nativeDeferred;
    nativeDeferred.whenAvailable(this::onNativeAvailable);
  }

  @Override
  public boolean hasNativeSession(String sessionId) {
    // The reference is read once into a local, so the null check and the call use the same
    // instance even if onNativeAvailable sets it concurrently.
    final NativeCrashReporter nativeReporter = this.nativeComponent.get();
    return nativeReporter != null && nativeReporter.hasNativeSession(sessionId);
  }

  @Override
  public SessionFiles getSessionFiles(String sessionId) {
    final NativeCrashReporter nativeReporter = this.nativeComponent.get();
    return (nativeReporter == null) ? NO_OP_FILES : nativeReporter.getSessionFiles(sessionId);
  }

  @Override
  public boolean isNativeAvailable() {
    final NativeCrashReporter nativeReporter = this.nativeComponent.get();
    return nativeReporter != null && nativeReporter.isNativeAvailable();
  }

  public final void onNativeAvailable(Provider nativeHandle) {
    Logger.getLogger().d("Crashlytics native component now available.");
    // set replaces any earlier component, and later reads see the latest one.
    this.nativeComponent.set((NativeCrashReporter) nativeHandle.get());
  }

  @Override
  public void openSession(final String sessionId, final String sessionNumber, final long nowSec, final StaticSessionData session) {
    Logger.getLogger().i("Deferring native open session: " + sessionId);
    this.nativeDeferred.whenAvailable(handle -> {
      NativeCrashController.openDeferredSession(sessionId, sessionNumber, nowSec, session, handle);
    });
  }

  public static void openDeferredSession(String sessionId, String sessionNumber, long nowSec, StaticSessionData session, Provider handle) {
    // The provider's component is cast and used without a null check.
    final NativeCrashReporter nativeReporter = (NativeCrashReporter)handle.get();
    nativeReporter.openSession(sessionId, sessionNumber, nowSec, session);
  }

  /**
   * Every getter returns null, including getSessionInfo, so callers before native availability
   * receive no files or session info.
   */
  public static final class NullSessionFiles implements SessionFiles {
    public NullSessionFiles() {
    }

    @Override
    public File getEventsDir() {
      return null;
    }

    @Override
    public File getLogFile() {
      return null;
    }

    @Override
    public File getMetadataFile() {
      return null;
    }

    @Override
    public File getMinidumpDir() {
      return null;
    }

    @Override
    public File getNativeDir() {
      return null;
    }

    @Override
    public File getSessionFile() {
      return null;
    }

    @Override
    public CrashReport.SessionInfo getSessionInfo() {
      return null;
    }
  }

}
