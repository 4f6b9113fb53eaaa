/*
 * A JUnit runner for Robolectric that touches TestServer before any test and resets the app's
 * static state before each test method. The constructor runs once per test class.
 * NewProcess.beforeTest runs inside the sandbox, replacing the Retrofit manager, the cookie cache
 * and the default EventBus and clearing the login flags.
 */
package com.melmelin.huanggangmiddleschoolparent;

import com.melmelin.huanggangmiddleschoolparent.network.InitRetrofit;
import com.melmelin.huanggangmiddleschoolparent.network.manager.CookieManger;
import com.melmelin.huanggangmiddleschoolparent.network.manager.RetrofitManager;
import com.melmelin.huanggangmiddleschoolparent.network.utils.acache.ACache;
import com.melmelin.huanggangmiddleschoolparent.network.utils.constant.Constant;

import org.greenrobot.eventbus.EventBus;
import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.DefaultTestLifecycle;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.TestLifecycle;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

import schoolserver.TestServer;

/** Robolectric with the server stand-in started first and kept outside the sandbox, so that all tests share it. */
public class AppTestRunner extends RobolectricTestRunner {

    public AppTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
        // Retrofit answers on the main thread, as on a device, only when it sees Android's VM
        System.setProperty("java.vm.name", "Dalvik");
        // Called in the runner's own class loader before any sandboxed code runs.
        TestServer.get();
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        // Classes under schoolserver. load outside instrumentation, so their statics exist as one
        // copy for every sandbox rather than one per test.
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquirePackage("schoolserver.").build();
    }

    @Override
    protected Class<? extends TestLifecycle> getTestLifecycleClass() {
        // Swaps in NewProcess so that the reset below runs before every test method.
        return NewProcess.class;
    }

    /** Each test starts as a new process of a fresh install: the app's singletons from the last test go. */
    public static class NewProcess extends DefaultTestLifecycle {
        @Override
        public void beforeTest(Method method) {
            super.beforeTest(method);
            try {
                // A new RetrofitManager replaces the one kept in the nested holder class, dropping
                // any state built during the previous test.
                Constructor<RetrofitManager> manager = RetrofitManager.class.getDeclaredConstructor();
                manager.setAccessible(true);
                set(Class.forName(RetrofitManager.class.getName() + "$RetrofitManagerHolder"), "manager", manager.newInstance());
                set(CookieManger.class, "aCache", ACache.get(InitRetrofit.getmContext()));
                set(EventBus.class, "defaultInstance", null);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
            // The static login flags return to their logged-out values.
            Constant.idType = 0;
            Constant.isLogin = false;
        }

        private static void set(Class<?> owner, String name, Object value) throws ReflectiveOperationException {
            Field f = owner.getDeclaredField(name);
            f.setAccessible(true);
            f.set(null, value);
        }
    }
}
