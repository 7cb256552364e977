/*
 * Defines five singleton states, each used through its INSTANCE field, and maps each to a fixed
 * text label in toString.
 */
package app.drararex.binding;

import kotlin.NoWhenBranchMatchedException;

public abstract class ProcessState {
   public ProcessState() {
   }

   @Override
   public String toString() {
      String name;
      // Labels differ from class names; for example, PreProcessListState prints as
      // PreProcessListOfTriggersForAnomalies. Code that compares these strings must therefore use
      // the labels.
      if (this instanceof TriggerInsertedState) {
         name = "TriggerInsertedIntoTable";
      } else if (this instanceof GetLatestLocationState) {
         name = "GetLatestLocation";
      } else if (this instanceof PreProcessListState) {
         name = "PreProcessListOfTriggersForAnomalies";
      } else if (this instanceof ProcessListState) {
         name = "ProcessListOfTriggers";
      } else {
         // Any other subclass fails here instead of getting a default label, so adding a state
         // means adding its branch.
         if (!(this instanceof DoneState)) {
            throw new NoWhenBranchMatchedException();
         }

         name = "Done";
      }

      return name;
   }

   public static final class DoneState extends ProcessState {
      public static final DoneState INSTANCE = new DoneState();

      public DoneState() {
         super();
      }
   }

   public static final class GetLatestLocationState extends ProcessState {
      public static final GetLatestLocationState INSTANCE = new GetLatestLocationState();

      public GetLatestLocationState() {
         super();
      }
   }

   public static final class PreProcessListState extends ProcessState {
      public static final PreProcessListState INSTANCE = new PreProcessListState();

      public PreProcessListState() {
         super();
      }
   }

   public static final class ProcessListState extends ProcessState {
      public static final ProcessListState INSTANCE = new ProcessListState();

      public ProcessListState() {
         super();
      }
   }

   public static final class TriggerInsertedState extends ProcessState {
      public static final TriggerInsertedState INSTANCE = new TriggerInsertedState();

      public TriggerInsertedState() {
         super();
      }
   }
}
