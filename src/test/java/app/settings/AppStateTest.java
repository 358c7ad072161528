/*
 * Checks that settings written through AppSettings and VpnDataStore survive a simulated restart.
 * newProcess plays the restart: it cancels the previous store's coroutine scope, opens a fresh
 * preferences DataStore on the same file name and blanks VpnDataStore's in-memory values, so
 * anything read afterwards has to come from the file. Each test writes, calls newProcess, then
 * reads back through the app's getters or its suspend loaders run by runBlocking. stop runs before
 * every newProcess and after every test, so at most one store's scope is live at a time.
 */
package app.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import androidx.datastore.preferences.core.PreferenceDataStoreFactory;
import androidx.datastore.preferences.core.PreferencesKeys;
import androidx.datastore.preferences.PreferenceDataStoreFile;
import app.language.LanguageManager;
import com.beldera.security.vpn.data.VpnDataStore;
import com.beldera.security.vpn.data.model.user.VipInfo;
import java.util.Collections;
import java.util.function.BooleanSupplier;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;
import kotlinx.coroutines.SupervisorKt;
import kotlinx.coroutines.flow.FlowKt;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The app's state across a restart: each "process" opens a new DataStore on the same settings
 * file and starts with VpnDataStore's in-memory state empty.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AppStateTest {
    private final Application context = RuntimeEnvironment.getApplication();
    /**
     * Scope of the current DataStore; null until the first newProcess, which is how stop knows
     * there is nothing to cancel yet.
     */
    private CoroutineScope scope;

    /**
     * Runs a suspend lambda to completion on the calling thread and returns its result, so these
     * Java tests can call suspend functions; an interrupt becomes a test failure rather than a
     * checked exception.
     */
    private static <T> T await(Function2<CoroutineScope, kotlin.coroutines.Continuation<? super T>, Object> body) {
        try {
            return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, body);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    @Before
    public void newProcess() {
        // The previous store's scope is finished before the next store opens the same file, since
        // DataStore does not allow two active instances on one file.
        stop();
        // SupervisorJob keeps one failing child from cancelling the whole scope; IO is the
        // dispatcher for the store's disk work.
        scope = CoroutineScopeKt.CoroutineScope(Dispatchers.getIO().plus(SupervisorKt.SupervisorJob(null)));
        VpnDataStore.instance.setContext(context);
        // The name depends only on the package name, so every newProcess reopens the same file;
        // Math.abs keeps a negative hash from adding a minus sign, e.g. a hash of -42 gives
        // settings_42.
        String name = "settings_" + Math.abs(context.getPackageName().hashCode());
        DataStoreUtil.INSTANCE.init(PreferenceDataStoreFactory.INSTANCE.create(null, Collections.emptyList(), scope,
                () -> PreferenceDataStoreFile.preferencesDataStoreFile(context, name)));
        // Blanking the cached values means later reads must go back to the store, as they would in
        // a fresh process.
        VpnDataStore.instance.setCurrentLanguage(null);
        VpnDataStore.instance.setVpnNotificationStatus(-1);
        VpnDataStore.instance.setVipInfo(null);
        VpnDataStore.instance.setMyToken("");
    }

    @After
    public void stop() {
        if (scope == null) return;
        Job job = JobKt.getJob(scope.getCoroutineContext());
        // cancelAndJoin waits until the store's coroutines have ended, so its file is released
        // before anything reopens it.
        await((s, c) -> JobKt.cancelAndJoin(job, c));
        // The store dies with its scope: later tests in this sandbox go back to the app's own store.
        try {
            // Clears DataStoreUtil's static dataStore field; set with a null target works only
            // because the field is static.
            java.lang.reflect.Field store = DataStoreUtil.class.getDeclaredField("dataStore");
            store.setAccessible(true);
            store.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Polls every 20 ms for up to 5 s and returns quietly on timeout, leaving the failure to the
     * assertions that follow.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) Thread.sleep(20);
    }

    @Test
    public void settingsWrittenAreReadBackAfterRestart() {
        AppSettings settings = AppSettings.instance;
        settings.setSmoothCasting(true);
        settings.setProxyServer("127.0.0.1");
        settings.saveToken("token-1");
        settings.setQuarterPerPriceStr("1.99");
        newProcess();
        assertTrue(settings.getSmoothCasting());
        assertEquals("127.0.0.1", settings.getProxyServer());
        // The token saved through AppSettings is read back through VpnDataStore, so both go to the
        // same stored entry.
        assertEquals("token-1", VpnDataStore.instance.getMyToken());
        // The price is a Flow; first() suspends until the store emits its current value.
        assertEquals("1.99", await((s, c) -> FlowKt.first(settings.getQuarterPerPriceStr(), c)));
        // the token is stored encrypted, under the encrypted name of its key: not under "token"
        assertEquals("", DataStoreUtil.INSTANCE.getData("token", "", false));
        // Removing the entry under the encrypted key name makes getToken read back empty, showing
        // that entry is where the token lived.
        String encryptedName = DataStoreUtil.INSTANCE.getAesEncrypt().encrypt("token");
        DataStoreUtil.INSTANCE.clearSyncValueForKey(PreferencesKeys.stringKey(encryptedName));
        assertEquals("", settings.getToken());
    }

    @Test
    public void chosenLanguageIsTheOneLanguageManagerApplies() throws InterruptedException {
        VpnDataStore.instance.setSelectAppLanguage("ja");
        // The choice takes effect in LanguageManager at once, before any restart.
        assertEquals("ja", LanguageManager.INSTANCE.getAppCurrentUsedLanguageStr());
        // Waits until AppSettings reports the language, so it is stored before newProcess blanks
        // memory.
        waitFor(() -> "ja".equals(AppSettings.instance.getAppLanguage()));
        newProcess();
        // newProcess set the in-memory language to null, so it is loaded from the store explicitly
        // before checking.
        await((s, c) -> VpnDataStore.instance.loadCurrentLanguage(c));
        assertEquals("ja", LanguageManager.INSTANCE.getAppCurrentUsedLanguageStr());
        // The context returned by attach carries the chosen language as its first locale.
        assertEquals("ja", LanguageManager.INSTANCE.attach(context).getResources().getConfiguration().getLocales().get(0).getLanguage());
    }

    @Test
    public void notificationSwitchRoundTrips() {
        AppSettings.instance.setVpnNotification(false);
        newProcess();
        // newProcess set the status to -1, so reading 1 here, and 0 after
        // setVpnNotificationStatus(true), shows both values came from storage.
        assertEquals(1, (int) await((s, c) -> VpnDataStore.instance.getVpnNotificationStatus(c)));
        AppSettings.instance.setVpnNotificationStatus(true);
        newProcess();
        assertEquals(0, (int) await((s, c) -> VpnDataStore.instance.getVpnNotificationStatus(c)));
    }

    /**
     * Restarts, reloads VIP info from the store and asks whether VIP can be used.
     */
    private boolean vipCanUsedAfterRestart() {
        newProcess();
        await((s, c) -> VpnDataStore.instance.loadVipInfo(c));
        return VpnDataStore.instance.vipCanUsed();
    }

    @Test
    public void vipCanUsedFollowsTheStoredStatus() {
        assertFalse(vipCanUsedAfterRestart());
        // Gson builds a VipInfo with only sub_status set; status 1 makes vipCanUsed true, while
        // status 100 makes it false again.
        AppSettings.instance.saveVipInfo(VpnDataStore.instance.getGson().fromJson("{\"sub_status\":1}", VipInfo.class), false);
        assertTrue(vipCanUsedAfterRestart());
        AppSettings.instance.saveVipInfo(VpnDataStore.instance.getGson().fromJson("{\"sub_status\":100}", VipInfo.class), false);
        assertFalse(vipCanUsedAfterRestart());
    }
}
