/*
 * Abstract contract for LogEntity persistence; a subclass supplies the queries. Three final
 * wrappers call the abstract delete, upload check and bulk load, swallow any Throwable, and return
 * a fallback value instead.
 */
package app.apps.data;

import java.util.List;

import applog.LogEntity;

public abstract class AppLogDao {

    public abstract void insertLog(LogEntity log);

    public abstract void delete(LogEntity log);

    public abstract void updateAppsList(String typeContent);

    public abstract int isAppsListExist();

    public abstract int isAppsListCanUpload(long nowTime);

    public abstract List<LogEntity> syncLoadAllLogs(int size);

    public final void safeDelete(LogEntity logEntity) {
        try {
            delete(logEntity);
        }catch (Throwable e){
            // ignored
        }
    }

    public final int safeIsAppsListCanUpload(long nowTime) {
        // Stays 0 on failure, so a failure looks the same as a count of zero.
        int rs = 0;
        try {
            rs = isAppsListCanUpload(nowTime);
        }catch (Throwable e){
            // ignored, falls back to 0
        }
        return rs;
    }

    public final List<LogEntity> safeSyncLoadAllLogs(int size) {
        // Null signals failure, unlike the list that a successful query returns.
        List<LogEntity> logs = null;
        try {
            logs = syncLoadAllLogs(size);
        }catch (Throwable e){
            // ignored, falls back to null
        }
        return logs;
    }

}
