/*
 * Callback receiving a WorkSpec together with its changed constraints state.
 */
package network2;

import androidx.work.impl.constraints.ConstraintsState;
import androidx.work.impl.model.WorkSpec;

public interface ConstraintListener {
  void onConstraintsStateChanged(WorkSpec workSpec, ConstraintsState constraints);
}
