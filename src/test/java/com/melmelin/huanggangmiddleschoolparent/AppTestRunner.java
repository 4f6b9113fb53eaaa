package com.melmelin.huanggangmiddleschoolparent;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

import schoolserver.TestServer;

/** Robolectric with the server stand-in started first and kept outside the sandbox, so that all tests share it. */
public class AppTestRunner extends RobolectricTestRunner {

    public AppTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
        // Retrofit answers on the main thread, as on a device, only when it sees Android's VM
        System.setProperty("java.vm.name", "Dalvik");
        TestServer.get();
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquirePackage("schoolserver.").build();
    }
}
