/*
 * Each provider factory's get() must return the same instance its BackendModule method gives.
 */
package providers;

import static org.junit.Assert.assertSame;

import org.junit.Test;

public class ProvidersTest {
    @Test
    public void factoriesProvideTheModuleBackends() {
        assertSame(BackendModule.primaryBackend(), PrimaryProvider.create().get());
        assertSame(BackendModule.secondaryBackend(), SecondaryProvider.create().get());
    }
}
