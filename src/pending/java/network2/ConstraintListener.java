package network2;

import workmodel.WorkItem;

public interface ConstraintListener {
  /**
   * Called with the work item and its new constraints.
   */
  void onConstraintsChanged(WorkItem workSpec, androidx.work.impl.constraints.a_2 constraints);
}
