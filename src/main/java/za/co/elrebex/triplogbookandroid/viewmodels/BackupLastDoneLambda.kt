/*
 * Turns the latest backup record into the single header-and-text item shown in the backup list,
 * and posts it to the supplied MediatorLiveData. It is called with each new record, or with null,
 * and so rebuilds the item every time.
 */
package za.co.elrebex.triplogbookandroid.viewmodels

import androidx.lifecycle.MediatorLiveData
import app.model2.BackupLastDone
import za.co.elrebex.triplogbookandroid.models.BackupItem
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants

internal class BackupLastDoneLambda (
    val model: FragmentBackupsViewModel,
    val liveData: MediatorLiveData<BackupItem>) : Function1<BackupLastDone?, Unit> {

    override operator fun invoke(backupLastDone: BackupLastDone?) {
        val backupLastDoneItem = BackupItem(
            model.getBackupItemTitle(),
            ProjectConstants.BackupItemType.HeaderAndText,
            model.getBackupItemTitle(),
            if (backupLastDone == null)  {
                model.getDefaultBackupInfo()
            } else {
                "Created on " + backupLastDone.backupLastDoneDateTimeStandardEnglish +
                ". Unless you changed the file name, it was saved as " + backupLastDone.backupLastDoneFileName + "."
            },
            null,
            null,
            null,
            null
        )
        liveData.postValue(backupLastDoneItem)
    }
}
