/*
 * Builds Crashlytics ProcessDetails records that describe this app's processes.
 * getRunningProcesses asks ActivityManager for the running processes, keeps those with the app's
 * uid, and converts each one, marking as default the process whose name equals the application's
 * configured process name. findCurrentProcess searches that list for this process's pid and, when
 * no entry matches, builds a record from getCurrentProcessName. createProcessInfoWithDefaults
 * applies a bit mask of default arguments before delegating to buildProcessInfo. The class keeps
 * no mutable state and is reached through the shared INSTANCE.
 */
package crashlytics;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

import com.google.firebase.crashlytics.internal.model.CrashlyticsReport.Session.Event.Application.ProcessDetails;

public final class ProcessInfoHelper {

  public final ProcessDetails createProcessInfo(String processName, int pid, int importance) {
    Intrinsics.checkNotNullParameter(processName, "processName");
    // Mask 8 resets only defaultProcess, so createProcessInfo("main", 42, 100) yields pid 42,
    // importance 100, defaultProcess false.
    return createProcessInfoWithDefaults(this, processName, pid, importance, false, 8, (Object)null);
  }

  public static ProcessDetails createProcessInfoWithDefaults(
      ProcessInfoHelper helper,
      String processName,
      int pid,
      int importance,
      boolean defaultProcess,
      int mask,
      Object unused) {
    // Each mask bit replaces one argument with its default: 2 sets pid to 0, 4 sets importance to
    // 0, and 8 sets defaultProcess to false. Bit 1 is not checked, so processName is always passed
    // through. For example, mask 12 (4 | 8) keeps the pid but zeroes importance and clears the
    // default flag.
    if ((mask & 2) != 0) {
      pid = 0;
    }
    if ((mask & 4) != 0) {
      importance = 0;
    }
    if ((mask & 8) != 0) {
      defaultProcess = false;
    }
    return helper.buildProcessInfo(processName, pid, importance, defaultProcess);
  }

  public ProcessDetails buildProcessInfo(
      String processName,
      int pid,
      int importance,
      boolean isDefaultProcess) {
    Intrinsics.checkNotNullParameter(processName, "processName");
    ProcessDetails processInfo = ProcessDetails.builder()
        .setProcessName(processName)
        .setPid(pid)
        .setImportance(importance)
        .setDefaultProcess(isDefaultProcess)
        .build();
    Intrinsics.checkNotNullExpressionValue(processInfo, "builder()\n      .setProc\u2026ltProcess)\n      .build()");
    return processInfo;
  }

  public List getRunningProcesses(Context context) {
    Intrinsics.checkNotNullParameter(context, "context");
    int currentUid = context.getApplicationInfo().uid;
    String currentProcessName = context.getApplicationInfo().processName;
    Object activityManagerObj = context.getSystemService("activity");
    // A null or non-ActivityManager service gives an empty list instead of an exception.
    ActivityManager activityManager = (activityManagerObj instanceof ActivityManager) ? (ActivityManager)activityManagerObj : null;
    List processInfos = activityManager == null ? null : activityManager.getRunningAppProcesses();
    if (processInfos == null) {
      processInfos = CollectionsKt.emptyList();
    }

    // Null entries are dropped here so the uid check's cast and field read never see null.
    Iterable sameUid = CollectionsKt.filterNotNull(processInfos);
    List sameUidProcesses = new ArrayList();
    for (Object runningObj : sameUid) {
      java.lang.Object matching;
      if (((ActivityManager.RunningAppProcessInfo)runningObj).uid == currentUid) {
        matching = runningObj;
        sameUidProcesses.add(matching);
      }
    }

      // The result is presized to the number of same-uid processes.
      List result = new ArrayList(CollectionsKt.collectionSizeOrDefault(sameUidProcesses, 10));

      for (Object runningObj : sameUidProcesses) {
          ActivityManager.RunningAppProcessInfo running = (ActivityManager.RunningAppProcessInfo)runningObj;
          // areEqual tolerates null names, and the flag is true only when the running name equals
          // the application's processName.
          ProcessDetails processInfo = ProcessDetails.builder()
                  .setProcessName(running.processName)
                  .setPid(running.pid)
                  .setImportance(running.importance)
                  .setDefaultProcess(Intrinsics.areEqual(running.processName, currentProcessName))
                  .build();
          result.add(processInfo);
      }

      return result;
  }

  public ProcessDetails findCurrentProcess(Context context) {
    Intrinsics.checkNotNullParameter(context, "context");
    int pid = android.os.Process.myPid();
    // The list is rebuilt from ActivityManager on every call, and the first entry with this pid
    // wins.
    Iterable running = getRunningProcesses(context);
    java.lang.Object found = null;

    for (Iterator iterator = running.iterator(); iterator.hasNext(); ) {
      java.lang.Object element = iterator.next();
      if (((ProcessDetails)element).getPid() == pid) {
        found = element;
        break;
      }
    }

    ProcessDetails current = (ProcessDetails)found;
    if (current == null) {
      // Mask 12 keeps the real pid but forces importance 0 and defaultProcess false, so the
      // fallback carries only a name and pid.
      current = createProcessInfoWithDefaults(this, this.getCurrentProcessName(), pid, 0, false, 12, (Object)null);
    }
    return current;
  }

  public String getCurrentProcessName() {
    String result = "";
    // Below API 28 no name lookup is made and the initial empty result is returned. From API 28
    // through 32, a null from Application.getProcessName also leaves it unchanged.
    if (android.os.Build.VERSION.SDK_INT >= 28) {
      String processName;

      if (android.os.Build.VERSION.SDK_INT >= 33) {
        processName = android.os.Process.myProcessName();
        Intrinsics.checkNotNullExpressionValue(processName, "{\n      Process.myProcessName()\n    }");
        result = processName;
      } else {
        processName = Application.getProcessName();
        if (processName != null) {
          result = processName;
        }
      }
    }
    return result;
  }

  public static final ProcessInfoHelper INSTANCE = new ProcessInfoHelper();
}
