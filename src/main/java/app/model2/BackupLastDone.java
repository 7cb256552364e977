/*
 * Immutable record of a backup's date-time text and file name, with value equality over both
 * strings.
 */
package app.model2;

import java.util.Objects;

public final class BackupLastDone {
   /**
    * Held as text rather than a parsed date, so equality compares the strings exactly. The same
    * moment written in a different format counts as a different value.
    */
   public final String backupLastDoneDateTimeStandardEnglish;
   public final String backupLastDoneFileName;

   public BackupLastDone(String backupLastDoneDateTimeStandardEnglish, String backupLastDoneFileName) {
      this.backupLastDoneDateTimeStandardEnglish = backupLastDoneDateTimeStandardEnglish;
      this.backupLastDoneFileName = backupLastDoneFileName;
   }

   public final String getBackupLastDoneDateTimeStandardEnglish() {
      return this.backupLastDoneDateTimeStandardEnglish;
   }

   public final String getBackupLastDoneFileName() {
      return this.backupLastDoneFileName;
   }

   @Override
   public boolean equals(Object other) {
      if(this == other) {
         return true;
      } else if(!(other instanceof BackupLastDone)) {
         return false;
      } else if(!Objects.equals(this.backupLastDoneDateTimeStandardEnglish, ((BackupLastDone)other).backupLastDoneDateTimeStandardEnglish)) {
         return false;
      } else {
         return Objects.equals(this.backupLastDoneFileName, ((BackupLastDone)other).backupLastDoneFileName);
      }
   }

   @Override
   public int hashCode() {
      // Both fields are dereferenced directly here, so hashCode needs them non-null even though
      // equals accepts nulls.
      return this.backupLastDoneDateTimeStandardEnglish.hashCode() * 31 + this.backupLastDoneFileName.hashCode();
   }

   @Override
   public String toString() {
      return "BackupLastDone(backupLastDoneDateTimeStandardEnglish=" + this.backupLastDoneDateTimeStandardEnglish + ", backupLastDoneFileName=" + this.backupLastDoneFileName + ")";
   }
}
