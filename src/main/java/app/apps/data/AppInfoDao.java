/*
 * Declares the data-access contract for AppInfoEntity records. It covers single and batch insert,
 * lookup by an int uid, deletion by entity or by package string, list queries (some capped by a
 * visibleCount argument) and column updates keyed by one uid or a list of uids.
 */
package app.apps.data;

import java.util.List;

import applog.AppInfoEntity;

public interface AppInfoDao {

    void insert(AppInfoEntity appInfoEntity);

    void insertAll(List<AppInfoEntity> appInfoEntities);

    AppInfoEntity loadAppInfoSync(int uid);

    void delete(AppInfoEntity appInfoEntity);

    void delete(String packageName);

    List<AppInfoEntity> syncLoadFavoriteApps();

    List<AppInfoEntity> syncLoadNotZeroUsedApps(int visibleCount);

    List<AppInfoEntity> syncLoadZeroUsedApps(int visibleCount);

    List<AppInfoEntity> syncLoadPriorityZeroUsedApps(List<String> packages, int visibleCount);

    List<AppInfoEntity> syncLoadAllInstalledAppInfo();

    List<AppInfoEntity> syncLoadAppsNotUsingProxy();

    AppInfoEntity syncLoadRecommendedApps(String packageName);

    /**
     * Takes the flag as an int, unlike the two proxy-column updates below, which take a boolean.
     */
    void updateFavoriteAppsColumn(int bool, int uid);

    void updateAppUsingProxyColumn(boolean bool, int uid);

    void updateMultiAppUsingProxyColumn(boolean bool, List<Integer> uids);

    void updateAppUsingCount(int uid);

    void clearFavoriteApps();

}
