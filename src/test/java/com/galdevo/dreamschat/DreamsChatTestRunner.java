package com.galdevo.dreamschat;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;
import org.robolectric.internal.bytecode.Sandbox;

import java.lang.reflect.Method;

/**
 * Robolectric, arranged for what the host lacks that a device has. Robolectric leaves
 * ApplicationInfo.nativeLibraryDir null, so SoLoader (called by Fresco.initialize in
 * DreamsChat.onCreate) is put into its test mode first, before Robolectric creates the manifest's
 * application. Nothing of the app's own work changes.
 *
 * The backend stand-in and the Backend fixture are loaded once, outside the sandboxes, so that all
 * tests of the run (plain and Robolectric, in any sandbox) share one server and one base URL: the
 * app keeps the Retrofit client it builds first.
 */
public class DreamsChatTestRunner extends RobolectricTestRunner {

    public DreamsChatTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquireClass(Backend.class)
                .doNotAcquirePackage("stub.backend")
                .build();
    }

    @Override
    protected void beforeTest(Sandbox sandbox, FrameworkMethod method, Method bootstrappedMethod) throws Throwable {
        sandbox.getRobolectricClassLoader().loadClass("com.facebook.soloader.SoLoader")
                .getMethod("setInTestMode").invoke(null);
        super.beforeTest(sandbox, method, bootstrappedMethod);
    }
}
