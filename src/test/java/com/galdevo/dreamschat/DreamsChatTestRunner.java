package com.galdevo.dreamschat;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.Sandbox;

import java.lang.reflect.Method;

/**
 * Robolectric, arranged for what the host lacks that a device has. Robolectric leaves
 * ApplicationInfo.nativeLibraryDir null, so SoLoader (called by Fresco.initialize in
 * DreamsChat.onCreate) is put into its test mode first, before Robolectric creates the manifest's
 * application. Nothing of the app's own work changes.
 */
public class DreamsChatTestRunner extends RobolectricTestRunner {

    public DreamsChatTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected void beforeTest(Sandbox sandbox, FrameworkMethod method, Method bootstrappedMethod) throws Throwable {
        sandbox.getRobolectricClassLoader().loadClass("com.facebook.soloader.SoLoader")
                .getMethod("setInTestMode").invoke(null);
        super.beforeTest(sandbox, method, bootstrappedMethod);
    }
}
